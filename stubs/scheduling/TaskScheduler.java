package scheduling;

/** Runs background work. */
public interface TaskScheduler {
    void schedule(Runnable task);
}
