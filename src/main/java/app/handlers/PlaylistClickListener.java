package app.handlers;

import android.content.Intent;
import android.view.View;

import connection.ConnectionCheckCallback;
import app.callbacks.DialogHelper;

import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SettingActivity;

/**
 * One click listener per playlist-screen button, chosen by action: 0 notifications, 1 downloads, 2
 * logout dialog, 3 settings, 4 multi-screen, 5 live TV. Any other value opens movies. The playlist
 * screen is not finished, so back returns to it.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final int action;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 2:
                DialogHelper.showLogoutDialog(activity, new ConnectionCheckCallback(activity, 25));
                return;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                return;
            case 5:
                {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Both catalogue screens receive pageType "playlist"; the movie branch sets
                    // the same extra.
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
