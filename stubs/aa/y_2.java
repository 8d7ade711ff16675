// Stand-in: socket.io-client's connection error under its shrunk name; only its type is read.
package aa;

public class y_2 extends Exception {
}
