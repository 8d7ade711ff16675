package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import java.util.List;

import app.ui.PagedAdapter;
import imaging.ImageLoader;
import imaging.ImageRequest;
import app.ui.clicks.ClickDispatcher;
import model.LiveItem;
import lantevik.streambox.utils.helper.DatabaseHelper;
import androidx.recyclerview.widget.RecyclerView;
import recycler.ListItemHolder;

/**
 * Channel grid adapter that binds cards and pre-fetches channel logos ahead of display.
 */
public final class ChannelAdapter extends RecyclerView.Adapter<ListItemHolder> implements PagedAdapter {

    public final List items;
    public final action.ActionListener clickListener;
    public final int layoutId;
    public final boolean isTvBox;
    public final int columnWidth;
    /** Live channel rows show the favourite marker and use the sized card layout. */
    public final boolean liveMode;
    public final DatabaseHelper favoriteHelper;

    public ChannelAdapter(Context context, List items, action.ActionListener clickListener, int layoutId) {
        this.items = items;
        this.clickListener = clickListener;
        this.layoutId = layoutId;
        isTvBox = DeviceUtils.isTvBox(context);
        // TV boxes use 8 columns and other devices 7.
        int columns = isTvBox ? 8 : 7;
        columnWidth = DeviceUtils.getColumnWidth(context, columns, 0);
        // Only live channel rows carry the favourite marker; the helper is only
        // allocated for them.
        liveMode = layoutId == R.layout.row_live_channel;
        // Helper is null when not in live mode, and binding checks for that.
        favoriteHelper = liveMode ? new DatabaseHelper(context) : null;
        // Ids are the positions, so an item that moves keeps the id of its old slot.
        setHasStableIds(true);
    }

    // Card layout sizing

    /**
     * Splits a fifth of the parent's content width (or {@code mWidth} before the parent
     * is measured) into the card width (123/139 of it) and the surrounding gap, applies
     * the gap as margins and the stroke inset as card frame padding, and returns the
     * card width.
     */
    public static int applyCardLayout(ViewGroup parent, View view, int mWidth, boolean isLiveRow) {
        int availableWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (availableWidth > 0) {
            // Integer division. Example: 1000 px available gives 200 per card slot, so cardWidth =
            // round(200 × 123 / 139) = 177 and gap = 23.
            mWidth = availableWidth / 5;
        }
        int cardWidth = Math.round(mWidth * 123f / 139f);
        int gap = mWidth - cardWidth;

        float density = view.getResources().getDisplayMetrics().density;
        int stroke;
        if (isLiveRow) {
            // The stroke is at most 5 dp and never more than half the gap, so the margin below
            // stays at or above zero.
            stroke = Math.min(Math.round(density * 5f), gap / 2);
        } else {
            stroke = 0;
        }
        // Continuing the example on a TV box: stroke = min(5 dp, 11) and margin = 11 − stroke.
        int margin = Math.max(0, gap / 2 - stroke);

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
        View cardContainer = view.findViewById(R.id.card_container);
        if (cardContainer != null) {
            // Padding is cleared so the card is sized by sizeCardViews alone.
            cardContainer.setPadding(0, 0, 0, 0);
        }
        View cardFrame = view.findViewById(R.id.card_frame);
        if (cardFrame != null) {
            cardFrame.setPadding(stroke, stroke, stroke, stroke);
        }
        return cardWidth;
    }

    public static int heightForWidth(int cardWidth) {
        // 140:123 card aspect.
        return Math.round(cardWidth * 140f / 123f);
    }

    /**
     * Pin {@code R.id.card_container} to exactly {@code cardWidth × cardHeight}, and
     * rescale the chrome (corner radius, favourite icon, title size) against a 123 wide
     * design so it stays proportionate; every value scales by {@code cardWidth / 123}.
     */
    public static void sizeCardViews(View view, int cardWidth, int cardHeight) {
        final float designedWidth = 123f;
        // Example: a card 246 wide gives scale 2, so the corners are 28, the favourite icon 30 and
        // the title 26 px.
        float scale = cardWidth / designedWidth;

        View container = view.findViewById(R.id.card_container);
        if (container != null) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            container.setLayoutParams(lp);
            Drawable bg = container.getBackground();
            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg.mutate())
                        .setCornerRadius(14f * scale);
            }
            container.setClipToOutline(true);
        }
        View fav = view.findViewById(R.id.iv_live_fav);
        if (fav != null && fav.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fav.getLayoutParams();
            int size = Math.round(15f * scale);
            int inset = Math.round(5f * scale);
            lp.width = size;
            lp.height = size;
            lp.setMargins(inset, inset, inset, inset);
            // The start and end margins are set too, so they do not override the left and right
            // ones.
            lp.setMarginStart(inset);
            lp.setMarginEnd(inset);
            fav.setLayoutParams(lp);
        }
        TextView title = view.findViewById(R.id.tv_movie_title);
        if (title != null) {
            // The size is in px because the scale is based on pixel widths.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13f * scale);
            if (title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams tlp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                tlp.topMargin = Math.round(5f * scale);
                title.setLayoutParams(tlp);
            }
        }
    }

    /**
     * Fetches the logos of the items in the given range ahead of binding.
     */
    @Override
    public void insertRange(int positionStart, int range) {
        // The range is clamped to the list bounds at both ends, so out-of-range values are
        // allowed.
        int end = Math.min(items.size(), positionStart + range);
        for (int i = Math.max(0, positionStart); i < end; i++) {
            String logo = ((LiveItem) items.get(i)).streamIcon;
            if (logo != null && !logo.isEmpty()) {
                ImageRequest request = ImageLoader.getInstance().load(logo);
                Bitmap.Config config = Bitmap.Config.RGB_565;
                request.useRgb565();
                request.fetch();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position.
        return position;
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        MovieCardViewHolder2 movieHolder = (MovieCardViewHolder2) holder;
        LiveItem item = (LiveItem) items.get(position);

        // The title is hidden when the name is empty.
        if (item.name.isEmpty()) {
            movieHolder.titleView.setVisibility(View.GONE);
        } else {
            movieHolder.titleView.setVisibility(View.VISIBLE);
            movieHolder.titleView.setText(item.name);
            // Selected so a long name can scroll on live channel rows.
            if (layoutId == R.layout.row_live_channel) movieHolder.titleView.setSelected(true);
        }

        // The star row stays hidden; the favourite marker shows only for favourites.
        final View starLayout = movieHolder.starLayout;
        final ImageView favIcon = movieHolder.favIcon;
        final ImageViewRound moviePoster = movieHolder.poster;
        starLayout.setVisibility(View.GONE);
        if (favIcon != null) {
            // Hidden outside live mode and for any channel that is not a favourite.
            favIcon.setVisibility(favoriteHelper == null
                    || !favoriteHelper.hasFavLiveStream("fav_live", item.streamId)
                    ? View.GONE : View.VISIBLE);
        }

        // Load the logo, falling back to the placeholder.
        try {
            String imageUrl = item.streamIcon;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                Bitmap.Config config = Bitmap.Config.RGB_565;
                request.useRgb565();
                request.skipFade = true;
                request.placeholder(R.drawable.placeholder_live);
                request.error(R.drawable.placeholder_live);
                // A failure while loading falls back to the placeholder instead of failing the
                // bind.
                request.into(moviePoster, null);
            } else {
                moviePoster.setImageResource(R.drawable.placeholder_live);
            }
        } catch (Exception e) {
            moviePoster.setImageResource(R.drawable.placeholder_live);
        }

        // A new listener is set on each bind, replacing the one from the row's previous item.
        movieHolder.card.setOnClickListener(new ClickDispatcher(11, this, movieHolder));
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Live channel rows size the card against the measured parent.
        if (liveMode) {
            // The TV box flag controls whether a stroke inset is reserved around the card.
            int cardWidth = applyCardLayout(parent, view, columnWidth, isTvBox);
            int cardHeight = heightForWidth(cardWidth);
            sizeCardViews(view, cardWidth, cardHeight);
            return new MovieCardViewHolder2(view, cardWidth, cardHeight, true);
        }
        // Other layouts get square cards one column wide.
        return new MovieCardViewHolder2(view, columnWidth, columnWidth, false);
    }
}
