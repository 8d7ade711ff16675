/*
 * Downloads an update APK on the calling thread into a temporary file beside the target, and
 * renames it into place only after the whole body has been read. Percent progress goes to the UI
 * thread whenever it changes. The call is published through the shared reference, and the cancel
 * flag is checked once, before the request starts. Every path ends by posting one completion task
 * to the UI thread with the success flag and the target file, including a missing directory, an
 * error response or an I/O failure.
 */
package auth;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import okhttp3.Request;
import app.ui.AppUtils;

import okhttp3.internal.connection.RealCall;

import androidx.appcompat.app.AlertDialog;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import progress.ProgressUpdate;

public final class ApkDownloadTask implements Runnable {
    public final UpdateInfo updateInfo;
    public final File apkFile;
    /**
     * Receives the call before it executes, so other holders of this reference can reach the
     * blocking request.
     */
    public final AtomicReference callRef;
    public final AtomicBoolean cancelled;
    public final Activity activity;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final AlertDialog dialog;
    public final Runnable onFinished;

    public ApkDownloadTask(UpdateInfo updateInfo, File apkFile, AtomicReference callRef, AtomicBoolean cancelled, Activity activity, ProgressBar progressBar, TextView progressText, AlertDialog dialog, Runnable onFinished) {
        this.updateInfo = updateInfo;
        this.apkFile = apkFile;
        this.callRef = callRef;
        this.cancelled = cancelled;
        this.activity = activity;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        // Stays false unless the final rename succeeds, so every early exit reports failure.
        boolean success = false;
        ProgressBar progressBar = this.progressBar;
        TextView progressText = this.progressText;
        UpdateInfo info = this.updateInfo;
        String apkUrl = info.apkUrl;
        File dest = this.apkFile;
        File destDir = dest.getParentFile();
        AtomicBoolean cancelled = this.cancelled;
        Activity activity = this.activity;
        // With no parent directory, or one that cannot be created, nothing is downloaded and
        // failure is reported.
        if (destDir != null && (destDir.exists() || destDir.mkdirs())) {
            // Downloads into a temporary file that replaces the target once complete.
            File tempFile = new File(destDir, "update.apk.part");
            OkHttpClient.Builder clientBuilder = AppUtils.createHttpClient().newBuilder();
            // The read timeout limits each wait for data, not the whole transfer.
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = new OkHttpClient(clientBuilder);
            Request.Builder builder = new Request.Builder();
            builder.url(apkUrl);
            builder.get();
            Request request = builder.build();
            RealCall call = new RealCall(client, request, false);
            this.callRef.set(call);
            if (!cancelled.get()) {
                try {
                    boolean downloaded = false;
                    try (Response response = call.execute()) {
                        ResponseBody body = response.body();
                        if (response.isSuccessful() && body != null) {
                            // Is -1 when the length is unknown; the copy still runs but posts no
                            // progress.
                            long totalBytes = body.contentLength();
                            try (InputStream input = body.source().inputStream();
                                 OutputStream output = new FileOutputStream(tempFile)) {
                                byte[] buffer = new byte[8192];
                                int lastProgress = -1;
                                long totalRead = 0L;
                                while (true) {
                                    int bytesRead = input.read(buffer);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, bytesRead);
                                    totalRead += bytesRead;
                                    if (totalBytes > 0L) {
                                        // Example: 1,000 of 2,000 bytes read gives 50; long math
                                        // keeps the multiplication by 100 from overflowing.
                                        int progress = (int) ((100L * totalRead) / totalBytes);
                                        // Posting only on change keeps UI updates to about 101 per
                                        // download instead of one per 8 KB chunk.
                                        if (progress != lastProgress) {
                                            activity.runOnUiThread(new ProgressUpdate(progressBar, progress, progressText, 9));
                                            lastProgress = progress;
                                        }
                                    }
                                }
                            }
                            // Reached only after end of input and after both streams have closed
                            // without error; a failed status or a missing body leaves it false.
                            downloaded = true;
                        }
                    }
                    // An old target is deleted first; if that fails, the temp file is not renamed
                    // and success stays false.
                    if (downloaded && (!dest.exists() || dest.delete())) {
                        success = tempFile.renameTo(dest);
                    }
                } catch (IOException e) {
                    // Removes partial data after a network or write error.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            }
        }
        // Always posted, so the UI sees every outcome, including skipped downloads.
        activity.runOnUiThread(new androidx.work.impl.b_2(activity, this.dialog, cancelled, info, this.onFinished, success, dest));
    }
}
