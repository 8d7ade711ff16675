package model;

/**
 * A video file found on the device by the local storage screen.
 */
public class LocalVideo {

    /**
     * All fields start null, false or 0 until assigned.
     */
    public String title;
    /** Absolute file path. */
    public String path;
    /** Content URI the player opens. */
    public String uri;
    public boolean landscape;
    /** Rotation in degrees. */
    public int orientation;
    public int width;
    public int height;
}
