// Stand-in: transport-runtime's Uploader (shrunk), read only by a dispatcher case that nothing
// creates: its event store.
package scheduler;

import persistence.EventStore;

public final class Uploader {
    public EventStore eventStore;
}
