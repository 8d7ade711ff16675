// Stand-in: media3's SynchronousMediaCodecAdapter.Factory (shrunk); hands the work on to it.
package z7;

import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import java.io.IOException;

import app.compat.q_2;
import n2.j_2;
import n2.k;

public final class f_2 implements j_2 {
    public f_2(int kind) {
    }

    @Override
    public k m(q_2 configuration) throws IOException {
        return new k(new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration.configuration));
    }
}
