package com.onesignal.inAppMessages.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beeplayer.pro.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import auth.ApkDownloadTask;
import auth.UpdateInfo;
import auth.UpdateManager;
import androidx.appcompat.app.AlertDialog;
import dialog.DialogBuilder;
import okhttp3.Call;

/**
 * The "update now" button of the update dialog. An APK already downloaded for this version is
 * installed at once; otherwise the APK is downloaded on the update executor while a progress
 * dialog shows how far it got, and the install follows when it is done. Cancelling an optional
 * update's download stops it and goes on without updating. kind 1 is the update dialog.
 */
public final class j_2 implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final UpdateInfo updateInfo;
    public final Runnable onNotUpdating;
    public final int kind;

    public j_2(Activity activity, UpdateInfo updateInfo, Runnable onNotUpdating, int kind) {
        this.activity = activity;
        this.updateInfo = updateInfo;
        this.onNotUpdating = onNotUpdating;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The update dialog closes first. A finishing activity cannot show the progress dialog, so
        // nothing more is done then.
        dialog.dismiss();
        if (activity.isFinishing()) return;
        // The download task writes "update.apk.part" beside this file and renames it when done.
        File apkFile = new File(new File(activity.getCacheDir(), "update"), "update.apk");
        // A finished download from earlier with the same version code is installed without
        // downloading again.
        if (UpdateManager.getApkVersionCode(activity, apkFile) == updateInfo.versionCode) {
            UpdateManager.installApk(activity, apkFile, updateInfo, onNotUpdating);
            return;
        }

        // 16 dp in pixels: density 2.0 gives 32.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar counts in whole percent, 0 to 100.
        progressBar.setMax(100);
        TextView progressText = new TextView(activity);
        progressText.setGravity(Gravity.END);
        progressText.setTextColor(activity.getColor(R.color.white));
        content.addView(progressBar);
        content.addView(progressText);

        DialogBuilder builder = new DialogBuilder(activity, R.style.ThemeDialogUpdate)
                .setTitle(activity.getString(R.string.downloading));
        // A forced update's progress dialog cannot be cancelled, so there is no way on without
        // updating.
        builder.params.cancelable = !updateInfo.forceUpdate;
        AlertDialog progressDialog = builder.create();
        progressDialog.setView(content);

        // Both are shared with the download task on the executor's thread. The task gets the same
        // cancelled flag, and the call in callRef is what a cancel here stops.
        AtomicReference<Call> callRef = new AtomicReference<>();
        AtomicBoolean cancelled = new AtomicBoolean(false);
        progressDialog.setOnCancelListener(d -> {
            cancelled.set(true);
            Call call = callRef.get();
            // The call may not exist yet when cancel comes early; the flag is set either way.
            if (call != null) call.cancel();
            if (onNotUpdating != null) onNotUpdating.run();
        });
        // Shown before the task is queued, so the task starts with the dialog already on screen.
        progressDialog.show();

        UpdateManager.executor.execute(new ApkDownloadTask(updateInfo, apkFile, callRef, cancelled, activity,
                progressBar, progressText, progressDialog, onNotUpdating));
    }
}
