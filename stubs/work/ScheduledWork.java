// Stand-in: a library's scheduled work (shrunk); only ActivityTask2's default case, which none of
// the kinds the app creates reaches, runs it.
package work;

public interface ScheduledWork {

    void execute();
}
