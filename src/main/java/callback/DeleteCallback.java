package callback;

/** Applied to each target an event is sent to. */
public interface DeleteCallback {
    void invoke(Object target);
}
