package work;

/** Work handed to a task runner and run by it through execute. */
public interface ScheduledWork {

    void execute();
}
