package delivery;

import java.util.concurrent.Executor;

import transport.TransportContext;

/** Schedules the upload of one destination's waiting events. */
public final class FormBodyBuilder {

    /** Uploads the events of a destination; attempt counts from 1. */
    public interface UploadTask {
        void upload(TransportContext context, int attempt);
    }

    private final Executor executor;
    private final UploadTask task;

    public FormBodyBuilder(Executor executor, UploadTask task) {
        this.executor = executor;
        this.task = task;
    }

    /** Queues an upload; force is accepted for callers that need an upload even when one is queued. */
    public void schedule(TransportContext context, int attempt, boolean force) {
        executor.execute(() -> task.upload(context, attempt));
    }
}
