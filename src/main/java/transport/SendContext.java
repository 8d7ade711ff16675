package transport;

import sending.SendPriority;

/**
 * Where and how urgently a batch of logged events is sent: the backend's name, its optional extra
 * bytes and the priority.
 */
public final class SendContext {

    public final String backendName;
    public final byte[] extras;
    public final SendPriority priority;

    public SendContext(String backendName, byte[] extras, SendPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
