// Stand-in: transport-runtime's DefaultScheduler (shrunk), read only by a dispatcher case that
// nothing creates: its logger, its backend registry and its work scheduler.
package transport;

import java.util.logging.Logger;

import delivery.DeliveryBackend;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public interface BackendRegistry {
        DeliveryBackend get(String name);
    }

    public interface WorkScheduler {
        void schedule(Runnable work);
    }

    public BackendRegistry backendRegistry;
    public WorkScheduler workScheduler;
}
