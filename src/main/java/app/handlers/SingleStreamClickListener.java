/*
 * Click handler for the single stream screen. Modes 0, 1 and 2 open the settings, notifications
 * and downloads screens on top of this one. Any other mode signs out by setting login_type to
 * "none", returning to SelectPlayerActivity and finishing this screen.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import r5.LogoutHelper;

public final class SingleStreamClickListener implements View.OnClickListener {

    public final int mode;

    public final SingleStreamActivity activity;

    public SingleStreamClickListener(SingleStreamActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // These three modes leave the current screen on the back stack, so pressing back
                // returns here.
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;

            case 1:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 2:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;

            default:
                new LogoutHelper(activity, 18);
                // Same preferences file and key as the local storage sign-out, so both screens
                // write the same value.
                SharedPreferences prefs = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                // finish runs after the start, so this screen leaves the stack as well as anything
                // CLEAR_TOP removes above an existing SelectPlayerActivity.
                activity.finish();
                break;
        }
    }
}
