// Stand-in: OkHttp's ExchangeFinder (shrunk): i is its route planner, e finds a connection.
package ll;

import java.io.IOException;

public interface g_2 {
    p_2 i();

    n_2 e() throws IOException;
}
