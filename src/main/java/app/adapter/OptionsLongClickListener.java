/*
 * Handles long presses that open a delete confirmation, with mode choosing the adapter and item
 * types. Mode 0 handles a VPN profile on the profile screen, mode 1 a list item, and any other
 * mode a playlist entry. Only mode 0 returns true and consumes the press.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.streambox.activity.OpenVPNProfileActivity;

import app.action.ActionHandler;
import app.callbacks.DialogHelper;
import app.list.DeleteCallback;
import holder.ListHolder;
import app.media.MultiCallback;
import model.VpnProfile;

public final class OptionsLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public OptionsLongClickListener(RecyclerView.Adapter adapter, Object item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                CastAdapter adapter = (CastAdapter) this.adapter;
                VpnProfile item = (VpnProfile) this.item;
                MultiCallback multiCallback = (MultiCallback) adapter.callback;
                DialogHelper.showDeleteDialog((OpenVPNProfileActivity) multiCallback.object,
                        new ActionHandler(7, multiCallback, item));
                return true;
            }
            case 1: {
                ListHolder adapter = (ListHolder) this.adapter;
                ListItem listItem = (ListItem) item;
                DialogHelper.showDeleteDialog((Context) adapter.context,
                        new ActionHandler(11, adapter, listItem));
                return false;
            }
            default: {
                PlaylistAdapter adapter = (PlaylistAdapter) this.adapter;
                // The position is read when the press happens rather than at bind time, so it
                // reflects later moves. RecyclerView returns NO_POSITION (-1) if the holder is no
                // longer bound.
                int position = ((UserViewHolder) this.item).getBindingAdapterPosition();
                DialogHelper.showDeleteDialog(adapter.context,
                        new DeleteCallback(position, 3, adapter));
                return false;
            }
        }
    }
}
