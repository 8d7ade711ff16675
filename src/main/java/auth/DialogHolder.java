package auth;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;

import app.settings.SessionPrefs;

/**
 * Static holders of the account screens: the one account dialog shown at a time, and the device's
 * MAC address with the network interfaces it is read from; also reads panel credentials from a
 * playlist link.
 */
public final class DialogHolder {

    /** The account dialog on screen (code, voucher); at most one is kept. */
    public static Dialog current;

    /** The device MAC, once SessionStore has read or derived it. */
    public static String deviceMac;

    /** Network interfaces whose hardware address is tried for the MAC, in this order. */
    public static final String[] interfaceNames = {"wlan0", "eth0"};

    private DialogHolder() {
    }

    /** Closes the held dialog, if any; a failing dismiss still clears the reference. */
    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // The window may already be gone with its activity.
            }
        }
    }

    /** The close and cancel buttons of the held dialog. */
    public static void close() {
        dismiss();
    }

    /**
     * Panel credentials in a link such as "http://host:port/get.php?username=NAME&password=PASS":
     * url is the scheme, host and port without the path. Null when the link has no host, user
     * name or password.
     */
    public static SessionPrefs parse(String link) {
        Uri uri = Uri.parse(link);
        if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String username = uri.getQueryParameter("username");
        String password = uri.getQueryParameter("password");
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return null;
        }
        String server = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        return new SessionPrefs(server, username, password);
    }
}
