/*
 * Holder for a movie card that looks up its card, rounded poster, star row, rating text and title
 * once at construction; unlike MovieCardViewHolder2 it applies no sizing, so the inflated layout's
 * own dimensions are used.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

public final class MovieViewHolder2 extends ListItemHolder {

    public final View card;
    public final ImageViewRound poster;
    public final LinearLayout starLayout;
    public final TextView ratingView;
    public final TextView titleView;

    public MovieViewHolder2(View view) {
        super(view);

        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        starLayout = view.findViewById(R.id.ll_card_star);
        ratingView = view.findViewById(R.id.tv_movie_rating);
        titleView = view.findViewById(R.id.tv_movie_title);
    }
}
