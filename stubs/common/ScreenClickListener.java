// Stand-in: media3's SEI message consumer (shrunk): bindSample takes one sample's caption bytes;
// only TaskDispatcher, which nothing in the app creates, implements it.
package common;

import androidx.media3.common.util.ParsableByteArray;

public interface ScreenClickListener {
    void bindSample(long timeUs, ParsableByteArray sample);
}
