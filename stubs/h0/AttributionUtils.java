package h0;

import android.content.Context;
import android.os.Build;

/** Package name used for app-op attribution. */
public final class AttributionUtils {
    private AttributionUtils() {
    }

    /** The context's op package on API 29+, its package name before that. */
    public static String getOpPackageName(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return context.getOpPackageName();
        }
        return context.getPackageName();
    }
}
