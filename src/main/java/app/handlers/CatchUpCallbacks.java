package app.handlers;

import android.content.Intent;

import app.adapter.CategoryClickListener;
import listeners.ActionListener;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import model.CategoryItem;

/**
 * Clicks on the catch-up groups: a click goes through the screen's ad helper, which then runs
 * onAction, opening the group's channels (CatchUpLiveActivity, the group id as "stream_id").
 */
public final class CatchUpCallbacks implements CategoryClickListener, ActionListener {

    public final CatchUpActivity activity;

    public CatchUpCallbacks(CatchUpActivity activity) {
        this.activity = activity;
    }

    /** position indexes the full list; -1 (no match) does nothing. */
    @Override
    public void onCategoryClick(int position) {
        // Out-of-range positions, -1 included, stop here before the ad helper sees them, since
        // onAction reads the list at that position directly.
        if (position >= 0 && position < activity.items.size()) {
            activity.adapter.showInterstitialAd(position);
        }
    }

    @Override
    public void onAction(int position) {
        // Entries are CategoryItem; the group id becomes the channel screen's stream_id.
        CategoryItem group = (CategoryItem) activity.items.get(position);
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        intent.putExtra("stream_id", group.id);
        activity.startActivity(intent);
    }
}
