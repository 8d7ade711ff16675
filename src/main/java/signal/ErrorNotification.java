package signal;

/** The error event of a stream: it carries the failure that ended the stream. */
public final class ErrorNotification {

    public final Throwable error;

    public ErrorNotification(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ErrorNotification[" + error + "]";
    }
}
