/*
 * Keeps the views of a movie banner card, looked up once per holder: the clickable card container,
 * the main poster, the background image, the title, and the star row with its rating text.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final View cardContainer;
    public final ImageViewRound iv_movie, iv_home_post;
    public final TextView tv_movie_title, tv_movie_rating;
    /**
     * HomeListAdapter hides this row when the rating is exactly "0".
     */
    public final LinearLayout ll_card_star;

    public MovieViewHolder(View itemView) {
        super(itemView);
        cardContainer = itemView.findViewById(R.id.fd_movie_card);
        iv_movie = itemView.findViewById(R.id.iv_movie);
        iv_home_post = itemView.findViewById(R.id.iv_home_post);
        tv_movie_title = itemView.findViewById(R.id.tv_movie_title);
        ll_card_star = itemView.findViewById(R.id.ll_card_star);
        tv_movie_rating = itemView.findViewById(R.id.tv_movie_rating);
    }
}
