package app.settings;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import androidx.nemosofts.utils.FormatUtils;

import app.adapter.PlaylistAdapter;
import app.adapter.UserViewHolder;
import app.compat.DispatchRunnable;
import app.ui.AppUtils;
import models.Playlist;

/**
 * Kind 7: asks a server account's player_api.php for its user_info and posts the expiry date,
 * formatted like "March 05, 2026", to the profile row. An account without an expiry, and an M3U
 * playlist, get "" (the row hides the date). Answers are kept in
 * {@link PlaylistAdapter#expiryCache}; a failed request is not cached, so the next bind asks again.
 */
public final class ExpiryFetcher implements Runnable {

    public final PlaylistAdapter adapter;
    public final Playlist playlist;
    /** The row's tag; the result is dropped if the row was rebound meanwhile. */
    public final String tag;
    public final UserViewHolder holder;
    /** 7: fetch a profile's expiry. */
    public final int kind;

    public ExpiryFetcher(PlaylistAdapter adapter, Playlist playlist, String tag, UserViewHolder holder, int kind) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.tag = tag;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        String expiry;
        // M3U playlists and entries without a server address have no account to ask.
        if ("playlist".equals(playlist.type) || playlist.url == null || playlist.url.isEmpty()) {
            expiry = "";
        } else {
            try {
                expiry = fetchExpiry();
            } catch (Exception e) {
                // The return skips the cache write below, so the row asks again on its next bind.
                adapter.handler.post(new DispatchRunnable(adapter, tag, holder, ""));
                return;
            }
        }
        // A row without a tag cannot be looked up again, so its answer is not kept.
        if (tag != null) {
            PlaylistAdapter.expiryCache.put(tag, expiry);
        }
        adapter.handler.post(new DispatchRunnable(adapter, tag, holder, expiry));
    }

    /** Throws when the server gives no usable answer, so the result is not cached. */
    private String fetchExpiry() throws Exception {
        // Adds the slash only when it is missing, e.g. "host:8080" becomes "host:8080/".
        String base = playlist.url.endsWith("/") ? playlist.url : playlist.url + "/";
        // Credentials are URL-encoded so characters such as & or + do not break the query; a null
        // one is sent empty.
        String address = base + "player_api.php?username="
                + URLEncoder.encode(playlist.userName == null ? "" : playlist.userName, StandardCharsets.UTF_8)
                + "&password="
                + URLEncoder.encode(playlist.password == null ? "" : playlist.password, StandardCharsets.UTF_8);
        // fetchText gives "" for a failed request; the JSON parse below then throws.
        JSONObject userInfo = new JSONObject(AppUtils.fetchText(address)).optJSONObject("user_info");
        // isNull catches a JSON null, which optString would turn into the text "null".
        String expDate = userInfo == null || userInfo.isNull("exp_date") ? "" : userInfo.optString("exp_date", "");
        // A missing or zero date means the account never expires.
        if (expDate.isEmpty() || expDate.equals("0") || expDate.equals("null")) {
            return "";
        }
        return FormatUtils.convertIntToDate(expDate, "MMMM dd, yyyy");
    }
}
