// Stand-in: media3's MediaCodecAdapter.Factory (shrunk): m creates an adapter.
package n2;

import java.io.IOException;

public interface j_2 {
    k m(app.compat.q_2 configuration) throws IOException;
}
