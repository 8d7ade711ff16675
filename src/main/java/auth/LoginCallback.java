/*
 * Every outcome ends in a QueueNode posted through AuthHelper.postResult, except the activation
 * and re-login paths, which hand the listener to a new request. Codes: 5 request failed, 1 login
 * gave a token, 2 activation gave a token, 3 premium, 4 account without token, 6 no token and no
 * account.
 */
package auth;

import android.content.Context;

import androidx.annotation.NonNull;

import app.compat.SessionCallback;
import common.LoginResult;
import model.QueueNode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server response of the device login (kind 0) and of the
 * free-trial activation (other kinds), saves the session and reports a
 * result code to the listener.
 */
public final class LoginCallback implements UpdateResultListener {

    /**
     * 0 selects the login branch; any other value selects the activation-reply branch.
     */
    public final int            kind;
    public final Context        context;
    public final String         mac;
    public final ResultListener listener;

    public LoginCallback(
            @NonNull Context        context,
            @NonNull String         mac,
            @NonNull ResultListener listener,
            int                     kind
    ) {
        this.kind     = kind;
        this.context  = context;
        this.mac      = mac;
        this.listener = listener;
    }

    @Override
    public void onResult(@NonNull LoginResult result) {
        switch (kind) {
            case 0: {
                // Failure is checked first so that a failed result never writes to SessionStore.
                boolean failed = result.isFailed();
                AccountInfo info = (AccountInfo) result.account;
                String token = (String) result.token;
                String message = (String) result.message;
                if (failed) {
                    AuthHelper.postResult(listener,
                            new QueueNode(5, message, null));
                } else if (!result.error && token != null) {
                    // A missing account becomes AccountInfo.empty(), so code 1 always carries a
                    // non-null account.
                    if (info == null) {
                        info = AccountInfo.empty();
                    }
                    SessionStore.getInstance(context).saveSession(token, info);
                    AuthHelper.postResult(listener,
                            new QueueNode(1, message, info));
                } else if (info == null) {
                    AuthHelper.postResult(listener,
                            new QueueNode(6, message, null));
                } else if (info.isPremium()) {
                    SessionStore.getInstance(context).saveDeviceInfo(info);
                    AuthHelper.postResult(listener,
                            new QueueNode(3, message, info));
                } else if (info.freeTrial == 0 && !info.payed) {
                    // Free trial not started yet → activate it, the answer is handled as kind 1
                    LoginCallback next = new LoginCallback(context, mac, listener, 1);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("mac", mac);
                    } catch (JSONException ignored) {
                    }
                    ApiClient.postRequest("/activate_free_trial", body, null, next);
                } else {
                    SessionStore.getInstance(context).saveDeviceInfo(info);
                    AuthHelper.postResult(listener,
                            new QueueNode(4, message, info));
                }
                return;
            }
            default: {
                boolean failed = result.isFailed();
                String token = (String) result.token;
                String message = (String) result.message;
                AccountInfo info = (AccountInfo) result.account;
                if (failed) {
                    AuthHelper.postResult(listener,
                            new QueueNode(5, message, null));
                } else if (!result.error && token != null) {
                    if (info == null) {
                        info = AccountInfo.empty();
                    }
                    SessionStore.getInstance(context).saveSession(token, info);
                    AuthHelper.postResult(listener,
                            new QueueNode(2, message, info));
                } else if (info != null && info.isPremium()) {
                    SessionStore.getInstance(context).saveDeviceInfo(info);
                    AuthHelper.postResult(listener,
                            new QueueNode(3, message, info));
                } else {
                    // Neither a token nor premium: runs device login again and passes the
                    // activation result and listener to the SessionCallback.
                    ApiClient.requestDeviceLogin(mac,
                            new SessionCallback(context, result, listener, 16));
                }
                return;
            }
        }
    }
}
