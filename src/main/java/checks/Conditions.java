package checks;

/** State checks. */
public final class Conditions {
    private Conditions() {
    }

    /** Throws IllegalStateException when condition is false. */
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
