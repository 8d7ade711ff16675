// Stand-in: a library's queued task (shrunk); only ApiErrorHandler's kind 0, which nothing in the
// app creates, runs it.
package app.tasks;

public interface PendingTask {
    void execute();
}
