// Stand-in: androidx core's AppOpsManagerCompat.Api29Impl (shrunk; package-private in the served
// library): the op package name that the permission check asks about on API 29 and later.
package h0;

import android.content.Context;

public final class AttributionUtils {
    private AttributionUtils() {
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
