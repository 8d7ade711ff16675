package common;

import org.json.JSONObject;

import auth.AccountInfo;

/**
 * Answer of one account-server request: the server's JSON fields, or a failure when no usable
 * JSON came back (I/O error, empty or unparsable body).
 */
public final class LoginResult {

    /** True when the request produced no JSON answer; message then holds the reason. */
    public final boolean failed;
    /** The answer's "error" flag. */
    public final boolean error;
    /** The answer's "message": usually a String, a JSONArray when the server sent a bare array. */
    public final Object message;
    /** The answer's "token" (a JWT String), or null. */
    public final Object token;
    /** The answer's "device" object as AccountInfo, or null when absent. */
    public final Object account;

    public LoginResult(boolean failed, boolean error, Object message, Object token, Object account) {
        this.failed = failed;
        this.error = error;
        this.message = message;
        this.token = token;
        this.account = account;
    }

    public static LoginResult failure(String message) {
        // A failure also sets error, so a check of error alone catches server errors and failed
        // requests alike.
        return new LoginResult(true, true, message, null, null);
    }

    public static LoginResult fromJson(JSONObject obj) {
        Object message = obj.opt("message");
        // A JSON null becomes Java null, so callers never see JSONObject.NULL as the message.
        if (message == JSONObject.NULL) {
            message = null;
        }
        // isNull is checked first because optString would turn a JSON null into the text "null".
        String token = obj.isNull("token") ? null : obj.optString("token", null);
        // optJSONObject gives null for an absent or non-object device, and account is null then.
        JSONObject device = obj.optJSONObject("device");
        return new LoginResult(false, obj.optBoolean("error", false), message, token,
                device != null ? AccountInfo.fromJson(device) : null);
    }

    public boolean isFailed() {
        return failed;
    }
}
