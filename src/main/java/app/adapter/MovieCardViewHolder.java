package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

/**
 * Holder for one downloaded video card of row_list_movie: the poster, the title and the star
 * badge, which download cards keep hidden.
 */
public final class MovieCardViewHolder extends RecyclerView.ViewHolder {
    public final View cardContainer;
    public final ImageView itemImg;
    public final TextView title;
    public final View tvBadge;

    /**
     * Views are looked up once per holder and reused when the card is rebound.
     */
    public MovieCardViewHolder(View itemView) {
        super(itemView);
        cardContainer = itemView.findViewById(R.id.fd_movie_card);
        itemImg = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        // The badge is held as a plain View because only its visibility is changed, and download
        // cards keep it hidden.
        tvBadge = itemView.findViewById(R.id.ll_card_star);
    }
}
