/*
 * Caches the views of a movie card row and sizes the poster and card to the width and height given
 * by the caller, once, when the holder is created. The sizes are also kept in fields.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class MovieViewHolder3 extends RecyclerView.ViewHolder {

    public final LinearLayout starContainer;
    public final View card;
    public final ImageViewRound poster;
    public final ImageView favIcon;
    public final int width;
    public final int height;
    public final TextView rating;
    public final TextView title;

    public MovieViewHolder3(View itemView, int width, int height) {
        super(itemView);
        this.starContainer = itemView.findViewById(R.id.ll_card_star);
        this.card = itemView.findViewById(R.id.fd_movie_card);
        this.poster = itemView.findViewById(R.id.iv_movie);
        this.favIcon = itemView.findViewById(R.id.iv_live_fav);
        this.width = width;
        this.height = height;

        // The poster and, in the else branch, the card share this one params object, so both get
        // the same size. For example, passing 200 and 300 gives a 200×300 poster and card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(layoutParams);

        // The new params keep the type the card already had, so its parent receives FrameLayout
        // params when it used them before. Otherwise the RelativeLayout params are reused.
        if (card.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            card.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else {
            card.setLayoutParams(layoutParams);
        }

        this.rating = itemView.findViewById(R.id.tv_movie_rating);
        this.title = itemView.findViewById(R.id.tv_movie_title);
    }
}
