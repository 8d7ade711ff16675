// Stand-in: media3's AsynchronousMediaCodecAdapter.Factory (shrunk); hands the work on to media3's
// DefaultMediaCodecAdapterFactory with asynchronous mode forced. t asks for codec calls
// synchronized with queueing, which media3 1.8 always does.
package l6;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.IOException;

import n2.b_2;

public final class t_2 implements MediaCodecAdapter.Factory {
    public final b_2 callbackThread;
    public final b_2 queueingThread;
    public boolean t;

    public t_2(b_2 callbackThread, b_2 queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        return new DefaultMediaCodecAdapterFactory(null, callbackThread, queueingThread)
                .forceEnableAsynchronous()
                .createAdapter(configuration);
    }
}
