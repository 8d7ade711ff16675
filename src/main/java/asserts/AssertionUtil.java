package asserts;

/** Marks a branch that valid input never reaches. */
public final class AssertionUtil {
    private AssertionUtil() {
    }

    /** Always throws: the caller met a value it has no case for. */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
