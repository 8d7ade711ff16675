package reporting;

import java.util.List;

/** One upload's body: the queued requests sent together, in queue order. */
public final class BatchedRequest {

    public final List<?> requests;

    public BatchedRequest(List<?> requests) {
        this.requests = requests;
    }
}
