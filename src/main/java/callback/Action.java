package callback;

/**
 * Represents a callback interface for actions.
 */
public interface Action {
    /**
     * Calls the action with the given arguments.
     */
    void call(Object... args);
}
