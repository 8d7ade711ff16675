/*
 * Applies the result of a device-pairing call to SignInDeviceActivity, and both modes stop at once
 * if the activity is finishing. Mode 0 handles the pairing request by showing the returned code or
 * an error toast. Any other mode handles confirmation: on success it saves the session and moves
 * to SelectPlayerActivity.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import auth.AccountInfo;
import auth.SessionStore;
import auth.SessionStore2;
import common.LoginResult;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInDeviceActivity;

public final class SignInResultRunnable implements Runnable {

    public final int mode;

    public final SignInDeviceActivity activity;
    public final LoginResult result;

    public SignInResultRunnable(SignInDeviceActivity act, LoginResult r, int mode) {
        this.mode = mode;

        this.activity = act;
        this.result = r;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                handlePairRequest(activity, result);
                break;

            default:
                handlePairConfirm(activity, result);
                break;
        }
    }

    private static void handlePairRequest(SignInDeviceActivity activity, LoginResult result) {
        if (activity.isFinishing()) {
            return;
        }

        AccountInfo data = (AccountInfo) result.account;
        String message = (String) result.message;
        // A non-empty code wins even when error is set; with no code and no error, nothing is
        // shown.
        if (data != null && !TextUtils.isEmpty(data.code)) {
            activity.showPairCode(data.code);
            return;
        }

        if (result.error) {
            // Falls back to the built-in failure text when the returned message is null or empty.
            String text = TextUtils.isEmpty(message)
                    ? activity.getString(R.string.gg_pair_request_failed)
                    : message;
            Toasty.makeText(activity, text, 0);
        }
    }

    private static void handlePairConfirm(SignInDeviceActivity activity, LoginResult result) {
        if (activity.isFinishing()) {
            return;
        }

        // Loading is turned off before the outcome is checked, so it ends on failure as well as on
        // success.
        activity.setLoading(false);
        boolean hasError = result.error;
        String message = (String) result.message;
        String token = (String) result.token;
        // A missing token counts as failure even when no error or failed request is reported.
        if (hasError || result.failed || token == null) {
            Toasty.makeText(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.gg_pair_confirm_failed) : message, 0);
            return;
        }

        SessionStore store = SessionStore.getInstance(activity);
        store.saveSession(token, (AccountInfo) result.account);
        SessionStore2 client = SessionStore2.getInstance(activity);
        // Clear and reload run while holding the instance's lock, so other code synchronized on it
        // cannot run between the two calls.
        synchronized (client) {
            client.clear();
            client.reload();
        }

        // The success toast passes duration 1, where the failure toasts pass 0.
        Toasty.makeText(activity, activity.getString(R.string.gg_pair_login_success), 1);
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same target, flags and empty "from" extra as the sign-out paths in the click handlers.
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }
}
