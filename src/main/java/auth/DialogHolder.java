package auth;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SessionPrefs;
import app.ui.callbacks.CallbackHub;
import models.Playlist;

/**
 * Static holders of the account screens: the one account dialog shown at a time, and the device's
 * MAC address with the network interfaces it is read from; also moves playlists between this
 * device and the account as links.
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
        // The field is cleared before dismiss runs, so a dismiss that throws, or a listener that
        // calls back here, never finds the old dialog again.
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
        // getQueryParameter throws for an opaque link such as "mailto:x", so those links are
        // turned away first. Links without a host are turned away too, since there is no server to
        // build.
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

    /**
     * Sends a playlist kept only on this device to the account as {name, url}, so the account
     * lists it too. A panel login goes up as a link carrying its credentials, which parse reads
     * back when the account's list is merged and the two are linked. Nothing is sent without a
     * sign-in token.
     */
    public static void addPlaylist(Context context, String name, Playlist playlist) {
        String jwt = SessionStore.getInstance(context).jwtToken;
        // An empty token counts as signed out, the same as a null one.
        if (jwt == null || jwt.isEmpty()) {
            return;
        }
        String url = playlist.url;
        // Any type other than "playlist" is a panel login. Its user name and password are encoded
        // so that a & or = in them cannot split the query that parse reads back.
        if (!"playlist".equals(playlist.type)) {
            url = url + "/get.php?username=" + Uri.encode(playlist.userName) + "&password=" + Uri.encode(playlist.password);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("url", url);
        } catch (JSONException ignored) {
            // Only string values are put.
        }
        ApiClient.postRequest("/playlist", body, jwt, new CallbackHub(playlist));
    }
}
