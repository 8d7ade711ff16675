package app.tasks;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.ChannelEpg;
import app.model.EpgProgram;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import lantevik.streambox.activity.EPGOneActivity;
import model.LiveItem;

/**
 * Loads the guide of one channel of the programme guide screen (kind 5), on the screen's worker
 * pool: the server's short EPG (player API action get_short_epg) fills that channel's timeline
 * row. An unreachable server or a broken answer leaves the row empty. The progress bar goes
 * once the last channel of the run has answered.
 */
public final class EpgLoadTask implements Runnable {

    public final EPGOneActivity activity;
    public final int index;
    public final AtomicInteger remaining;
    public final int kind;

    public EpgLoadTask(EPGOneActivity activity, int index, AtomicInteger remaining, int kind) {
        this.activity = activity;
        this.index = index;
        this.remaining = remaining;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Built off the main thread and handed over only inside the post, so the row's list is
        // touched on the main thread alone.
        ArrayList<EpgProgram> programs = new ArrayList<>();
        try {
            // A bad index, like a network or JSON error, lands in the catch; the post below still
            // runs, so every channel counts down.
            LiveItem channel = (LiveItem) activity.liveChannels.get(index);
            SessionPrefs prefs = activity.categoryAdapter;
            String json = AppUtils.postForText(prefs.buildUrl("player_api.php"),
                    AppUtils.buildActionBody("get_short_epg", "stream_id", channel.streamId,
                            prefs.getDecodedUsername(), prefs.getDecodedPassword()),
                    AppUtils.httpClient);
            JSONArray listings = new JSONObject(json).optJSONArray("epg_listings");
            // A missing epg_listings array gives no programmes rather than an error.
            for (int i = 0; listings != null && i < listings.length(); i++) {
                JSONObject entry = listings.getJSONObject(i);
                programs.add(new EpgProgram(entry.optString("title"),
                        entry.optString("start_timestamp"), entry.optString("stop_timestamp")));
            }
        } catch (Exception ignored) {
            // The row stays empty.
        }
        activity.uiHandler.post(() -> {
            // A closed screen or a shortened row list drops the result before the counter is
            // decremented.
            if (activity.isFinishing() || index >= activity.epgPrograms.size()) {
                return;
            }
            ChannelEpg row = (ChannelEpg) activity.epgPrograms.get(index);
            row.programs.addAll(programs);
            row.loading = false;
            if (activity.epgListAdapter != null) {
                activity.epgListAdapter.notifyItemChanged(index);
            }
            // Each channel counts down once; whichever reaches 0 is the last to answer, whatever
            // the order.
            if (remaining.decrementAndGet() == 0) {
                activity.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
