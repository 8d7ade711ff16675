package signal;

/** The end-of-stream event; recognised by identity. */
public enum CompleteSignal {
    COMPLETE
}
