package app.events;

import android.view.View;

import app.adapter.EpgTimelineAdapter;
import lantevik.streambox.activity.EPGOneActivity;

/**
 * Click on a programme cell of the guide timeline (kind 3): selects that cell's channel row.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final int position;
    /** 3: a programme cell of the timeline. */
    public final int kind;
    public final EpgTimelineAdapter adapter;

    public PositionClickListener(int position, int kind, EpgTimelineAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The screen is reached through the timeline adapter's listener, whose object must be the
        // EPGOneActivity.
        EPGOneActivity activity = (EPGOneActivity) adapter.listener.object;
        activity.selectChannel(position, false);
    }
}
