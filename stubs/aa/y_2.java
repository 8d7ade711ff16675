// Stand-in: socket.io-client's connection error (shrunk), a library not served here.
package aa;

public class y_2 extends Exception {
}
