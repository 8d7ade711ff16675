package ik;

/** A value computed later. D registers a handler told once the value or its failure is known. */
public interface Deferred {
    /**
     * Registers handler; with onCancelling the handler is told as soon as cancellation starts.
     */
    void D(boolean onCancelling, CompletionHandler handler);

    /** The computed value; only valid after completion without failure. */
    Object getCompleted();
}
