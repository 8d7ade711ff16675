// Stand-in: transport-runtime's TransportBackend (shrunk), read only by a dispatcher case that
// nothing creates.
package delivery;

import event.EventPayload;

public interface DeliveryBackend {
    void send(EventPayload payload);
}
