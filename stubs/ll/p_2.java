// Stand-in: OkHttp's RoutePlanner (shrunk): b gives the next plan, a tells whether another route
// is left, k is the call (its I is the canceled flag) and p the deferred plans.
package ll;

import java.io.IOException;
import java.util.ArrayDeque;

import okhttp3.internal.connection.RealConnection;

public abstract class p_2 {
    public final CallState k = new CallState();
    public final ArrayDeque<s_2> p = new ArrayDeque<>();

    public abstract s_2 b() throws IOException;

    public abstract boolean a(RealConnection failedConnection);

    public static final class CallState {
        public volatile boolean I;
    }
}
