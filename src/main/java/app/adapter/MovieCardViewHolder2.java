/*
 * Holder for a poster card that fixes the poster to the given width and height and sizes the
 * surrounding card to match. In portrait mode the card is exactly the poster size and the poster
 * is centre-cropped. In landscape mode the poster is fitted inside, the card grows outward over
 * its frame padding, and a stroke frame is drawn only while the card is focused. The card_frame
 * padding is read here, so it must be set before construction, as ChannelAdapter's applyCardLayout
 * does.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

public final class MovieCardViewHolder2 extends ListItemHolder {
    public final View card;
    public final ImageViewRound poster;
    public final TextView titleView;
    public final LinearLayout starLayout;
    // Favourite marker; may be missing from the layout.
    public final ImageView favIcon;

    /**
     * width and height are the poster size in pixels; landscape selects the framing branch.
     */
    public MovieCardViewHolder2(View view, int width, int height, boolean landscape) {
        super(view);

        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        titleView = view.findViewById(R.id.tv_movie_title);
        starLayout = view.findViewById(R.id.ll_card_star);
        favIcon = view.findViewById(R.id.iv_live_fav);

        RelativeLayout.LayoutParams posterLp = new RelativeLayout.LayoutParams(width, height);
        poster.setScaleType(landscape ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(posterLp);

        if (card.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams cardLp = (FrameLayout.LayoutParams) card.getLayoutParams();
            if (!landscape) {
                cardLp.width = width;
                cardLp.height = height;
            } else {
                View cardFrame = view.findViewById(R.id.card_frame);
                // If card_frame is missing, the inset is 0, so the outset is 0 and the card keeps
                // the poster size with zero margins.
                int inset = cardFrame != null ? cardFrame.getPaddingLeft() : 0;
                int strokeWidth = view.getResources().getDimensionPixelSize(R.dimen._2sdp);
                // The outset is the smaller of the stroke width and the frame inset; for example,
                // a 4 px stroke with a 3 px inset gives 3, so the card never grows past the
                // padding.
                int outset = Math.min(strokeWidth, inset);

                // Grow the card by the outset on each side and pull it back with negative margins.
                cardLp.width = width + outset * 2;
                // For example, a 200 × 228 poster with an outset of 3 becomes a 206 × 234 card,
                // offset by -3 on every side.
                cardLp.height = height + outset * 2;
                cardLp.setMargins(-outset, -outset, -outset, -outset);

                // Stroke shown only while focused; corner radius scaled from 14 at a width of 123.
                GradientDrawable strokeDrawable = new GradientDrawable();
                strokeDrawable.setColor(Color.TRANSPARENT);
                strokeDrawable.setStroke(strokeWidth, view.getContext().getColor(R.color.live_cat_selected));
                // Follows the 14-at-123 corner ratio, plus the outset, minus half the stroke; for
                // example, width 123, outset 3 and stroke 4 give 14 + 3 - 2 = 15.
                float cornerRadius = width / 123f * 14f + outset - strokeWidth / 2f;
                strokeDrawable.setCornerRadius(cornerRadius);

                StateListDrawable frameBackground = new StateListDrawable();
                // Only the focused state has an entry, so in any other state no drawable matches
                // and no frame is drawn.
                frameBackground.addState(new int[]{android.R.attr.state_focused}, strokeDrawable);
                card.setBackground(frameBackground);
            }
            card.setLayoutParams(cardLp);
        } else {
            // Cards whose layout params are not FrameLayout params take the poster's params
            // instead, getting the poster size with no landscape framing.
            card.setLayoutParams(posterLp);
        }
    }
}
