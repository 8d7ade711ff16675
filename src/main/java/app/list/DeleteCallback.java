package app.list;

import java.util.List;

import app.adapter.PlaylistAdapter;
import app.callbacks.ActionCallback;
import models.Playlist;

/**
 * Confirmed delete of the saved login at {@code position} of the playlist profiles list: the
 * server copy is removed first (when it has one), then the local rows, then the row itself.
 */
public final class DeleteCallback implements ActionCallback {

    public final int position;
    /** What the row holds; 3 is a playlist profile, the only kind this list shows. */
    public final int kind;
    public final PlaylistAdapter adapter;

    public DeleteCallback(int position, int kind, PlaylistAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        List playlists = adapter.playlists;
        // A position outside the current list deletes nothing, neither on the server nor locally.
        if (position < 0 || position >= playlists.size()) {
            return;
        }
        Playlist playlist = (Playlist) playlists.get(position);
        // Order: server copy, local rows, then the cached expiry keyed by the login's name. The
        // row leaves the list before notifyItemRemoved so the adapter's count already matches.
        adapter.deletePlaylist(playlist);
        adapter.helper.removePlaylistData(playlist.id);
        PlaylistAdapter.expiryCache.remove(playlist.anyName);
        playlists.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
