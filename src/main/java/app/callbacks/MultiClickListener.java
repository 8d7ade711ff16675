/*
 * Handles three kinds of clicks chosen by type: resetting or saving a per-section sort order, or
 * starting playback of a single stream. The sort branches write to a PreferenceHelper under a key
 * picked by position, then call a RefreshListener and close the dialog through DialogHelper. The
 * playback branch checks the network, records the login type in shared preferences and opens
 * ExoPlayerActivity with a stream taken from the hosting SingleStreamActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

import java.util.List;

import app.adapter.ListItem;
import model.StreamItem;
import holder.ListHolder;
import r5.LogoutHelper;
import app.handlers.ActionRouter;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class MultiClickListener implements View.OnClickListener {

    // 0: reset the sort order, 1: apply the sort order, 2: play the clicked stream
    public final int type;
    public final int position;
    /**
     * helper and data hold different types per branch: PreferenceHelper and RefreshListener for
     * types 0 and 1, ListHolder and ListItem for type 2, so a mismatched pair throws
     * ClassCastException on click.
     */
    public final Object helper;
    public final Object data;

    /**
     * The list-row constructor always selects type 2, the playback branch.
     */
    public MultiClickListener(ListHolder helper, ListItem data, int position) {
        this.type = 2;
        this.helper = helper;
        this.data = data;
        this.position = position;
    }

    public MultiClickListener(int position, PreferenceHelper helper, RefreshListener data, int type) {
        this.type = type;
        this.position = position;
        this.helper = helper;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                PreferenceHelper prefs = (PreferenceHelper) helper;
                RefreshListener listener = (RefreshListener) data;
                // Positions 1 to 4 map to the live, movie, series and episodes keys; any other
                // position writes nothing but still refreshes and dismisses.
                if (position == 1) {
                    prefs.setValue("live_order", Boolean.FALSE);
                } else if (position == 2) {
                    prefs.setValue("movie_order", Boolean.FALSE);
                } else if (position == 3) {
                    prefs.setValue("series_order", Boolean.FALSE);
                } else if (position == 4) {
                    prefs.setValue("episodes_order", Boolean.FALSE);
                }
                listener.refresh();
                DialogHelper.dismissDialog();
                return;
            }
            // Uses the same position-to-key mapping as type 0; for example position 2 saves the
            // current DialogHelper.sortOrder under movie_order.
            case 1: {
                PreferenceHelper prefs = (PreferenceHelper) helper;
                RefreshListener listener = (RefreshListener) data;
                if (position == 1) {
                    // Stores whatever DialogHelper.sortOrder holds at click time, so the dialog
                    // must set it before this runs.
                    prefs.setValue("live_order", DialogHelper.sortOrder);
                } else if (position == 2) {
                    prefs.setValue("movie_order", DialogHelper.sortOrder);
                } else if (position == 3) {
                    prefs.setValue("series_order", DialogHelper.sortOrder);
                } else if (position == 4) {
                    prefs.setValue("episodes_order", DialogHelper.sortOrder);
                }
                // Refresh is requested only after the preference has been set.
                listener.refresh();
                DialogHelper.dismissDialog();
                return;
            }
            default: {
                ListHolder holder = (ListHolder) helper;
                ListItemHolder itemHolder = (ListItem) data;
                ActionRouter listener = (ActionRouter) holder.listener;
                // The row item is looked up by the holder's current adapter position, while the
                // extras below read activity.streams at the position passed to the constructor.
                StreamItem item = (StreamItem) ((List) holder.items).get(itemHolder.getBindingAdapterPosition());
                SingleStreamActivity activity = (SingleStreamActivity) listener.target;
                // Without a connection only a toast is shown; nothing is saved or started.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new LogoutHelper(activity, 18);
                    // Mode 0 is private mode; apply updates the in-memory value at once and writes
                    // to disk in the background, so the player can read login_type right away.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((StreamItem) activity.streams.get(position)).name);
                    intent.putExtra("video_url", ((StreamItem) activity.streams.get(position)).url);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }
}
