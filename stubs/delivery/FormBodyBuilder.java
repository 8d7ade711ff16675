// Stand-in: transport-runtime's WorkScheduler (shrunk), read only by a dispatcher case that nothing
// creates.
package delivery;

import transport.TransportContext;

public interface FormBodyBuilder {
    void schedule(TransportContext context, int attempt, boolean force);
}
