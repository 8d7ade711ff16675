package app.compat;

import android.content.Context;

import auth.AccountInfo;
import auth.AuthHelper;
import auth.ResultListener;
import auth.SessionStore;
import auth.UpdateResultListener;
import common.LoginResult;
import model.QueueNode;

/**
 * Handles an account-server answer that ends an authentication flow. Kind 15 handles the
 * /validate_status answer for the stored token; kind 16 handles the device login that is retried
 * after a free-trial activation gave neither a token nor a premium account.
 */
public final class SessionCallback implements UpdateResultListener {

    public final int kind;
    public final Context context;
    public final ResultListener listener;
    /** Kind 15: the session whose token was validated. */
    public final SessionStore store;
    /** Kind 16: the activation answer that led to the retry. */
    public final LoginResult previous;

    public SessionCallback(ResultListener listener, SessionStore store, Context context, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.store = store;
        this.context = context;
        this.previous = null;
    }

    /**
     * previous must not be null, because its message is shown when neither answer holds an
     * account.
     */
    public SessionCallback(Context context, LoginResult previous, ResultListener listener, int kind) {
        this.kind = kind;
        this.context = context;
        this.previous = previous;
        this.listener = listener;
        this.store = SessionStore.getInstance(context);
    }

    @Override
    public void onResult(LoginResult result) {
        // Both casts are unchecked: message must be a String, and account must be an AccountInfo
        // or null.
        String message = (String) result.message;
        AccountInfo info = (AccountInfo) result.account;
        // A failed call ends the flow here for both kinds with code 5.
        if (result.isFailed()) {
            // Kind 15 keeps the stored snapshot so the screen can still show the last known state.
            AuthHelper.postResult(listener, new QueueNode(5, message, kind == 15 ? store.deviceInfo : null));
            return;
        }
        switch (kind) {
            case 15:
                // A rejected token is dropped and the device logs in again with its MAC.
                if (result.error) {
                    store.clearSession();
                    AuthHelper.loginWithMac(context, listener);
                    return;
                }
                break;
            default:
                // Kind 16 with a token: a missing account is saved as an empty one, so the session
                // is always stored, and code 2 is posted.
                if (!result.error && result.token != null) {
                    if (info == null) {
                        info = AccountInfo.empty();
                    }
                    store.saveSession((String) result.token, info);
                    AuthHelper.postResult(listener, new QueueNode(2, message, info));
                    return;
                }
                if (info == null) {
                    // Neither answer held an account; the activation answer's message is shown.
                    AuthHelper.postResult(listener, new QueueNode(6, (String) previous.message, null));
                    return;
                }
                break;
        }
        // Kind 15, and kind 16 with an account, reach this point. A token in the answer replaces
        // the stored one.
        if (result.token != null) {
            store.saveSession((String) result.token, info);
        }
        if (info == null) {
            AuthHelper.postResult(listener, new QueueNode(6, message, null));
            return;
        }
        // Code 3 is posted for a premium account and 4 for any other. Code 6 above means no
        // account came back.
        store.saveDeviceInfo(info);
        AuthHelper.postResult(listener, new QueueNode(info.isPremium() ? 3 : 4, message, info));
    }
}
