/*
 * Holds the label, container, locked and hidden badges and the selection marker of one selectable
 * category row, each found once by id when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class CategorySelectViewHolder extends RecyclerView.ViewHolder {
    public final TextView checkboxText;
    public final RelativeLayout checkboxLayout;
    public final ImageView lockedIcon;
    public final ImageView hiddenIcon;
    public final View selectedView;

    /**
     * findViewById returns null for an id the inflated layout lacks, so this holder expects a row
     * layout containing all five ids.
     */
    public CategorySelectViewHolder(@NonNull View itemView) {
        super(itemView);
        checkboxText = itemView.findViewById(R.id.tv_checkbox);
        lockedIcon = itemView.findViewById(R.id.iv_cat_locked);
        hiddenIcon = itemView.findViewById(R.id.iv_cat_hidden);
        selectedView = itemView.findViewById(R.id.v_cat_selected);
        checkboxLayout = itemView.findViewById(R.id.rl_checkbox);
    }
}
