package dialog;

/** An action held until its result can be reported. */
public interface PendingAction {
    /**
     * Declares Exception, so a caller must catch or pass on any failure, checked or not.
     */
    void run() throws Exception;
}
