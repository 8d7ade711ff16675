// Stand-in: socket.io-client's reconnect step (shrunk); t is its manager.
package xi;

public final class f_2 {
    public Object t;
}
