package otp;

import androidx.annotation.NonNull;

import auth.ListenerRegistrar;
import auth.ServerListener;

/**
 * A one-time code pushed by the server; listeners show it through onError(code).
 */
public final class CodeEvent implements ListenerRegistrar {

    public final String code;

    public CodeEvent(String code) {
        this.code = code;
    }

    @Override
    public void register(@NonNull ServerListener listener) {
        // Each listener gets the code through the error callback as soon as it registers.
        listener.onError(code);
    }
}
