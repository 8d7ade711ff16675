/*
 * Reacts to player events for the four-screen view. The selector names which of the activity's
 * players and view sets it serves: 0 to 2, with any other value meaning the fourth. Errors are
 * retried a limited number of times through a delayed handler, and the slot is torn down once
 * retries run out. Playback state changes swap the loading spinner and the video views. The
 * per-slot error counters live on the activity and are shared by both callbacks; reaching the
 * ready state resets a counter to 1, restarting its retry budget.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.dispatch.ApiErrorHandler;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.MultipleScreenActivity;

public final class MultipleScreenPlayerListener implements Player.Listener {

    public final int selector;
    public final MultipleScreenActivity activity;

    public MultipleScreenPlayerListener(MultipleScreenActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    /**
     * Each branch repeats the same retry logic for a different slot. After a reset to 1, four
     * errors in a row show "2/5" to "5/5", and each one schedules an ApiErrorHandler after 600 ms.
     * The fifth error finds the counter at 5. It releases that player, hides its spinner and video
     * views, shows the add view again and toasts the error message.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        switch (selector) {
            case 0:
                // Skipped while the activity is finishing, so no toast or retry is scheduled
                // against a screen that is going away.
                if (!activity.isFinishing()) {
                    if (activity.errorCountOne < 5) {
                        activity.errorCountOne++;
                        Toast.makeText(
                                activity, "Playback error - " + activity.errorCountOne + "/5 ",
                                Toast.LENGTH_SHORT
                        ).show();
                        // Posted on the main looper with code 26. The other slots pass 27, 28 and
                        // 29, so this code is the part that differs per slot.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ApiErrorHandler(this, 26), 600);
                    } else {
                        // Resetting to 1 before tearing down means a later play in this slot
                        // starts with the full retry budget.
                        activity.errorCountOne = 1;
                        MultipleScreenActivity.releasePlayer(activity.playerOne);
                        activity.pbPlayerOne.setVisibility(View.GONE);
                        activity.addViewOne.setVisibility(View.VISIBLE);
                        // The player surface turns invisible but keeps its layout space, while the
                        // player container is removed from the layout.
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
                // The default branch serves the fourth slot, so any selector above 2 drives
                // playerFour and its views.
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

    /**
     * State 3 is Player.STATE_READY and 2 is Player.STATE_BUFFERING. Ready reveals the surface,
     * player view and controls, hides the spinner and resets the error counter. Buffering only
     * shows the spinner. Other states, such as idle or ended, leave the views as they are.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        switch (selector) {
            case 0:
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    activity.controlsOne.setVisibility(View.VISIBLE);
                    // Only the first slot clears the activity's isLoading flag when it becomes
                    // ready.
                    activity.isLoading = false;
                }
                if (state == 3) {
                    activity.pbPlayerOne.setVisibility(View.GONE);
                    // One successful start restores the full retry budget, so only consecutive
                    // failures lead to teardown.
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
            // As in onPlayerError, any selector above 2 maps to the fourth slot's views and
            // counter.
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

}
