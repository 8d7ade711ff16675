/*
 * One adapter serves two lists, and the constructor used decides which. Mode 0 shows category
 * filter rows with lock, hidden and selected markers. Mode 1 shows a series' episodes with a
 * thumbnail, a number, watched state and duration. mode picks the holder type, the binding and the
 * item count. dataSource and dbHelper change meaning with the mode: dataSource is the list or the
 * activity, and dbHelper is an item compared by identity or a DatabaseHelper. Clicks go through
 * ClickDispatcher codes 10 and 17, and long presses in mode 0 through ItemLongClickListener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionCheckCallback;
import app.handlers.ImageLoadCallback;
import app.handlers.SeriesEpisodePlayCallback;
import app.ui.clicks.ClickDispatcher;
import model.CategoryItem;
import model.SeriesEpisode;
import app.task.dispatch.AnimationEndAction;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import pe.l0_2;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Object listener;
    /**
     * 0 for category filter rows, 1 for episode rows; it is fixed by the constructor.
     */
    public final int mode;
    public Object dataSource;
    public Object dbHelper;
    public String seriesId;

    /**
     * Episode mode, which builds a DatabaseHelper to look up saved playback positions for the
     * watched label.
     */
    public EpisodeAdapter(DetailsSeriesActivity detailsSeriesActivity, ArrayList arrayList, String seriesId, SeriesEpisodePlayCallback seriesEpisodePlayCallback) {
        this.mode = 1;
        this.dataSource = detailsSeriesActivity;
        this.items = arrayList;
        this.listener = seriesEpisodePlayCallback;
        this.seriesId = seriesId;
        this.dbHelper = new DatabaseHelper(detailsSeriesActivity);
    }

    /**
     * Category mode: items and dataSource are the same list, and dbHelper starts null, so no row
     * shows as selected until it is assigned.
     */
    public EpisodeAdapter(ArrayList arrayList, ConnectionCheckCallback connectionCheckCallback) {
        this.mode = 0;
        this.seriesId = "";
        this.items = arrayList;
        this.dataSource = arrayList;
        this.listener = connectionCheckCallback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                return new CategorySelectViewHolder(l0_2.e(viewGroup, R.layout.row_cat_filter, viewGroup, false));
            default:
                return new EpisodeViewHolder(l0_2.e(viewGroup, R.layout.row_list_episodes, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int flag = this.mode;
        switch (flag) {
            case 0:
                CategorySelectViewHolder selectHolder = (CategorySelectViewHolder) holder;
                // dataSource is cast to List, which holds only in mode 0.
                CategoryItem item = (CategoryItem) ((List) this.dataSource).get(position);
                View checkboxLayout = selectHolder.checkboxLayout;
                TextView checkboxText = selectHolder.checkboxText;

                checkboxText.setText(item.name);
                selectHolder.lockedIcon.setVisibility(item.locked ? View.VISIBLE : View.GONE);
                selectHolder.hiddenIcon.setVisibility(item.hidden ? View.VISIBLE : View.GONE);
                selectHolder.itemView.setAlpha(item.hidden ? 0.5f : 1.0f);
                // A row shows its selected marker only when it is the very same object as
                // dbHelper.
                selectHolder.selectedView.setVisibility(item == this.dbHelper ? View.VISIBLE : View.GONE);

                checkboxLayout.setOnClickListener(new ClickDispatcher(10, this, item));
                checkboxLayout.setOnLongClickListener(new ItemLongClickListener(this, item, selectHolder, 0));
                return;
            default:
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) this.dataSource;
                SeriesEpisode episode = (SeriesEpisode) this.items.get(position);

                try {
                    String image = episode.image;
                    // When there is no image, the end action (code 29) runs at once; otherwise it
                    // runs through ImageLoadCallback after Picasso finishes.
                    AnimationEndAction endAction = new AnimationEndAction(29, this, episodeHolder);
                    if (TextUtils.isEmpty(image)) {
                        endAction.run();
                    } else {
                        RequestCreator request = Picasso.get().load(image);
                        // The image is decoded at 450x300 and then center-cropped to fill the
                        // view.
                        request.resize(450, 300);
                        request.centerCrop();
                        request.placeholder(R.drawable.placeholder_horizontal);
                        request.error(R.drawable.placeholder_horizontal);
                        request.into(episodeHolder.icon, new ImageLoadCallback(endAction, 8));
                    }
                } catch (Exception e) {
                }

                TextView title = episodeHolder.title;
                TextView duration = episodeHolder.duration;

                // The title is the 1-based row number, not the episode's own title; position 0
                // shows episode 1.
                title.setText(seriesActivity.getString(R.string.episode_label, Integer.valueOf(position + 1)));

                try {
                    // An episode counts as watched when its stored seek value is above 0; any
                    // lookup error counts as unwatched.
                    flag = ((DatabaseHelper) this.dbHelper).getSeekData("epi_seek", episode.id, episode.title) > 0 ? 1 : 0;
                } catch (Exception e) {
                    flag = 0;
                }
                episodeHolder.watchedStatus.setText(seriesActivity.getString(flag != 0 ? R.string.watched : R.string.unwatched));

                try {
                    // An empty formatted duration or a formatting error hides the duration view.
                    String durationStr = FormatUtils.formatTimeDuration(episode.duration);
                    if (TextUtils.isEmpty(durationStr)) {
                        duration.setVisibility(View.GONE);
                    } else {
                        duration.setVisibility(View.VISIBLE);
                        duration.setText(durationStr);
                    }
                } catch (Exception e2) {
                    duration.setVisibility(View.GONE);
                }

                episodeHolder.itemView.setOnClickListener(new ClickDispatcher(17, this, episodeHolder));
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts dataSource and mode 1 counts items.
        switch (this.mode) {
            case 0:
                return ((List) this.dataSource).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Mode 1 uses the position as the id; mode 0 keeps RecyclerView's default, which returns
        // NO_ID.
        switch (this.mode) {
            case 0:
                return super.getItemId(position);
            default:
                return position;
        }
    }

    /**
     * Finds the item in dataSource with equals and rebinds only that row; a null or absent item
     * does nothing. It expects mode 0, where dataSource is the list.
     */
    public void refreshItem(CategoryItem viewInfo) {
        if (viewInfo != null) {
            int indexOf = ((List) this.dataSource).indexOf(viewInfo);
            if (indexOf >= 0) {
                notifyItemChanged(indexOf);
            }
        }
    }
}
