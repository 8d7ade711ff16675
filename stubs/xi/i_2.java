// Stand-in: socket.io-client's Manager (shrunk). Its reconnect callback reads members that the
// served library keeps private (the reconnecting flag, backoff, reconnect and emit to all); the
// app opens no socket, so this has only their shape: reconnecting and emitting deliver nothing.
package xi;

import java.util.logging.Logger;

import wi.a_2;

public class i_2 {
    public static final Logger J = Logger.getLogger("io.socket.client.Manager");

    /** Whether a reconnect is in progress. */
    public boolean v;
    /** Backoff of the reconnect attempts. */
    public a_2 y;

    /** Starts the next reconnect attempt; without a socket there is nothing to reconnect. */
    public void D() {
    }

    /** Emits an event to the manager's listeners; none can be registered here. */
    public void t(String event, Object... args) {
    }
}
