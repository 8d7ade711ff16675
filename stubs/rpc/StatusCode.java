package rpc;

/** Outcome code of a remote call. */
public enum StatusCode {
    OK,
    CANCELLED,
    UNKNOWN,
    DEADLINE_EXCEEDED,
    UNAVAILABLE
}
