/*
 * Click handler for the users-list screen: type 0 goes back, type 1 refreshes the account, and any
 * other type opens settings.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.beeplayer.pro.R;

import auth.AuthHelper;
import auth.SessionStore;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class UsersListClickListener implements View.OnClickListener {

    public final int type;
    public final UsersListActivity activity;

    public UsersListClickListener(UsersListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.goBack();
        } else if (type == 1) {
            // A refresh shows a toast, then runs a BackgroundTask and refetches the playlist. It
            // then redisplays the device info held by SessionStore and rechecks the account
            // status, with the results going to UsersListCallbacks.
            Toast.makeText(activity, activity.getString(R.string.gg_account_refreshing), Toast.LENGTH_SHORT).show();
            new BackgroundTask(activity).execute();
            activity.fetchPlaylist();
            activity.showAccountInfo(SessionStore.getInstance(activity).deviceInfo);
            AuthHelper.validateStatus(activity, new UsersListCallbacks(activity));
        } else {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }
}
