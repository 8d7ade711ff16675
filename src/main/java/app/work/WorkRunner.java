package app.work;

/** Runs the work queued on it so far. */
public interface WorkRunner {
    void runPending();

    static void runPending(WorkRunner runner) {
        runner.runPending();
    }
}
