package util;

import android.os.Bundle;

/** Bundle helpers. */
public final class BundleUtil {
    private BundleUtil() {
    }

    /**
     * The bundle with its contents unpacked using the app's class loader, or null when they
     * cannot be read. Null stays null.
     */
    public static Bundle unparcel(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(BundleUtil.class.getClassLoader());
        try {
            bundle.isEmpty();
            return bundle;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
