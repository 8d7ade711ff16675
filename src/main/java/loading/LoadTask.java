package loading;

/** A running image or data load that a request result belongs to. */
public interface LoadTask {
}
