package app.tasks;

/** Work queued to run later, on whatever thread posts it. */
public interface PendingTask {
    void execute();
}
