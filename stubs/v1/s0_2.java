// Stand-in: media3's Player.Listener under its shrunk name. The player's error and state callbacks
// are handed on to o(...) and t(...); the other shrunk callbacks are declared for the implementer.
package v1;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.List;

public interface s0_2 extends Player.Listener {

    void o(n0_2 error);

    void t(int state);

    @Override
    default void onPlayerError(PlaybackException error) {
        o(new n0_2(error));
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        t(playbackState);
    }

    void H();

    void r(float volume);

    void K(int volume, boolean muted);

    void a(int value);

    void d(boolean enabled);

    void M(int width, int height);

    void L(x1.c_2 cueGroup);

    void I(List cues);

    void G(j0 events);

    void f(int value);

    void j(boolean isLoading);

    void q(int playbackState, boolean playWhenReady);

    void w(o0_2 playbackParameters);

    void z(l1_2 tracks);

    void x(boolean isPlaying);

    void Q(boolean skipSilenceEnabled);

    void i(h0_2 metadata);

    void p(n0_2 value);

    void s(int reason, t0_2 oldPosition, t0_2 newPosition);

    void l(h0_2 metadata);

    void k(int value);

    void C(j1_2 parameters);

    void A(q0_2 commands);

    void D(int reason, androidx.media3.common.MediaItem mediaItem);

    void F(d_2 audioAttributes);

    void n(boolean value);

    void B(r0_2 events);

    void b(o1 tracks);

    void c(int value);

    void e(d1_2 timeline, int reason);
}
