/*
 * Handles the two buttons of the trial account screen. Kind 0 goes to the user list and closes
 * this screen; any other kind asks the server for a trial account.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.loader.SeriesInfoTask;
import lantevik.streambox.activity.TrialAccountActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class TrialClickListener implements View.OnClickListener {

    public final int kind;
    public final TrialAccountActivity activity;

    public TrialClickListener(TrialAccountActivity trialAccountActivity, int i) {
        this.kind = i;
        this.activity = trialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                int flag = TrialAccountActivity.defaultFlag;
                // Without a network connection, only a toast is shown and no request is built.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0).show();
                    return;
                }
                // The add_trial request carries the device name and three empty fields; its result
                // goes to a SpeedTestConfig of kind 3 built on this activity.
                new SeriesInfoTask(new SpeedTestConfig(activity, 3), activity.accountStore.buildRequest("add_trial", activity.deviceName, "", "", "")).execute();
                return;
            }
            case 0: {
                int flag = TrialAccountActivity.defaultFlag;
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(67108864);
                activity.startActivity(intent);
                // Finishing after the start removes the trial screen from the back stack.
                activity.finish();
                return;
            }
        }
    }
}
