// Stand-in: media3's AsynchronousMediaCodecAdapter.Factory (shrunk); hands the work on to media3's
// DefaultMediaCodecAdapterFactory with asynchronous mode forced. t asks for codec calls
// synchronized with queueing, which media3 1.8 always does.
package l6;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;

import java.io.IOException;

import app.compat.q_2;
import n2.b_2;
import n2.j_2;
import n2.k;

public final class t_2 implements j_2 {
    public final b_2 callbackThread;
    public final b_2 queueingThread;
    public boolean t;

    public t_2(b_2 callbackThread, b_2 queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    @Override
    public k m(q_2 configuration) throws IOException {
        return new k(new DefaultMediaCodecAdapterFactory(null, callbackThread, queueingThread)
                .forceEnableAsynchronous()
                .createAdapter(configuration.configuration));
    }
}
