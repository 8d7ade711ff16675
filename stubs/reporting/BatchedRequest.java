// Stand-in: transport-backend-cct's BatchedLogRequest (shrunk), read only by an upload method that
// nothing calls.
package reporting;

public final class BatchedRequest {
}
