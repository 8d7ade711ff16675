package vpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.handlers.HelpClickListener;

/**
 * Hands a VPN profile to the OpenVPN client the help screen points to. The profile text, with the
 * user name and password put inline as its auth-user-pass block, is written to the app's cache
 * and opened by the client through the app's file provider. Without the client installed, its
 * store page opens instead.
 */
public final class VpnLauncher {

    private VpnLauncher() {
    }

    /**
     * Same as launch.
     */
    public static void start(Activity activity, String config, String username, String password) {
        launch(activity, config, username, password);
    }

    public static void launch(Activity activity, String config, String username, String password) {
        // A bare "auth-user-pass" line would ask the client for the credentials; it gives way to
        // the inline block below.
        StringBuilder profile = new StringBuilder();
        // Only a line that is exactly "auth-user-pass" after trimming is dropped, so a trailing
        // "\r" still matches. A line naming a credentials file is kept. Each kept line gets its
        // own '\n'.
        for (String line : config.split("\n")) {
            if (!line.trim().equals("auth-user-pass")) {
                profile.append(line).append('\n');
            }
        }
        profile.append("<auth-user-pass>\n").append(username).append('\n').append(password)
                .append("\n</auth-user-pass>\n");

        File dir = new File(activity.getCacheDir(), "vpn");
        File file = new File(dir, "profile.ovpn");
        try {
            // A folder that is missing and can't be made goes the same way as a failed write: a
            // toast, and no client is started.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("no cache folder");
            }
            // Each call overwrites the profile of the previous one.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(profile.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
            return;
        }

        // The authority must match a provider declared for this package whose paths cover the
        // cache "vpn" folder; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The read grant lets the client open the content URI without storage permission.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/x-openvpn-profile")
                .setPackage(HelpClickListener.VPN_CLIENT_PACKAGE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The market scheme needs a store app; without one the web store page is tried.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + HelpClickListener.VPN_CLIENT_PACKAGE)));
            } catch (ActivityNotFoundException e2) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + HelpClickListener.VPN_CLIENT_PACKAGE)));
            }
        }
    }
}
