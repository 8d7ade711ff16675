// Stand-in for the device helpers of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True on a TV: television UI mode, or a device that declares the leanback feature. */
    public static boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    /**
     * Width in pixels of one column when the screen width is split into {@code columns} columns
     * with {@code spacing} pixels before, between and after them.
     */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - (columns + 1) * spacing) / columns;
    }

    /** The system's ANDROID_ID for this app and user, or "" when the system gives none. */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
