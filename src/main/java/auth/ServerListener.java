package auth;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Callbacks for a server operation: success, data, error message and cancel.
 */
public interface ServerListener {
    void onSuccess();
    void onData(@NonNull JSONObject data);
    void onError(@NonNull String errorMessage);
    void onCancel();
}
