package jobs;

/** Where a task stands: set completed once its work has run, cancelled once it was called off. */
public final class JobState {

    public volatile boolean completed;
    public volatile boolean cancelled;
}
