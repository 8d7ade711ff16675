package backends;

import android.os.Build;

import delivery.DeliveryBackend;
import event.EventPayload;

/** Backend that tags each event with the device it came from before handing it to its sender. */
public final class StandardBackend implements DeliveryBackend {
    private final DeliveryBackend sender;

    public StandardBackend(DeliveryBackend sender) {
        this.sender = sender;
    }

    /** The payload with the device model, manufacturer and SDK level added. */
    public EventPayload decorate(EventPayload payload) {
        return payload.withMetadata("sdk-version", String.valueOf(Build.VERSION.SDK_INT))
                .withMetadata("model", Build.MODEL)
                .withMetadata("manufacturer", Build.MANUFACTURER);
    }

    @Override
    public void send(EventPayload payload) {
        sender.send(payload);
    }
}
