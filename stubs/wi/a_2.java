// Stand-in: socket.io-client's reconnect backoff (shrunk); its attempt count is private there.
package wi;

public final class a_2 {
    /** Reconnect attempts made since the last success. */
    public int d;
}
