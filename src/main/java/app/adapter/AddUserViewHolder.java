/*
 * Holds the background view of the add-playlist row; PlaylistAdapter attaches a click that opens
 * the listener's add dialog.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class AddUserViewHolder extends RecyclerView.ViewHolder {
    public final View rl_add_bg;

    public AddUserViewHolder(View view) {
        super(view);
        rl_add_bg = view.findViewById(R.id.rl_add_bg);
    }
}
