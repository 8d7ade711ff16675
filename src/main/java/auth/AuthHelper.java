package auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.compat.SessionCallback;
import common.UiTask;
import model.QueueNode;

/**
 * Static entry points for the authentication operations.
 */
public abstract class AuthHelper {

    // ─── Handler on the main thread ───────────────────────────────────────────

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Starts a MAC-based login: sends the stored device MAC to
     * {@code /device_login}; {@link LoginCallback} handles the response.
     *
     * @param context      Application or Activity context.
     * @param listener     Called on the main thread with the final result.
     */
    public static void loginWithMac(
            @NonNull Context        context,
            @NonNull ResultListener listener
    ) {
        // The application context is used so no Activity is held by the asynchronous callbacks.
        Context appContext = context.getApplicationContext();
        String mac = SessionStore.getInstance(appContext).deviceMac;
        // The model is read but not sent; requestDeviceLogin always sends the fixed value
        // "android".

        ApiClient.requestDeviceLogin(mac,
                new LoginCallback(appContext, mac, listener, 0));
    }

    // ─── Utilities ────────────────────────────────────────────────────────────

    public static void postResult(
            @NonNull ResultListener listener,
            @NonNull QueueNode      result
    ) {
        MAIN_HANDLER.post(new UiTask(18, listener, result));
    }

    /**
     * Validates the current session status against /validate_status,
     * or logs in with the MAC when no token is stored.
     */
    public static void validateStatus(@NonNull Context context, @NonNull ResultListener listener) {
        Context appContext = context.getApplicationContext();
        SessionStore store = SessionStore.getInstance(appContext);
        String token = store.jwtToken;
        
        // Only a null token triggers a MAC login; an empty stored token is still sent to
        // /validate_status, and ApiClient then omits the header.
        if (token == null) {
            loginWithMac(appContext, listener);
            return;
        }

        // The body is an empty JSON object; the token alone identifies the session.
        org.json.JSONObject body = new org.json.JSONObject();
        ApiClient.postRequest(
            "/validate_status",
            body,
            token,
            new SessionCallback(listener, store, appContext, 15)
        );
    }
}
