/*
 * Click handler for two screens, picked by the constructor: on the playlist home screen, the
 * action code chooses which screen to open or the logout dialog, and on the add-playlist screen it
 * runs add, saved users or file browse. The add-screen constructor leaves activity null and the
 * playlist-screen constructor leaves addScreen null, so onClick checks addScreen first and
 * dispatches to the matching switch.
 */
package app.handlers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.callbacks.LoginDialog;
import app.loader.SeriesInfoTask;
import app.settings.SessionPrefs;
import connection.ConnectionCheckCallback;
import app.callbacks.DialogHelper;

import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class PlaylistClickListener implements View.OnClickListener {

    public final int action;
    public final PlaylistActivity activity;

    /** The add-playlist screen when these are its buttons, else null. */
    public final AddPlaylistActivity addScreen;

    public PlaylistClickListener(PlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
        this.addScreen = null;
    }

    /** The add-playlist screen's buttons: 2 adds the playlist, 3 opens the saved users, 4 picks a file. */
    public PlaylistClickListener(AddPlaylistActivity screen, int action) {
        this.action = action;
        this.activity = null;
        this.addScreen = screen;
    }

    @Override
    public final void onClick(View v) {
        // This must come before the switch below, which dereferences activity, and activity is
        // null for add-screen listeners.
        if (addScreen != null) {
            onAddScreenClick(addScreen);
            return;
        }
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 2:
                // The logout dialog receives a ConnectionCheckCallback on this activity with code
                // 25.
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
                    // Live TV and movies are both opened with pageType "playlist"; there is no
                    // series case.
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return;
                }
            // Any code other than 0 to 5, including negatives, opens the movie screen.
            default:
                {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "playlist");
                    activity.startActivity(intent);
                    return;
                }
        }
    }

    /**
     * Add (2) needs a name and, by mode, a picked file or a typed URL; the playlist is then loaded
     * and logged in through the same listener the saved-users list uses for playlists. Browse (4)
     * asks for storage access first below Android 13, else opens the document picker for
     * playlist files.
     */
    private void onAddScreenClick(AddPlaylistActivity screen) {
        switch (action) {
            case 2: {
                String name = screen.nameInput.getText().toString().trim();
                // browseMode is a Boolean, and a null value counts as URL mode.
                boolean fromFile = Boolean.TRUE.equals(screen.browseMode);
                String source = fromFile ? screen.selectedPath : screen.urlInput.getText().toString().trim();
                // Checks run in order (name, then source, then network) and only the first failure
                // is reported; both text inputs are trimmed, so whitespace-only input counts as
                // empty.
                if (name.isEmpty()) {
                    screen.nameInput.setError(screen.getString(R.string.err_cannot_empty));
                    screen.nameInput.requestFocus();
                } else if (source.isEmpty()) {
                    if (fromFile) {
                        Toasty.makeText(screen, true, screen.getString(R.string.err_file_invalid), 0);
                    } else {
                        screen.urlInput.setError(screen.getString(R.string.err_cannot_empty));
                        screen.urlInput.requestFocus();
                    }
                } else if (!fromFile && !NetworkUtils.isConnected(screen)) {
                    Toasty.makeText(screen, screen.getString(R.string.err_internet_not_connected), 0);
                } else {
                    // SeriesInfoTask gets the file flag and the name, plus a SessionPrefs built
                    // from a LoginDialog for the same name, the source and code 10.
                    new SeriesInfoTask(screen, fromFile, name,
                            new SessionPrefs(screen, new LoginDialog(screen, name), source, 10)).execute();
                }
                return;
            }
            case 3: {
                Intent intent = new Intent(screen, UsersListActivity.class);
                intent.putExtra("from", "app");
                screen.startActivity(intent);
                return;
            }
            // Any action other than 2 or 3 runs the browse path.
            default: {
                // Below Android 13, a missing read-storage permission sends the request through
                // filePickerLauncher and returns, so the picker is not opened on this click.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(screen, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    screen.filePickerLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, AddPlaylistActivity.MIME_TYPES);
                screen.documentPickerLauncher.launch(intent);
            }
        }
    }
}
