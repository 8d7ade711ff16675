package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.dispatch.ApiErrorHandler;

import com.beeplayer.pro.R;

import java.util.List;

import lantevik.streambox.activity.MultipleScreenActivity;

/**
 * Player callback for one of the four tiles of the multi-screen activity; selector picks the tile:
 * 0, 1 and 2 are the first three, and any other value is the fourth.
 */
public final class MultipleScreenPlayerListener implements v1.s0_2 {

    public final int selector;
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerListener(MultipleScreenActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void o(v1.n0_2 error) {
        switch (selector) {
            case 0:
                // Once the activity is finishing, no toast or delayed retry is posted, so nothing
                // runs against a closing screen.
                if (!activity.isFinishing()) {
                    if (activity.errorCountOne < 5) {
                        activity.errorCountOne++;
                        Toast.makeText(
                                activity, "Playback error - " + activity.errorCountOne + "/5 ",
                                Toast.LENGTH_SHORT
                        ).show();
                        // The retry runs 600 ms later on the main looper. The code passed to
                        // ApiErrorHandler (26 to 29) is fixed per tile and must stay paired with
                        // that tile's selector.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ApiErrorHandler(this, 26), 600);
                    } else {
                        // Giving up resets the counter, frees the player and puts the tile back to
                        // its empty "add" state, hiding the progress bar and the player views.
                        activity.errorCountOne = 1;
                        // The player is released before its views are hidden, and the error text
                        // is shown last.
                        MultipleScreenActivity.releasePlayer(activity.playerOne);
                        activity.pbPlayerOne.setVisibility(View.GONE);
                        activity.addViewOne.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_one).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                if (!activity.isFinishing()) {
                    if (activity.errorCountTwo < 5) {
                        activity.errorCountTwo++;
                        Toast.makeText(
                                activity, "Playback error - " + activity.errorCountTwo + "/5 ",
                                Toast.LENGTH_SHORT
                        ).show();
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ApiErrorHandler(this, 27), 600);
                    } else {
                        activity.errorCountTwo = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerTwo);
                        activity.pbPlayerTwo.setVisibility(View.GONE);
                        activity.addViewTwo.setVisibility(View.VISIBLE);
                        // The "tow" spelling is the real resource id and must be kept as it
                        // stands.
                        activity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (!activity.isFinishing()) {
                    if (activity.errorCountThree < 5) {
                        activity.errorCountThree++;
                        Toast.makeText(
                                activity, "Playback error - " + activity.errorCountThree + "/5 ",
                                Toast.LENGTH_SHORT
                        ).show();
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ApiErrorHandler(this, 28), 600);
                    } else {
                        activity.errorCountThree = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerThree);
                        activity.pbPlayerThree.setVisibility(View.GONE);
                        activity.addViewThree.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_three).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    if (activity.errorCountFour < 5) {
                        activity.errorCountFour++;
                        Toast.makeText(
                                activity, "Playback error - " + activity.errorCountFour + "/5 ",
                                Toast.LENGTH_SHORT
                        ).show();
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ApiErrorHandler(this, 29), 600);
                    } else {
                        activity.errorCountFour = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerFour);
                        activity.pbPlayerFour.setVisibility(View.GONE);
                        activity.addViewFour.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_four).setVisibility(View.GONE);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void t(int state) {
        switch (selector) {
            case 0:
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    activity.controlsOne.setVisibility(View.VISIBLE);
                    // Only tile one clears the activity-wide isLoading flag. The other tiles leave
                    // it as it is.
                    activity.isLoading = false;
                }
                if (state == 3) {
                    activity.pbPlayerOne.setVisibility(View.GONE);
                    // A successful start resets the retry budget, so errors that come later get a
                    // fresh five attempts.
                    activity.errorCountOne = 1;
                } else if (state == 2) {
                    activity.pbPlayerOne.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                    activity.controlsTwo.setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayerTwo.setVisibility(View.GONE);
                    activity.errorCountTwo = 1;
                } else if (state == 2) {
                    activity.pbPlayerTwo.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                    activity.controlsThree.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayerThree.setVisibility(View.GONE);
                    activity.errorCountThree = 1;
                } else if (state == 2) {
                    activity.pbPlayerThree.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                    activity.controlsFour.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayerFour.setVisibility(View.GONE);
                    activity.errorCountFour = 1;
                } else if (state == 2) {
                    activity.pbPlayerFour.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The remaining player callbacks are not needed here and are left empty on purpose.
     */
    @Override
    public void H() {
    }

    @Override
    public void r(float volume) {

    }

    @Override
    public void K(int state, boolean isRepeat) {

    }

    @Override
    public void a(int state) {

    }

    @Override
    public void d(boolean shuffleModeEnabled) {

    }

    @Override
    public void M(int width, int height) {

    }

    @Override
    public void L(x1.c_2 cueGroup) {

    }

    @Override
    public void I(List metadata) {

    }

    @Override
    public void G(v1.j0 events) {

    }

    @Override
    public void f(int state) {

    }

    @Override
    public void j(boolean isLoading) {

    }

    @Override
    public void q(int playbackState, boolean playWhenReady) {

    }

    @Override
    public void w(v1.o0_2 error) {

    }

    @Override
    public void z(v1.l1_2 mediaItem) {

    }

    @Override
    public void x(boolean isPlaying) {

    }

    @Override
    public void Q(boolean skipSilenceEnabled) {

    }

    @Override
    public void i(v1.h0_2 videoSize) {

    }

    @Override
    public void p(v1.n0_2 cues) {

    }

    @Override
    public void s(int playWhenReadyChangeReason, v1.t0_2 newPosition, v1.t0_2 forwardSeekIncrementMs) {

    }

    @Override
    public void l(v1.h0_2 lookBack) {

    }

    @Override
    public void k(int pauseAtEndOfMediaItems) {

    }

    @Override
    public void C(v1.j1_2 playbackSpeed) {

    }

    @Override
    public void A(v1.q0_2 playerError) {

    }

    @Override
    public void D(int deviceVolume, androidx.media3.common.MediaItem deviceVolumeChangeReason) {

    }

    @Override
    public void F(v1.d_2 shuffleOrder) {

    }

    @Override
    public void n(boolean videoInputBrightnessValue) {

    }

    @Override
    public void B(v1.r0_2 deviceOrientationChangeCount) {

    }

    @Override
    public void b(v1.o1 deviceOrientationChangeCount) {

    }

    @Override
    public void c(int scrollBackWellSet) {

    }

    @Override
    public void e(v1.d1_2 mediaItem, int reason) {

    }

}
