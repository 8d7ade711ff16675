package app.handlers;

import android.content.Intent;
import android.view.View;

import app.callbacks.DialogHelper;
import model.LiveItem;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SettingActivity;

/**
 * Handles the buttons of the live TV screen, where the mode picks the action: filter dialog,
 * search, category filter, interstitial, catch-up EPG, favourite toggle, close, reselect category,
 * or settings for any mode above 8.
 */
public final class LiveTvClickListener implements View.OnClickListener {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The callback is built with mode 1 and receives the outcome of the filter dialog.
                DialogHelper.showFilterDialog(activity, 1, new LiveTvCallbacks(activity, 1));
                break;
            case 1:
                Intent intent = new Intent(activity, SearchActivity.class);
                // Search opens on the playlist variant of the live page only when pageType is
                // exactly "playlist"; pageType must not be null.
                if (activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "LivePlaylist");
                } else {
                    intent.putExtra("page", "Live");
                }
                activity.startActivity(intent);
                break;
            case 2:
                Intent intentCat = new Intent(activity, FilterCategoriesActivity.class);
                intentCat.putExtra("cat_type", "live");
                // Launched through activityLauncher instead of startActivity, so the activity gets
                // the result of the category filter.
                activity.activityLauncher.launch(intentCat);
                break;
            case 3:
                if (activity.currentChannel != null) {
                    // -1 when the current channel is not in the list
                    int posMatched = -1;
                    // The current channel is matched by streamId, and the first match wins when
                    // streamIds repeat.
                    for (int i = 0; i < activity.channels.size(); i++) {
                        if (((LiveItem) activity.channels.get(i)).streamId.equals(activity.currentChannel.streamId)) {
                            posMatched = i;
                            break;
                        }
                    }
                    // The position found is handed to the ad step, which receives -1 when the
                    // current channel is not in the list.
                    activity.liveDataHelper.showInterstitialAd(posMatched);
                }
                break;
            case 4:
                // Catch-up needs a current channel, and its id, name and icon are passed as
                // extras.
                if (activity.currentChannel != null) {
                    Intent intent1 = new Intent(activity, CatchUpEpgActivity.class);
                    intent1.putExtra("stream_id", activity.currentChannel.streamId);
                    intent1.putExtra("stream_name", activity.currentChannel.name);
                    intent1.putExtra("stream_icon", activity.currentChannel.streamIcon);
                    activity.startActivity(intent1);
                }
                break;
            case 5:
            // Modes 5 and 6 run the same favourite toggle.
            case 6:
                activity.toggleFavourite();
                break;
            case 7:
                activity.finish();
                break;
            case 8:
                // Selects the index that is already selected again, which makes the activity run
                // its selection step once more.
                activity.selectCategory(activity.selectedCategoryIndex);
                break;
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }
}
