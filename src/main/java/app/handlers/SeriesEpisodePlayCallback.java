/*
 * Starts episode playback from the series details screen. It puts the tapped position and the
 * current filtered episode list into static AdConfig fields, then opens the player screen with
 * player_type "episodes".
 */
package app.handlers;

import android.content.Intent;

import app.callbacks.RefreshListener;
import config.AdConfig;
import listeners.ActionListener;

import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;

public final class SeriesEpisodePlayCallback implements ActionListener, RefreshListener {

    public final DetailsSeriesActivity activity;

    public SeriesEpisodePlayCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // invokes DetailsSeriesActivity.populateEpisodes()
        activity.populateEpisodes();
    }

    @Override
    public void onAction(int position) {
        DetailsSeriesActivity activity = this.activity;
        if (activity.filteredEpisodes.isEmpty()) return;

        // The shared list is replaced rather than appended to. Otherwise episodes from an earlier
        // series or filter would stay ahead of these ones and shift what the stored index points
        // to.
        AdConfig.episodeIndex = position;
        if (!AdConfig.episodes.isEmpty()) {
            AdConfig.episodes.clear();
        }
        AdConfig.episodes.addAll(activity.filteredEpisodes);

        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);
    }
}
