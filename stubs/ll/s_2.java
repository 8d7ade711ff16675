// Stand-in: OkHttp's RoutePlanner.Plan (shrunk): a tells whether it is ready, e connects TCP, g
// does the TLS and tunnel steps, c hands over the connection.
package ll;

import java.io.IOException;

import okhttp3.internal.connection.RealConnection;

public interface s_2 {
    boolean a();

    r_2 e() throws IOException;

    r_2 g() throws IOException;

    RealConnection c() throws IOException;
}
