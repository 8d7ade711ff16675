/*
 * Handles two buttons of the EPG screen: mode 0 closes the activity, and any other mode copies the
 * activity's programs into the shared AdConfig live list, records its source as the position and
 * opens the live player.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import config.AdConfig;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

public final class EpgClickListener implements View.OnClickListener {

    public final int mode;
    public final EPGTwoActivity activity;

    public EpgClickListener(EPGTwoActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Nothing is opened when there are no programs, so the player never starts with an
                // empty list.
                if (activity.programs.isEmpty()) {
                    return;
                }
                AdConfig.position = activity.source;
                ArrayList arrayList = AdConfig.liveList;
                // The shared list is emptied before copying, so the player sees only this screen's
                // programs and not those from an earlier launch.
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                }
                arrayList.addAll(activity.programs);
                activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
        }
    }
}
