package transport;

/**
 * Throws the standard exception for a failed check; none of these methods returns normally.
 */
public final class Failures {

    private Failures() {
    }

    /**
     * Declared void although these methods always throw, so a caller that needs a value must still
     * return or throw after the call.
     */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** Wraps the cause in a RuntimeException with the given message. */
    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
