// Stand-in: grpc-core's InsightBuilder (shrunk), which no registry here serves; made only by a
// stream-listener method that nothing calls.
package diagnostics;

public final class InsightBuilder {

    public InsightBuilder(int capacity) {
    }
}
