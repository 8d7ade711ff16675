package y4;

/** Small string building helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends text and then the closing character, and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
