/*
 * Handles the speed test screen's buttons: kind 0 closes the screen and any other kind starts a
 * test. A start is refused with a toast while the state is 2 or 3. Otherwise the shown speed is
 * cleared, state 2 is set and the activity's start task is posted after 500 ms.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {

    public final int kind;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                activity.finish();
                break;
            default:
                ActivityTask2 startTask = activity.startTask;
                Handler handler = activity.handler;
                int state = activity.state;
                // states 2 and 3 mean a test is already running
                if (state != 2 && state != 3) {
                    if (!NetworkUtils.isConnected(activity)) {
                        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                        activity.setState(5);
                    } else {
                        activity.speed = 0.0;
                        activity.updateSpeed(0.0F, false);
                        activity.setState(2);
                        // Removing before posting keeps at most one start pending, even if a run
                        // was already scheduled.
                        handler.removeCallbacks(startTask);
                        handler.postDelayed(startTask, 500L);
                    }
                } else {
                    Toasty.makeText(activity, activity.getString(R.string.speed_test_in_progress), 3);
                }
                break;
        }
    }
}
