// Stand-in: a library's runner of queued work (shrunk); only ApiErrorHandler's kind 9, which
// nothing in the app creates, calls it.
package app.work;

public interface WorkRunner {
    void runPending();

    static void runPending(WorkRunner runner) {
        runner.runPending();
    }
}
