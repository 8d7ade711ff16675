// Stand-in: PerfMark's trace points (shrunk: the served PerfMark's take a task, a tag or a link);
// called only by stream-listener methods that nothing calls, and they record nothing.
package tracing;

public final class TaskTrace {

    private TaskTrace() {
    }

    public static void startTask() {
    }

    public static void attachTag() {
    }

    public static void linkIn() {
    }
}
