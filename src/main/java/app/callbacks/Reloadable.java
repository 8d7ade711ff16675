package app.callbacks;

/**
 * Implemented by screens that can reload their content. Given to the PIN dialog, it reloads once
 * the PIN was accepted.
 */
public interface Reloadable extends PinCallback {
    void reload();

    @Override
    default void onUnlocked() {
        reload();
    }
}
