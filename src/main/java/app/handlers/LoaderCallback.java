package app.handlers;

import java.util.ArrayList;

import callback.LiveCallback;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * Channel load of the live screen; kind 0 is a playlist category, kind 1 a page of server
 * streams, and both end the same way. The loading view shows only over an empty list, so a
 * refresh keeps the channels already shown.
 */
public final class LoaderCallback implements LiveCallback {

    public final LiveTvActivity activity;
    public final int kind;

    public LoaderCallback(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        // Over a list that already has channels nothing is shown, so the old channels stay visible
        // until the new ones arrive.
        if (activity.channels.isEmpty()) {
            activity.showLoading();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ArrayList items, String status) {
        // Results that arrive after the screen closes are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The bar is hidden on every result, including when onStart did not show it.
        activity.loadingBar.setVisibility(android.view.View.GONE);
        LiveTvActivity.onChannelsLoaded(activity, status, items);
    }
}
