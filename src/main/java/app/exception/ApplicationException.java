/*
 * An unchecked exception that carries only a message and no cause.
 */
package app.exception;

public final class ApplicationException extends RuntimeException {
  public ApplicationException(String message) {
    super(message);
  }
}
