/*
 * Handles the install button of the install-permission dialog. If the app may request package
 * installs, it starts installation. Without that permission on Android 8 and later, it opens the
 * settings screen for the permission and shows the same dialog again.
 */
package auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.beeplayer.pro.R;

import java.io.File;

public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final File apkFile;
    public final UpdateInfo updateInfo;
    public final Runnable onDone;

    public InstallClickListener(Activity activity, File apkFile, UpdateInfo updateInfo, Runnable onDone) {
        this.activity = activity;
        this.apkFile = apkFile;
        this.updateInfo = updateInfo;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            if (sdk >= Build.VERSION_CODES.O) {
                try {
                    // Opens the per-app unknown-sources screen for this package; devices without
                    // that screen fall back to general security settings, and then to a short
                    // error toast.
                    activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Re-shows the dialog so the user can press install again after granting the
            // permission, which then leads this listener to installApk.
            UpdateManager.showInstallPermissionDialog(activity, apkFile, updateInfo, onDone);
            return;
        }
        UpdateManager.installApk(activity, apkFile, updateInfo, onDone);
    }
}
