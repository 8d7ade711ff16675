package results;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.handlers.VpnToastTask;
import lantevik.streambox.activity.OpenVPNActivity;

/**
 * Result of the VPN config file chooser (kind 24): the picked file's text becomes the config the
 * connect button uses (lastPath), with a success toast; an unreadable or empty file gets the
 * invalid-file toast. A cancelled chooser changes nothing.
 */
public final class ConnectionCheckCallback implements ActivityResultCallback<ActivityResult> {

    public final OpenVPNActivity activity;
    public final int kind;

    public ConnectionCheckCallback(OpenVPNActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled chooser, or one without a picked file, returns with no toast.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String config;
        // Any failure while reading counts as an empty file, so it gets the invalid-file toast
        // instead of escaping.
        try {
            config = activity.readUriText(uri);
        } catch (Exception e) {
            config = "";
        }
        if (TextUtils.isEmpty(config)) {
            new VpnToastTask(activity, 1).run();
        } else {
            // lastPath holds the config text itself, not a path.
            activity.lastPath = config;
            new VpnToastTask(activity, 0).run();
        }
    }
}
