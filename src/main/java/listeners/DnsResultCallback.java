package listeners;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.dispatch.AnimationEndAction;
import auth.UpdateResultListener;
import common.LoginResult;
import lantevik.streambox.activity.SignInActivity;

/**
 * Receives the answer to an activation-code lookup on the request thread and hands it to the
 * sign-in screen on its main thread (AnimationEndAction kind 26), which signs in with the host
 * found under "message". A request that brought no JSON answer counts as a network failure; a
 * server "error" answer as an invalid code.
 */
public final class DnsResultCallback implements UpdateResultListener {

    public final SignInActivity activity;

    public DnsResultCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LoginResult result) {
        JSONObject response = null;
        Object error = null;
        // A failed request wins over the error flag; its message becomes the error.
        if (result.isFailed()) {
            error = result.message;
        } else if (result.error) {
            // A server error without a message still yields a non-null error, so it is never taken
            // for success.
            error = result.message != null ? result.message : "error";
        } else {
            // Only a success builds a JSON answer; response stays null otherwise.
            response = new JSONObject();
            try {
                // With org.json, putting a null value removes the key, so a null message leaves
                // "message" absent.
                response.put("message", result.message);
            } catch (JSONException ignored) {
            }
        }
        results.LoginResult answer = new results.LoginResult(response, error, false, result.isFailed());
        // onResult runs on the request thread; the screen must be touched on its main thread.
        activity.runOnUiThread(new AnimationEndAction(26, activity, answer));
    }
}
