/*
 * Opens the catch-up guide for a clicked channel, passing the stream id, name and icon of the
 * entry at pos in the activity's items.
 */
package app.handlers;

import android.content.Intent;

import app.listeners.ActionListener;

import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;

/**
 * Item click listener for CatchUpLiveActivity
 */
public final class CatchUpLiveClickListener implements ActionListener {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveClickListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        int requestCode = CatchUpLiveActivity.requestCode;
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // pos must be a valid index into activity.items.
        intent.putExtra("stream_id", activity.items.get(pos).streamId);
        intent.putExtra("stream_name", activity.items.get(pos).name);
        intent.putExtra("stream_icon", activity.items.get(pos).streamIcon);
        activity.startActivity(intent);
    }
}
