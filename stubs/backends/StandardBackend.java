// Stand-in: transport-backend-cct's CctTransportBackend (shrunk), read only by a dispatcher case
// that nothing creates: decorate adds its metadata to an event.
package backends;

import delivery.DeliveryBackend;
import event.EventPayload;

public interface StandardBackend extends DeliveryBackend {
    EventPayload decorate(EventPayload payload);
}
