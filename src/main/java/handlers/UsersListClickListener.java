package handlers;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.UsersListActivity;

/**
 * Buttons of the users list: 0 back, 1 reloads the saved and the account's playlists,
 * 2 opens the settings.
 */
public final class UsersListClickListener implements View.OnClickListener {

    public final UsersListActivity activity;
    public final int kind;

    public UsersListClickListener(UsersListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> activity.goBack();
            case 1 -> {
                activity.loadLocalUsers();
                activity.fetchPlaylist();
            }
            default -> activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }
}
