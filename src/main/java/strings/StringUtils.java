package strings;

/**
 * String building helpers that append to a caller's StringBuilder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends first and second to the builder and returns its whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // The builder keeps the appended text, so reusing it adds to what it already holds.
        return builder.append(first).append(second).toString();
    }

    /** Appends the number, then the suffix, e.g. 5 and " Hours" give "5 Hours". */
    public static String buildHoursText(int value, String suffix, StringBuilder builder) {
        // value is written in decimal: -2 gives "-2 Hours".
        return builder.append(value).append(suffix).toString();
    }
}
