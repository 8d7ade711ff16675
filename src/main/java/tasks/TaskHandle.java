package tasks;

import jobs.JobState;

/**
 * Runs one piece of work once and can call it off: a cancelled handle skips work not yet started
 * and interrupts work that is running.
 */
public final class TaskHandle implements Runnable {

    public final JobState state = new JobState();
    private final Runnable work;
    private volatile Thread runner;

    public TaskHandle(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        if (state.cancelled) {
            return;
        }
        runner = Thread.currentThread();
        try {
            work.run();
        } finally {
            runner = null;
            state.completed = true;
        }
    }

    public void cancel() {
        state.cancelled = true;
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
