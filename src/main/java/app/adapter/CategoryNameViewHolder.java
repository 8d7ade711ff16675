/*
 * Finds a category row's name text and container layout once, so binding code does not need to
 * look them up again.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class CategoryNameViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final RelativeLayout container;

    public CategoryNameViewHolder(View view) {
        super(view);
        this.name = view.findViewById(R.id.tv_category_name);
        this.container = view.findViewById(R.id.rl_category);
    }
}
