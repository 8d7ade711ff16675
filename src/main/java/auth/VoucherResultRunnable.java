/*
 * Applies a voucher result to the dialog on the UI thread. It hides the progress bar, shows a
 * toast for failure or error, and on success saves the session, restarts SessionStore2, closes the
 * dialog and rebinds the host AccountStatusActivity.
 */
package auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beeplayer.pro.R;

import connection.ConnectionCheckCallback;
import common.LoginResult;

import lantevik.streambox.activity.AccountStatusActivity;

public final class VoucherResultRunnable implements Runnable {

    public final Activity activity;
    public final LoginResult result;
    public final EditText codeInput;
    public final TextView statusText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final ConnectionCheckCallback host;

    public VoucherResultRunnable(Activity activity, LoginResult result, EditText codeInput,
                                 TextView statusText, TextView messageText,
                                 ProgressBar progressBar, ConnectionCheckCallback host) {
        this.activity = activity;
        this.result = result;
        this.codeInput = codeInput;
        this.statusText = statusText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.host = host;
    }

    @Override
    public void run() {
        // The whole run is skipped for a closing activity, including saving a successful token.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // The inputs are re-enabled before branching, so both failure paths leave the form usable
        // for a retry.
        progressBar.setVisibility(View.GONE);
        codeInput.setEnabled(true);
        statusText.setEnabled(true);
        messageText.setEnabled(true);

        if (result.isFailed()) {
            // Transport failure falls back to the "not connected" text; a server error below uses
            // the voucher-failed text.
            String msg = !TextUtils.isEmpty((String) result.message) ? (String) result.message : activity.getString(R.string.err_server_not_connected);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            return;
        }

        if (result.error) {
            String msg = !TextUtils.isEmpty((String) result.message) ? (String) result.message : activity.getString(R.string.gg_voucher_request_failed);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            return;
        }

        // Save session
        if ((String) result.token != null) {
            SessionStore.getInstance(activity).saveSession((String) result.token, (AccountInfo) result.account);
        }
        SessionStore2 sessionStore2 = SessionStore2.getInstance(activity);
        // stop then start under the instance's own lock, so the two steps don't interleave with
        // other code synchronized on it.
        synchronized (sessionStore2) {
            sessionStore2.stop();
            sessionStore2.start();
        }

        Toast.makeText(activity, R.string.gg_voucher_success, Toast.LENGTH_SHORT).show();

        // Dismiss dialog and refresh UI
        DialogHolder.dismiss();
        // Precondition: host.activity must be an AccountStatusActivity, or the cast throws.
        AccountStatusActivity statusHost 
                = (AccountStatusActivity) host.activity;
        // deviceInfo is read after the save, so a new account shows at once; without a token it is
        // the earlier snapshot, possibly null.
        statusHost.bindAccount(SessionStore.getInstance(statusHost).deviceInfo);
        statusHost.refresh(false);
    }
}
