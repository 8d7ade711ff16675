package delivery;

import event.EventPayload;

/** Sends events to one destination. */
public interface DeliveryBackend {
    void send(EventPayload payload);
}
