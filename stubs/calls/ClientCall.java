// Stand-in: grpc-core's ClientCallImpl (shrunk, package-private there); read only by stream-
// listener methods that nothing calls: its method's type, its executor, its deadline and its
// stream.
package calls;

import java.util.concurrent.Executor;

import diagnostics.InsightBuilder;
import io.grpc.Deadline;

public final class ClientCall {

    public static final class Method {
        public Object type;
    }

    public static final class CallContext {
        public Deadline deadline;
    }

    public interface Stream {
        void appendTimeoutInsight(InsightBuilder insight);
    }

    public Method method;
    public Executor callExecutor;
    public CallContext context;
    public Stream stream;
}
