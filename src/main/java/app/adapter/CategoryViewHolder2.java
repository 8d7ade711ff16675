/*
 * Finds a category row's count text, plus a label and divider for mobile and a label and divider
 * for TV, once when the holder is built.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

public final class CategoryViewHolder2 extends ListItemHolder {
    public final TextView countView, mobileLabel, tvLabel;
    public final View mobileDivider, tvDivider;
    public CategoryViewHolder2(View view) {
        super(view);
        this.mobileLabel = view.findViewById(R.id.tv_cat_mob);
        this.mobileDivider = view.findViewById(R.id.vw_cat_mob);
        this.tvLabel = view.findViewById(R.id.tv_cat_tv);
        this.tvDivider =  view.findViewById(R.id.vw_cat_tv);
        this.countView = view.findViewById(R.id.tv_cat_count);
    }
}
