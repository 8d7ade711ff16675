/*
 * Looks up a card row's eight child views by id once, in the constructor, so the thumbnail, title,
 * subtitle, recency and status text, favourite icon and watch progress can be set later without
 * repeated searches. Every field is final and assigned only here, so an id missing from the
 * inflated layout leaves its field null for good.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class MovieCardViewHolder4 extends RecyclerView.ViewHolder {
    public final View cardView;
    public final TextView recencyView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView favoriteIcon;
    public final TextView statusView;
    public final ProgressBar progressBar;

    public MovieCardViewHolder4(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.fl_card);
        thumbnailView = itemView.findViewById(R.id.iv_thumb);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_sub);
        recencyView = itemView.findViewById(R.id.tv_recency);
        favoriteIcon = itemView.findViewById(R.id.iv_fav);
        statusView = itemView.findViewById(R.id.tv_status);
        progressBar = itemView.findViewById(R.id.pb_watch);
    }
}
