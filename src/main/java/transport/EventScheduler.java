package transport;

import java.util.logging.Logger;

import delivery.DeliveryBackend;

/** Schedules events for delivery through the backend each event names. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    /** Backends by name. */
    public interface BackendRegistry {
        DeliveryBackend get(String name);
    }

    public final BackendRegistry backendRegistry;
    /** Runs the delivery work. */
    public final WorkScheduler workScheduler;

    /** Runs scheduled delivery work. */
    public interface WorkScheduler {
        void schedule(Runnable work);
    }

    public EventScheduler(BackendRegistry backendRegistry, WorkScheduler workScheduler) {
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
    }

}
