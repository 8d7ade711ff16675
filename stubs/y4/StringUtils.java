// Stand-in: a shrinker-made outline of library code (Room's trigger names, in d_2.p, which nothing
// in the app calls): appends text and an end character and builds the string.
package y4;

public final class StringUtils {
    private StringUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
