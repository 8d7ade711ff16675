/*
 * Looks up the container, icon and text views by id once, in the constructor, and keeps them
 * final; the inflated view must contain all three ids or the missing field stays null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class ClearViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout clearContainer;
    public final ImageView iconView;
    public final TextView clearView;

    public ClearViewHolder(View view) {
        super(view);
        this.clearView = view.findViewById(R.id.tv_clear);
        this.iconView = view.findViewById(R.id.iv_icon);
        this.clearContainer = view.findViewById(R.id.rl_clear);
    }
}
