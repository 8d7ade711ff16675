package sync;

/** Work that runs inside a guarded section, such as a database transaction. */
public interface CriticalSection {
    Object execute();
}
