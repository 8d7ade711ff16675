package loading;

/** What a load fetches. */
public interface LoadRequest {
}
