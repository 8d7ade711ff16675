package scheduler;

import persistence.EventStore;

/** Uploads stored events and keeps the upload bookkeeping in the event store. */
public final class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
