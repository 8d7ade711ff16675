/*
 * Click handler for the local storage screen. Mode 0 opens the system video picker once storage
 * permission is granted. Any other mode signs out by setting login_type to "none", returning to
 * SelectPlayerActivity and finishing this screen.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import r5.LogoutHelper;

public final class LocalStorageClickListener implements View.OnClickListener {

    public final int mode;

    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: { // Pick a video
                // A false result ends the click without launching the picker.
                if (!activity.checkStoragePermission()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // The chosen video comes back through the launcher's registered callback, not
                // through this method.
                activity.videoPickerLauncher.launch(intent);
                break;
            }

            default: { // Sign out
                new LogoutHelper(activity, 18);
                SharedPreferences prefs = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // apply writes to disk in the background, but the in-memory value is updated
                // before the next screen starts.
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP removes any activities above an existing SelectPlayerActivity in the
                // task, and finish also removes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
