// Stand-in: PerfMark's trace points (shrunk), which no registry here serves; called only by
// stream-listener methods that nothing calls, and they record nothing.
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
