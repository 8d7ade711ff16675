// Stand-in: grpc-core's InsightBuilder (shrunk); made only by a stream-listener method that nothing
// calls.
package diagnostics;

public final class InsightBuilder {

    public InsightBuilder(int capacity) {
    }
}
