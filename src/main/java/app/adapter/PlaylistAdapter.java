/*
 * Lists saved playlist profiles with one extra "add" row appended after them, and loads each
 * profile's expiry in the background. Profile rows show a type label, the user name and an expiry
 * line. Expiry text comes from a static cache keyed by the playlist's display name, or else from
 * an ExpiryFetcher task on a two-thread pool shared by every adapter instance. A click on the add
 * row calls showDialogAdd on the listener, profile clicks and long clicks go through handler
 * objects, and deletePlaylist sends a remote delete request.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.MultiCallback;
import app.settings.ExpiryFetcher;
import app.ui.callbacks.CallbackHub;
import auth.ApiClient;
import auth.SessionStore;
import models.Playlist;
import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Adapter for the playlist profiles, followed by an "add" row.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw list whose elements are cast to Playlist during bind.
     */
    public final List playlists;
    public final MultiCallback listener;
    public final Context context;
    public final DatabaseHelper helper;
    /**
     * Compared against each playlist's display name to decide which row is activated.
     */
    public final String selectedKey;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cache: playlist key → expiry string ("" = no expiry).
     */
    public static final ConcurrentHashMap<String, String> expiryCache = new ConcurrentHashMap<>();

    /** Single shared thread pool for expiry requests. */
    public static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(2);

    public PlaylistAdapter(Context context, ArrayList playlists, String selectedKey, MultiCallback listener) {
        this.playlists = playlists;
        this.listener = listener;
        this.context = context;
        this.selectedKey = selectedKey;
        this.helper = new DatabaseHelper(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add row, so an empty list still shows one row.
        return playlists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is always last: with 3 playlists, position 3 is type 1.
        return position < playlists.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.row_users_add, parent, false);
            return new AddUserViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_users_profile, parent, false);
            return new UserViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has no data to bind, only the click that opens the add dialog.
        if (holder instanceof AddUserViewHolder) {
            ((AddUserViewHolder) holder).rl_add_bg.setOnClickListener(v -> listener.showDialogAdd());
            return;
        }
        UserViewHolder userHolder = (UserViewHolder) holder;
        Playlist playlist  = (Playlist) playlists.get(position);
        String selectKey   = playlist.type;
        String displayName = playlist.anyName;

        // A null type maps to "" and so gets no subtitle.
        if (selectKey == null) selectKey = "";

        String displayType;
        switch (selectKey) {
            case "stream"   -> displayType = "1-stream";
            case "playlist" -> displayType = "M3U Playlist";
            default         -> displayType = "";
        }

        final TextView tvSub   = userHolder.subtitleView;
        final View     tvExp   = userHolder.expiryView;
        final View     rlUsers = userHolder.background;

        // ── 1. Instant fields ───────────────────────────────────────────
        tvSub.setText(displayType);
        // The subtitle is hidden when the type is neither "stream" nor "playlist".
        tvSub.setVisibility(displayType.isEmpty() ? View.GONE : View.VISIBLE);

        String email = playlist.userName;
        userHolder.nameView.setText(email != null ? email : "");

        // ── 2. Expiry: show cached value, or start fetch ────────────────
        tvExp.setTag(displayName);

        // Cached values are never null, because ConcurrentHashMap rejects null values, so
        // bindExpiry can call isEmpty safely.
        String cached = expiryCache.get(displayName);
        if (cached != null) {
            bindExpiry(userHolder, cached);
        } else {
            // Hide expiry while fetching
            tvExp.setVisibility(View.GONE);
            // The fetch runs on the shared pool and receives the adapter, the playlist, the cache
            // key and this holder.
            EXECUTOR.execute(new ExpiryFetcher(this, playlist, displayName, userHolder, 7));
        }

        // ── 3. Click ─────────────────────────────────────────────────────
        boolean isSelected = selectedKey != null && !selectedKey.isEmpty()
                && !"0".equals(selectedKey) && selectedKey.equals(displayName);
        rlUsers.setActivated(isSelected);
        rlUsers.setOnClickListener(new ItemClickHandler(3,this, userHolder));

        // ── 4. Long click ────────────────────────────────────────────────
        rlUsers.setOnLongClickListener(new OptionsLongClickListener(this, userHolder, 2));

    }
    /**
     * An empty string hides the line, and any other value shows as "Expires: " followed by the
     * value; a null argument throws.
     */
    public static void bindExpiry(UserViewHolder uh, String expiry) {
        if (expiry.isEmpty()) {
            uh.expiryView.setVisibility(View.GONE);
        } else {
            uh.expiryView.setText("Expires: " + expiry);
            uh.expiryView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Does nothing unless the playlist has a remote id above 0 and a non-empty JWT is stored; it
     * removes nothing locally.
     */
    public void deletePlaylist(Playlist playlist) {
        if (playlist.remoteId > 0) {
            String jwt = SessionStore.getInstance(context).jwtToken;
            if (jwt != null && !jwt.isEmpty()) {
                int id = playlist.remoteId;
                CallbackHub callback = new CallbackHub(playlist);
                JSONObject body = new JSONObject();
                try {
                    body.put("id", id);
                } catch (JSONException ignored) { }
                // Sends {"id": remoteId} to /playlist with DELETE, and the CallbackHub built for
                // this playlist handles the reply.
                ApiClient.enqueueRequest("DELETE", "/playlist", body, jwt, callback);
            }
        }
    }
}
