// Stand-in: the shrunk androidx.core PackageInfoCompat helper; hands the call on to it.
package versions;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

public final class VersionCodes {

    private VersionCodes() {
    }

    public static long longVersionCode(PackageInfo info) {
        return PackageInfoCompat.getLongVersionCode(info);
    }
}
