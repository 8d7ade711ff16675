package model;

/**
 * Outcome of an account flow, handed to a ResultListener on the main thread. status: 1 login with
 * token, 2 trial activation with token, 3 premium, 4 other account state, 5 request failed, 6 no
 * account in the answer. value is the AccountInfo when there is one.
 */
public final class QueueNode {

    public final int status;
    public final String message;
    public final Object value;

    /**
     * value is null when no AccountInfo came back; check status before casting it.
     */
    public QueueNode(int status, String message, Object value) {
        this.status = status;
        this.message = message;
        this.value = value;
    }
}
