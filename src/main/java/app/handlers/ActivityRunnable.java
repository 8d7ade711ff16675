/*
 * Runs one of two follow-ups on the add-single-URL screen, chosen by the action code fixed at
 * construction. Action 0 shows the add button again in place of its progress indicator. Any other
 * value records the "single_stream" login type and replaces the screen with the single-stream
 * screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class ActivityRunnable implements Runnable {

    public final int action;
    public final AddSingleURLActivity activity;

    public ActivityRunnable(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The finishing check keeps these view updates off a screen that is closing. On TV
                // boxes, focus goes back to the add-button row so the remote can reach it at once.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.findViewById(R.id.ll_btn_add).requestFocus();
                    }
                }
                return;
            default:
                activity.preferences.saveLoginType("single_stream");
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                // CLEAR_TOP plus finish() leaves the single-stream screen in place of this one
                // rather than stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
