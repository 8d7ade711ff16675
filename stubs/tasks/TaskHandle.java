// Stand-in: a library's cancellable task (shrunk): its state and cancel; only ActivityTask2's kind
// 28, which nothing in the app creates, reads it.
package tasks;

import jobs.JobState;

public abstract class TaskHandle {

    public JobState state;

    public abstract void cancel();
}
