// Stand-in: transport-runtime's TransportContext as its builder makes it (shrunk): the backend's
// name, its extras and the priority. Only a builder method that nothing calls makes one.
package transport;

import sending.SendPriority;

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
