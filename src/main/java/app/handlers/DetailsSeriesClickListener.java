/*
 * Handles clicks on the series details screen, and the selector picks the action. 0 toggles the
 * series in the session user's fav_series table; 1 plays episodes behind an interstitial ad; 2
 * opens the episode filter dialog; any other value closes the screen. All state it reads or
 * changes lives on the activity: the series fields, the filtered episode list, the favourite icon
 * and the database helper.
 */
package app.handlers;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.callbacks.DialogHelper;
import model.MovieBannerItem;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

public final class DetailsSeriesClickListener implements View.OnClickListener {

    public final int selector;
    public final DetailsSeriesActivity activity;

    public DetailsSeriesClickListener(DetailsSeriesActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                // The favourite state is read from the database on every click rather than cached,
                // so each click acts on what is stored. The removal path checks again after its
                // null check, before deleting.
                if (activity.playbackStore.hasSeriesStream(
                        "fav_series", activity.seriesId)) {

                    DatabaseHelper databaseHelper = activity.playbackStore;
                    String seriesId = activity.seriesId;
                    if (seriesId != null) {
                        try {
                            if (databaseHelper.hasSeriesStream("fav_series", seriesId)) {
                                // The delete matches only rows of the current session user, so the
                                // same series saved under another user id is kept.
                                databaseHelper.database.delete("fav_series", "user_id=? AND series_id=?",
                                        new String[]{String.valueOf(databaseHelper.session.getUserId()), seriesId});
                            }
                        } catch (Exception e) {
                        }
                    }

                    activity.ivFav.setImageResource(R.drawable.ic_add_circle);
                    Toasty.makeText(
                                    activity,
                                    activity.getResources().getString(R.string.fav_remove_success),
                                    1
                            )
                    ;
                } else {
                    // A new favourite is built from the series fields the activity loaded and
                    // written to the fav_series table through addToRecent.
                    MovieBannerItem favoriteSeries =
                            new MovieBannerItem(
                                    activity.seriesName,
                                    activity.seriesId,
                                    activity.seriesCover,
                                    activity.seriesRating,
                                    ""
                            );
                    activity.playbackStore.addToRecent(
                            "fav_series", favoriteSeries, 0);
                    activity.ivFav.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(
                                    activity,
                                    activity.getResources().getString(R.string.fav_success),
                                    1
                            )
                    ;
                }
                break;
            case 1:
                // With an empty filtered list there is nothing to play, so only an error toast is
                // shown. Otherwise the ad helper is asked for interstitial 0.
                if (activity.filteredEpisodes.isEmpty()) {
                    Toasty.makeText(
                                    activity,
                                    activity.getResources()
                                            .getString(R.string.err_no_episodes_found),
                                    2
                            )
                    ;
                } else {
                    activity.adsHelper.showInterstitialAd(0);
                }
                break;
            case 2:
                // The callback implements both ActionListener and RefreshListener, and its refresh
                // repopulates the activity's episode list.
                DialogHelper.showFilterDialog(activity, 4,
                        new SeriesEpisodePlayCallback(activity)
                );
                break;
            default:
                activity.finish();
                break;
        }
    }
}
