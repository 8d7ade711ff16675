package action;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import auth.ListenerRegistrar;
import auth.ServerListener;

/**
 * Account event without a payload for the listener: a plan change (with its JSON) is reported as
 * onSuccess, a session end (kind 6) as onCancel.
 */
public final class ActionEvent implements ListenerRegistrar {

    public final int kind;
    public final JSONObject data;

    public ActionEvent(JSONObject data) {
        // Kind 0 marks a plan change. register decides by data, not kind, so a null JSON here is
        // reported as onCancel.
        this.kind = 0;
        this.data = data;
    }

    public ActionEvent(int kind) {
        this.kind = kind;
        this.data = null;
    }

    @Override
    public void register(@NonNull ServerListener listener) {
        // Any event with data reports success; every data-less event, whatever its kind, cancels.
        if (data != null) {
            listener.onSuccess();
        } else {
            listener.onCancel();
        }
    }
}
