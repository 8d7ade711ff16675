/*
 * Handles two kinds of activity result for the playlist-adding screen, chosen by the kind field.
 * Kind 0 treats the result as a permission Boolean and only shows a toast. Any other kind treats
 * it as a file picker result. On RESULT_OK with a Uri whose display name contains ".m3u", it
 * stores the Uri string in the activity's selectedPath, shows the name in tvBrowse and gives the
 * browse button the success background. Otherwise it shows an invalid-file toast.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import files.FileUtils;
import lantevik.streambox.activity.AddPlaylistActivity;

public final class FilePickResultCallback implements ActivityResultCallback {

    /**
     * Must match the launcher this callback was registered with, because each branch casts result
     * to a different type and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final AddPlaylistActivity activity;

    public FilePickResultCallback(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                // A null result counts as refused, since Boolean.TRUE.equals(null) is false.
                Boolean isGranted = (Boolean) result;
                Toast.makeText(activity, Boolean.TRUE.equals(isGranted) ? "Permission granted" : activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                // Cancelled picks, an Intent with no data and a null Uri all end here silently,
                // with no toast.
                if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                String displayName = FileUtils.getFileName(activity, uri);
                                // This is a substring test, so names such as "list.m3u8" or
                                // "a.m3u.txt" pass, while a null name is rejected.
                                if (displayName != null && displayName.contains(".m3u")) {
                                    activity.selectedPath = uri.toString();
                                    activity.tvBrowse.setText(displayName);
                                    activity.browseButton.setBackgroundResource(R.drawable.focused_btn_success);
                                    Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                                } else {
                                    Toasty.makeText(activity, true, activity.getString(R.string.err_file_invalid), 0);
                                }
                            } catch (Exception e) {
                                // Any exception while resolving the name gives the same toast as a
                                // rejected name, so the user cannot tell the two apart.
                                Toasty.makeText(activity, true, activity.getString(R.string.err_file_invalid), 0);
                            }
                        }
                    }
                }
            }
        }
    }
}
