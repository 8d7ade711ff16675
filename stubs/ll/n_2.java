// Stand-in: OkHttp's RealConnection (shrunk); hands every read and write on to it. p is its calls,
// j its no-new-exchanges flag, e its socket.
package ll;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.List;

import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

public final class n_2 {
    public final RealConnection connection;

    public n_2(RealConnection connection) {
        this.connection = connection;
    }

    public List<Reference<RealCall>> getP() {
        return connection.getCalls();
    }

    public boolean getJ() {
        return connection.getNoNewExchanges();
    }

    public void setJ(boolean noNewExchanges) {
        connection.setNoNewExchanges(noNewExchanges);
    }

    public Socket getE() {
        return connection.socket();
    }
}
