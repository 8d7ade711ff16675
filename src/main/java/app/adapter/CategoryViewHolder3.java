/*
 * Holds the title text, icon and container views of one category row. They are looked up once when
 * the holder is created, so each rebind reuses them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class CategoryViewHolder3 extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public CategoryViewHolder3(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id.
        title = itemView.findViewById(R.id.tv_cat);
        icon = itemView.findViewById(R.id.iv_catch_up);
        container = itemView.findViewById(R.id.rl_cat);
    }
}
