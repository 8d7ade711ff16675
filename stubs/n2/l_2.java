// Stand-in: media3's MediaCodecBufferEnqueuer (shrunk): f queues an input buffer, b a secure one,
// c sets parameters, q waits until queueing is done.
package n2;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

public interface l_2 {
    void b(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void c(Bundle params);

    void f(int index, int size, long presentationTimeUs, int flags);

    void flush();

    void q();

    void start();

    void shutdown();
}
