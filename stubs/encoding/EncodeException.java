// Stand-in: the encoding failure of the QR encoder library, which is not served here.
package encoding;

public final class EncodeException extends Exception {

    public EncodeException(String message) {
        super(message);
    }
}
