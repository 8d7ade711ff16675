// Stand-in: argument and state checks; hands them on to Guava's Preconditions.
package checks;

import com.google.common.base.Preconditions;

public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
