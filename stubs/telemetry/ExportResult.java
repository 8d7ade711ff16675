// Stand-in: OpenTelemetry's CompletableResultCode (shrunk): its lock, success and failure, private
// in the served sdk-common, are read only by an export-result logger that nothing creates.
package telemetry;

public final class ExportResult {

    public final Object lock = new Object();
    public volatile boolean success;
    public Throwable failure;

    public boolean isSuccess() {
        return success;
    }
}
