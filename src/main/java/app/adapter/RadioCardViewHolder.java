/*
 * Keeps a radio card's rounded logo image and card view; RadioAdapter sizes both to its column
 * width and puts the click listener on the card.
 */
package app.adapter;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class RadioCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageViewRound logoImage;
    public final View cardView;

    public RadioCardViewHolder(View view) {
        super(view);
        this.logoImage = view.findViewById(R.id.iv_radio_list);
        this.cardView = view.findViewById(R.id.fd_radio_card);
    }
}
