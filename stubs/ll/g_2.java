// Stand-in: OkHttp's ExchangeFinder (shrunk): i is its route planner, e finds a connection.
package ll;

import java.io.IOException;

import okhttp3.internal.connection.RealConnection;

public interface g_2 {
    p_2 i();

    RealConnection e() throws IOException;
}
