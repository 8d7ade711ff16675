package lantevik.streambox.activity;

/**
 * Holds the constant InsetPaddingListener reads for this screen's case; nothing else of the screen
 * is used in the code.
 */
public final class GetActivity {

    /** Read by InsetPaddingListener for this screen's case. */
    public static final int DEFAULT_VALUE = 0;
}
