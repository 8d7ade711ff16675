// Stand-in: an encoding failure under its shrunk name: ZXing's WriterException for QR codes, and
// a JSON writer's missing encoder.
package encoding;

public final class EncodeException extends Exception {

    public EncodeException(String message) {
        super(message);
    }
}
