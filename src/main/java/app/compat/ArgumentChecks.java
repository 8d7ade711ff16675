package app.compat;

/** Argument checks that fail with a message naming the bad value. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Always throws: message followed by the length that was found. */
    public static void checkArrayLength(int length, String message) {
        throw new IllegalArgumentException(message + length);
    }
}
