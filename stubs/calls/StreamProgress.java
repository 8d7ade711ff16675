package calls;

/** How far a stream got before it closed. */
public enum StreamProgress {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
