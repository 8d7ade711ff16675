package auth;

import androidx.annotation.NonNull;

import model.QueueNode;

/**
 * Callback interface for authentication flow results.
 * Delivered on the main thread.
 */
public interface ResultListener {

    /**
     * Called on the main thread when the authentication flow completes.
     *
     * @param result  The outcome of the authentication operation.
     */
    void onResult(@NonNull QueueNode result);
}
