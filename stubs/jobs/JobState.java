// Stand-in: a library's task state (shrunk); only ActivityTask2's kind 28, which nothing in the app
// creates, reads it.
package jobs;

public final class JobState {

    public volatile boolean completed;
    public volatile boolean cancelled;
}
