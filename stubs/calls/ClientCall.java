package calls;

import java.io.InputStream;
import java.util.concurrent.Executor;

import diagnostics.InsightBuilder;
import rpc.CallStatus;
import rpc.Deadline;
import rpc.Headers;

/**
 * One client-side remote call: what it calls, where its callbacks run, its deadline, its stream
 * and the observer that receives its events.
 */
public final class ClientCall {

    /** The called method; type is its MethodType. */
    public static final class Method {
        public final String fullName;
        public final Object type;

        public Method(String fullName, Object type) {
            this.fullName = fullName;
            this.type = type;
        }
    }

    /** Call context; deadline is null when the call has none. */
    public static final class CallContext {
        public final Deadline deadline;

        public CallContext(Deadline deadline) {
            this.deadline = deadline;
        }
    }

    /** The transport stream of the call. */
    public interface Stream {
        void appendTimeoutInsight(InsightBuilder insight);
    }

    /** Receives the call's events on the call executor. */
    public interface Observer {
        void onHeaders(Headers headers);

        void onMessage(InputStream message);

        void onReady();

        void onClose(CallStatus status, Headers trailers);
    }

    public final Method method;
    public final Executor callExecutor;
    public final CallContext context;
    public final Stream stream;
    public final Observer observer;

    public ClientCall(Method method, Executor callExecutor, CallContext context, Stream stream, Observer observer) {
        this.method = method;
        this.callExecutor = callExecutor;
        this.context = context;
        this.stream = stream;
        this.observer = observer;
    }
}
