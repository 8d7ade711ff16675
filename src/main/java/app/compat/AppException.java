/*
 * Checked exception that carries a message and, optionally, the throwable that caused it.
 */
package app.compat;

public final class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable reason) {
        super(message, reason);
    }
}
