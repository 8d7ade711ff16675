package app.callbacks;

/**
 * Runs what a locked category or channel guards once the adult PIN was accepted, or at once when
 * no PIN is set.
 */
public interface PinCallback {
    /**
     * Takes no arguments, so the implementer must carry what the guarded action needs.
     */
    void onUnlocked();
}
