/*
 * Caches the views of a movie card row: the clickable card, the rounded poster, the star container
 * with its rating text, and the title. They are looked up once per inflated view and reused on
 * every rebind.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class MovieCardViewHolder3 extends RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final LinearLayout starContainer;
    public final TextView rating;
    public final TextView title;

    public MovieCardViewHolder3(View itemView) {
        super(itemView);
        // Each id must exist in the inflated layout. Otherwise findViewById gives null and binding
        // this field throws.
        this.card = itemView.findViewById(R.id.fd_movie_card);
        this.poster = itemView.findViewById(R.id.iv_movie);
        this.starContainer = itemView.findViewById(R.id.ll_card_star);
        this.rating = itemView.findViewById(R.id.tv_movie_rating);
        this.title = itemView.findViewById(R.id.tv_movie_title);
    }
}
