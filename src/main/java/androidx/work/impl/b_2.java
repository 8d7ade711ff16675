package androidx.work.impl;

import android.app.Activity;
import android.widget.Toast;


import com.beeplayer.pro.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import auth.UpdateInfo;
import androidx.appcompat.app.AlertDialog;
import auth.UpdateManager;

/**
 * Runs on the UI thread once an update download has ended: closes the progress dialog, then
 * starts the install of the downloaded APK, or reports the failure and offers the update again.
 * A cancelled download does nothing more.
 */
public final class b_2 implements Runnable {

    public final Activity activity;
    public final AlertDialog dialog;
    public final AtomicBoolean cancelled;
    public final UpdateInfo info;
    public final Runnable onFinished;
    public final boolean success;
    public final File apkFile;

    public b_2(Activity activity, AlertDialog dialog, AtomicBoolean cancelled, UpdateInfo info,
               Runnable onFinished, boolean success, File apkFile) {
        this.activity = activity;
        this.dialog = dialog;
        this.cancelled = cancelled;
        this.info = info;
        this.onFinished = onFinished;
        this.success = success;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        // Checked first: after a cancel, or once the screen is finishing, nothing below runs, not
        // even the dismiss.
        if (cancelled.get() || activity.isFinishing()) {
            return;
        }
        // The dialog may be null or already closed, so only one still showing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (success) {
            UpdateManager.installApk(activity, apkFile, info, onFinished);
        } else {
            Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
            // Offering the update again lets a failed download be retried; onFinished is passed on
            // unchanged.
            UpdateManager.showUpdateIfNeeded(activity, info, onFinished);
        }
    }
}
