package abt;

/** An experiment could not be set or read. */
public final class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
