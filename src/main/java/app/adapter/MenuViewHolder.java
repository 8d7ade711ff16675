/*
 * Holds the container, label and icon of a menu row; the constructor leaves them null, and
 * HomeListAdapter assigns them after inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rl_setting;
    public TextView tv_setting;
    public ImageView iv_setting;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
