package app.utils;

/**
 * Small number helpers of the launcher animation and the download progress.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Linear interpolation inside one step of a table: the value at position x, where the step
     * starts at index x0 with value y0 and rises by dy to the next entry.
     */
    public static float lerp(float x, int x0, float dy, float y0) {
        // Example: x 2.5, x0 2, dy 4 and y0 10 give 10 + 0.5 * 4 = 12.
        return y0 + (x - x0) * dy;
    }

    /** The prefix followed by the whole percent, appended to the builder, e.g. 45 and "" give "45". */
    public static String formatProgress(int percent, String prefix, StringBuilder builder) {
        return app.transform.StringUtils.appendToString(percent, prefix, builder);
    }
}
