package work;

import tasks.TaskHandle;

/** Holds the task currently pending for one job, or null when there is none. */
public final class TaskSlot {

    public TaskHandle handle;
}
