/*
 * A row holder with public, non-final fields for a logo, container, title and subtitle; the
 * constructor leaves all of them null, so code must assign them before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageViewRound logo;
    public LinearLayout container;
    public TextView subtitle;
    public TextView title;

    public ItemViewHolder(View view) {
        super(view);
    }
}
