// Stand-in: the shrunk androidx.media MediaSessionCompat; holds its implementation, which hands
// the work on to the platform MediaSession.
package android.support.v4.media.session;

public final class b0_2 {

    public final v_2 a;

    public b0_2(v_2 impl) {
        this.a = impl;
    }
}
