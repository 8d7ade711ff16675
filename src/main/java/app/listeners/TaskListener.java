package app.listeners;

/**
 * Receives a server request that answers with a status, a type and a message (e.g. the trial
 * account request): onStart before it is sent, onResponse on the main thread.
 */
public interface TaskListener {

    void onStart();

    /**
     * Callers in this package pass "0" and empty strings when the API gave no answer.
     */
    void onResponse(String status, String type, String msg);
}
