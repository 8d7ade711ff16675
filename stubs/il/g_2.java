// Stand-in: OkHttp's Util (shrunk); hands the work on to okhttp3.internal.Util.
package il;

import java.net.Socket;

import okhttp3.internal.Util;

public final class g_2 {
    private g_2() {
    }

    /** Closes socket, ignoring any failure. */
    public static void c(Socket socket) {
        Util.closeQuietly(socket);
    }
}
