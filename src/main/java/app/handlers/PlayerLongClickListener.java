/*
 * Maps a long press on one of the four player panes of the multi-screen activity to
 * onPlayerSelected. It passes that pane's player, player view, frame, two view ids and stream URL.
 * The index given at construction fixes which set of activity fields is read.
 */
package app.handlers;

import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.MultipleScreenActivity;

public final class PlayerLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final MultipleScreenActivity activity;

    public PlayerLongClickListener(MultipleScreenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The fields are read when the press happens, not when the listener is built. A player or
        // URL swapped in later is the one that is used.
        switch (index) {
            case 0:
                // Each branch returns true, so the long press counts as consumed and no ordinary
                // click follows from it.
                activity.onPlayerSelected(activity.playerOne, activity.playerViewOne, activity.frameOne, R.id.vw_player_one, R.id.player_one, activity.streamUrlOne);
                return true;

            case 1:
                activity.onPlayerSelected(activity.playerTwo, activity.playerViewTwo, activity.frameTwo, R.id.vw_player_tow, R.id.player_tow, activity.streamUrlTwo);
                return true;

            case 2:
                activity.onPlayerSelected(activity.playerThree, activity.playerViewThree, activity.frameThree, R.id.vw_player_three, R.id.player_three, activity.streamUrlThree);
                return true;

            // Any index other than 0 to 2 selects the fourth pane, including out-of-range values.
            default:
                activity.onPlayerSelected(activity.playerFour, activity.playerViewFour, activity.frameFour, R.id.vw_player_four, R.id.player_four, activity.streamUrlFour);
                return true;
        }
    }
}
