/*
 * Handles a selection in search results by kind: 0 plays a live channel, 1 opens series details,
 * and any other kind opens a movie. items holds the result list for that kind (LiveItem,
 * MovieBannerItem or BannerItem), and each branch casts the entry at pos to match. Live playback
 * works through the shared AdConfig position and list, and adult-flagged channels pass through a
 * PIN dialog first.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.actions.ContextIntentAction;
import app.adapter.ItemActionListener;
import app.adapter.ItemClickListener;
import app.adapter.ItemSelectListener2;
import app.callbacks.DialogHelper;
import config.AdConfig;
import r5.LogoutHelper;
import model.BannerItem;
import model.LiveItem;
import model.MovieBannerItem;
import app.ui.AppUtils;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SearchActivity;

/**
 * Item click listener for SearchActivity
 */
public final class SearchItemClickListener implements ItemActionListener, ItemSelectListener2, ItemClickListener {

    public final SearchActivity activity;
    public final int kind;

    /**
     * Entries are cast by kind, so the element type of the list must match it.
     */
    public final ArrayList<?> items;

    public SearchItemClickListener(SearchActivity activity, ArrayList<?> items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(int pos) {
        int requestCode = SearchActivity.requestCode;
        switch (kind) {
            case 0:
                Intent live = new Intent(activity, ExoPlayerLiveActivity.class);
                // Stores the clicked position and replaces the shared AdConfig.liveList contents
                // with all the search results. This happens before the PIN check, so the list is
                // in place on both paths.
                AdConfig.position = pos;
                ArrayList<LiveItem> liveList = AdConfig.liveList;
                if (!liveList.isEmpty()) liveList.clear();
                liveList.addAll((ArrayList<LiveItem>) items);
                // An adult-flagged channel name opens the PIN dialog, which holds the player
                // intent in a ContextIntentAction; otherwise the player starts at once.
                if (AppUtils.isAdultContent(((LiveItem) items.get(pos)).name)) {
                    DialogHelper.showPinDialog(
                            activity,
                            pos,
                            new ContextIntentAction(8, activity, live));
                } else {
                    activity.startActivity(live);
                }
                break;
            case 1:
                Intent series = new Intent(activity, DetailsSeriesActivity.class);
                // Series details receive the seriesId, name, rating and cover of the clicked
                // entry.
                series.putExtra("series_id", ((MovieBannerItem) items.get(pos)).seriesId);
                series.putExtra("series_name", ((MovieBannerItem) items.get(pos)).name);
                series.putExtra("series_rating", ((MovieBannerItem) items.get(pos)).rating);
                series.putExtra("series_cover", ((MovieBannerItem) items.get(pos)).cover);
                activity.startActivity(series);
                break;
            default:
                new LogoutHelper(activity, 18);

                // The login type comes from the app's private preferences, with "none" when unset.
                // Only "playlist" plays the item directly with its id as the video URL; any other
                // value opens the details screen with id, name, icon and rating.
                SharedPreferences preferences = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                final String loginType = preferences.getString("login_type", "none");
                Intent movie;
                if (loginType.equals("playlist")) {
                    movie = new Intent(activity, ExoPlayerActivity.class);
                    movie.putExtra("player_type", "single");
                    movie.putExtra("video_name", ((BannerItem) items.get(pos)).name);
                    movie.putExtra("video_url", ((BannerItem) items.get(pos)).id);
                } else {
                    movie = new Intent(activity, DetailsMovieActivity.class);
                    movie.putExtra("stream_id", ((BannerItem) items.get(pos)).id);
                    movie.putExtra("stream_name", ((BannerItem) items.get(pos)).name);
                    movie.putExtra("stream_icon", ((BannerItem) items.get(pos)).icon);
                    movie.putExtra("stream_rating", ((BannerItem) items.get(pos)).rating);
                }
                activity.startActivity(movie);
                break;
        }
    }
}
