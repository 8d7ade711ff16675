// Stand-in: media3's ExoPlayerImplInternal (shrunk); only its playback-thread handler is used.
package e2;

import y1.d0_2;

public final class t0_2 {
    /** Handler of the playback thread; message 33 carries an audio focus command in arg1. */
    public d0_2 z;
}
