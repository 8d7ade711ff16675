package constants;

/** Values shared by screens that have no class of their own to hold them. */
public final class AppConstants {

    /** Default state a screen starts in, the same 0 the screen classes declare. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds only constants, so it is never created.
     */
    private AppConstants() {
    }
}
