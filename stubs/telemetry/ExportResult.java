package telemetry;

/**
 * Outcome of one telemetry export: success, or the failure that stopped it. Readers take lock
 * before reading failure.
 */
public final class ExportResult {

    public final Object lock = new Object();
    public volatile boolean success;
    public Throwable failure;

    public boolean isSuccess() {
        return success;
    }
}
