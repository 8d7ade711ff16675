/*
 * Runs a delete the user has already confirmed, chosen by kind. Kind 7 rewrites the stored OpenVPN
 * profile list without the chosen profile and refreshes the screen. Every other kind deletes the
 * pressed stream row from the database, then from the adapter. Both paths change storage first and
 * the visible list second, so the list is only updated after storage has been.
 */
package app.action;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ListItem;
import app.callbacks.ActionCallback;
import app.media.MultiCallback;
import holder.ListHolder;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import model.StreamItem;
import model.VpnProfile;

/**
 * Confirmed delete from a long-pressed row. Kind 7 removes an OpenVPN profile (owner is the
 * profile list's MultiCallback, item the VpnProfile); kind 11 removes a saved single stream
 * (owner is the stream list's ListHolder, item the pressed row).
 */
public final class ActionHandler implements ActionCallback {

    public final int kind;
    public final Object owner;
    public final Object item;

    public ActionHandler(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((MultiCallback) owner).object;
                VpnProfile profile = (VpnProfile) item;
                // Without a profile store, nothing is deleted or refreshed.
                if (activity.profileStore == null) {
                    return;
                }
                ArrayList<VpnProfile> profiles = activity.profileStore.loadProfiles();
                // Matches by id, so every stored entry with that id is dropped. A profile whose id
                // is null matches nothing, and the list is saved back unchanged.
                profiles.removeIf(p -> p.id != null && p.id.equals(profile.id));
                activity.profileStore.prefs.edit()
                        .putString("open_vpn_profiles", activity.profileStore.gson.toJson(profiles))
                        .apply();
                activity.refreshProfiles();
                break;
            }
            default: {
                ListHolder adapter = (ListHolder) owner;
                int position = ((ListItem) item).getBindingAdapterPosition();
                // The row is no longer bound (already removed or being rebound), so there is no
                // index to delete.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SingleStreamActivity activity = (SingleStreamActivity) adapter.context;
                StreamItem stream = (StreamItem) adapter.items.get(position);
                // The stream is read at its position before that position is removed below;
                // deleting by its id clears the stored copy.
                activity.streamAdapter.database.delete("single", "id=?", new String[]{stream.id});
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                activity.updateEmptyState();
                break;
            }
        }
    }
}
