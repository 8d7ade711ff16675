/*
 * Receives the voucher request result on whatever thread delivers it and hands it, with the dialog
 * views and host, to a VoucherResultRunnable on the activity's UI thread. It holds references
 * only; it changes no view itself.
 */
package auth;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import connection.ConnectionCheckCallback;
import common.LoginResult;

/**
 * Result callback for the voucher request.
 * Handles UI updates on the main thread for success or failure.
 */
public final class VoucherCallback implements UpdateResultListener {

    public final Activity                        activity;
    public final EditText                        codeInput;
    public final TextView                        statusText;
    public final TextView                        messageText;
    public final ProgressBar                     progressBar;
    public final ConnectionCheckCallback         host;

    /**
     * The argument order differs from the field order: progressBar is third here.
     */
    public VoucherCallback(
            @NonNull Activity                    activity,
            @NonNull EditText                    codeInput,
            @NonNull ProgressBar                 progressBar,
            @NonNull TextView                    statusText,
            @NonNull TextView                    messageText,
            @NonNull ConnectionCheckCallback     host
    ) {
        this.activity    = activity;
        this.codeInput   = codeInput;
        this.statusText  = statusText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.host        = host;
    }

    @Override
    public void onResult(@NonNull LoginResult result) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so views
        // are only touched on that thread.
        activity.runOnUiThread(new VoucherResultRunnable(
                activity, result, codeInput, statusText, messageText, progressBar, host));
    }
}
