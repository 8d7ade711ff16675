// Stand-in for the theme colour helpers of the UI kit library, which is not served here.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Text colours of the current theme: title (primary text), subtitle (secondary text), white. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int colorTitle(Context context) {
        return themeColor(context, android.R.attr.textColorPrimary, Color.WHITE);
    }

    public static int colorTitleSub(Context context) {
        return themeColor(context, android.R.attr.textColorSecondary, Color.LTGRAY);
    }

    public static int colorWhite(Context context) {
        return Color.WHITE;
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, fallback);
        } finally {
            values.recycle();
        }
    }
}
