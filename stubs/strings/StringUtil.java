// Stand-in: the country-code normalizing of media3's bandwidth meter; hands the work on to
// Guava's Ascii.toUpperCase.
package strings;

import com.google.common.base.Ascii;

public final class StringUtil {

    private StringUtil() {
    }

    /** ASCII upper case, whatever the device locale. */
    public static String normalize(String value) {
        return Ascii.toUpperCase(value);
    }
}
