package androidx.work.impl;

import org.json.JSONObject;

import auth.ApiClient;
import auth.UpdateResultListener;
import common.LoginResult;

/**
 * One queued account-server request: runs it on the executor thread and hands the answer (or an
 * I/O failure) to the listener on that same thread.
 */
public final class c_2 implements Runnable {

    public final String method;
    public final String url;
    public final JSONObject body;
    public final String bearerToken;
    public final UpdateResultListener listener;

    public c_2(String method, String url, JSONObject body, String bearerToken, UpdateResultListener listener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.bearerToken = bearerToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginResult result;
        try {
            result = ApiClient.executeRequest(method, url, body, bearerToken);
        } catch (Exception e) {
            // Some exceptions carry no message; toString still gives the class name, so the
            // failure text is never null.
            result = LoginResult.failure(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        // With a null listener the request still runs, but its result is dropped.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
