// Stand-in: a library's holder of a pending task (shrunk); only ActivityTask2's kind 28, which
// nothing in the app creates, reads it.
package work;

import tasks.TaskHandle;

public final class TaskSlot {

    public TaskHandle handle;
}
