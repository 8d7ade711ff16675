// Stand-in: the size check of RxJava's Functions.Array2Func (shrunk), which is not on the class
// path here; only MediaCallbacks' kind 12, which nothing in the app creates, calls it.
package app.compat;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArrayLength(int length, String message) {
        throw new IllegalArgumentException(message + length);
    }
}
