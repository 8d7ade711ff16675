/*
 * Holds the container, name label and catch-up icon of one category row, found once by id.
 * CatchUpCategoryAdapter binds the name and icon and puts its click handler on the container.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout categoryLayout;
    public final TextView categoryText;
    public final ImageView catchUpIcon;

    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        categoryText = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        categoryLayout = itemView.findViewById(R.id.rl_cat);
    }
}
