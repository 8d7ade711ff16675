// Stand-in: Kotlin's error() and require() failures.
package app.checks;

public final class AssertionUtil {
    private AssertionUtil() {
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}
