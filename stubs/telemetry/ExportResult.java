// Stand-in: OpenTelemetry's CompletableResultCode (shrunk), not among the libraries served here; read
// only by an export-result logger that nothing creates.
package telemetry;

public final class ExportResult {

    public final Object lock = new Object();
    public volatile boolean success;
    public Throwable failure;

    public boolean isSuccess() {
        return success;
    }
}
