// Stand-in: socket.io-client's reconnect task (shrunk); t is the connection being reconnected.
package u6;

public final class a_2 {
    public Object t;
}
