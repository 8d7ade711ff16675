/*
 * Makes the EPG screen select a channel when that channel's row gains focus. The owner's listener
 * object is cast to EPGOneActivity, and selectChannel gets this listener's stored position and
 * false. Losing focus does nothing.
 */
package app.adapter;

import android.view.View;

import lantevik.streambox.activity.EPGOneActivity;

public final class EpgFocusListener implements View.OnFocusChangeListener {
    public final int position;
    public final EpgTimelineAdapter owner;

    public EpgFocusListener(EpgTimelineAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EPGOneActivity activity = (EPGOneActivity) owner.listener.object;
            activity.selectChannel(position, false);
        }
    }
}
