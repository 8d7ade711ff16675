/*
 * Drives the in-app update flow through dialogs: an update prompt, an install-permission prompt
 * and the launch of the platform installer. Dialogs are non-cancelable and are styled after they
 * are shown, and the negative button depends on forceUpdate. After the installer starts, a forced
 * update shows the prompt again, while an optional one hands control to the given callback. The
 * version code of a downloaded archive can also be read back, with -1 when it is unusable.
 */
package auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.transform.StringUtils;

import com.beeplayer.pro.R;
import com.onesignal.inAppMessages.internal.j_2;
import com.onesignal.notifications.internal.registration.impl.c_2;

import androidx.appcompat.app.AlertDialog;
import dialog.DialogBuilder;
import dialog.DialogController;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import versions.VersionCodes;

/**
 * Prompts the user about updates and installs the downloaded APK.
 */
public abstract class UpdateManager {

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Called after installation starts: a forced update shows the prompt again, otherwise
     * onNotUpdating runs if present.
     */
    public static void showUpdateIfNeeded(Activity activity, UpdateInfo updateInfo, Runnable onNotUpdating) {
        if (activity.isFinishing()) return;
        if (updateInfo.forceUpdate) {
            showUpdateDialog(activity, updateInfo, onNotUpdating);
        } else if (onNotUpdating != null) {
            onNotUpdating.run();
        }
    }

    /**
     * Returns -1 when the file is missing, cannot be parsed as an archive or belongs to another
     * package; on Android 9 and later the long version code is read.
     */
    public static long getApkVersionCode(Context context, File file) {
        if (file.exists()) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null && context.getPackageName().equals(info.packageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return VersionCodes.longVersionCode(info);
                } else {
                    return info.versionCode;
                }
            }
        }
        return -1L;
    }

    public static void installApk(Activity activity, File file, UpdateInfo updateInfo, Runnable onDone) {
        // Checked again here so that a direct caller without the permission gets the permission
        // dialog instead of a failing installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            showInstallPermissionDialog(activity, file, updateInfo, onDone);
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7 and later forbid file URIs in intents sent to other apps, so a content URI
            // from the FileProvider with authority packageName.fileprovider is used, and the read
            // grant flag lets the installer open it.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
        }

        // Runs even when the installer could not be started.
        showUpdateIfNeeded(activity, updateInfo, onDone);
    }

    public static void showInstallPermissionDialog(Activity activity, File file, UpdateInfo updateInfo, Runnable onDone) {
        if (activity.isFinishing()) return;
        DialogBuilder builder = new DialogBuilder(activity, R.style.ThemeDialogUpdate);
        builder.params.title = builder.params.context.getText(R.string.update_available);
        builder.params.message = activity.getString(R.string.update_allow_install, activity.getString(R.string.app_name));
        // Non-cancelable, so the back key or an outside tap cannot dismiss it without a button
        // choice.
        builder.params.cancelable = false;
        builder = builder.setPositiveButton(R.string.update_install,
                new InstallClickListener(activity, file, updateInfo, onDone));

        if (updateInfo.forceUpdate) {
            builder.setNegativeButton(R.string.exit, new c_2(activity, 2));
        } else {
            builder.setNegativeButton(R.string.update_later, new c_2(onDone, 3));
        }

        styleAndShow(builder, activity);
    }

    public static AlertDialog styleAndShow(DialogBuilder builder, Activity activity) {
        AlertDialog dialog = builder.create();
        // Must come after show, because the message view and the buttons exist only once the
        // dialog is shown.
        dialog.show();

        TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
        if (msgView != null) {
            msgView.setTextColor(activity.getColor(R.color.home_text_80));
        }

        // 4 dp in pixels; at density 2.0 this is 8 px, applied to each side of each visible
        // button.
        int m = (int) (4 * activity.getResources().getDisplayMetrics().density);
        int[] buttonIds = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        View firstBtn = null;

        for (int btnId : buttonIds) {
            Button btn = getDialogButton(dialog, btnId);
            if (btn == null || btn.getVisibility() != View.VISIBLE) continue;

            btn.setBackgroundResource(R.drawable.focused_update_btn);
            btn.setTextColor(activity.getColor(R.color.white));
            btn.setFocusable(true);

            if (btn.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) btn.getLayoutParams())
                        .setMargins(m, m, m, m);
            }

            // The positive button is checked first, so it takes focus when visible; the negative
            // button takes focus only if the positive one is absent or hidden.
            if (firstBtn == null) firstBtn = btn;
        }

        if (firstBtn != null) {
            firstBtn.requestFocus();
        }
        return dialog;
    }

    private static Button getDialogButton(AlertDialog dialog, int btnId) {
        // A fresh controller is built for each lookup to read the dialog's buttons; ids other than
        // the three button constants give null.
        DialogController alertController = new DialogController(dialog);
        int i = btnId;
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                return alertController.positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return alertController.negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return alertController.neutralButton;
            default:
                return null;
        }
    }

    public static void showUpdateDialog(Activity activity, UpdateInfo updateInfo, Runnable onNotUpdating) {
        if (activity.isFinishing()) return;

        String versionName = updateInfo.versionName;
        String description = updateInfo.description;

        // Falls back to the version code when the name is empty: a name of "" with code 15 shows
        // "15".
        String message = activity.getString(R.string.update_version,
                versionName.isEmpty() ? String.valueOf(updateInfo.versionCode) : updateInfo.versionName);

        if (!description.isEmpty()) {
            // When present, the description follows after a blank line.
            message = StringUtils.concat(message, "\n\n", description);
        }

        DialogBuilder builder = new DialogBuilder(activity, R.style.ThemeDialogUpdate);
        builder.params.title = builder.params.context.getText(R.string.update_available);
        builder.params.message = message;
        builder.params.cancelable = false;
        builder = builder.setPositiveButton(R.string.update_now,
                new j_2(activity, updateInfo, onNotUpdating, 1));

        if (updateInfo.forceUpdate) {
            builder.setNegativeButton(R.string.exit, new c_2(activity, 2));
        } else {
            builder.setNegativeButton(R.string.update_later, new c_2(onNotUpdating, 3));
        }

        styleAndShow(builder, activity);
    }
}
