/*
 * Binds a list of CategoryItem rows into a RecyclerView, showing either a TV label or a mobile
 * label depending on whether the device is a TV box. Two lists are kept: originalItems, fixed at
 * construction, and items, the list that is counted and bound. A single selected index drives the
 * highlight colour and divider visibility, and on TV it also drives focus. setSelectedPosition and
 * selectByKey change that index and rebind every row. Clicks, long presses and focus changes are
 * forwarded through listener objects that receive the adapter, the holder and the item.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import app.list.LongClickHandler;
import model.CategoryItem;
import androidx.recyclerview.widget.RecyclerView;
import recycler.ListItemHolder;
import androidx.core.widget.TextViewCompat;

public final class CategoryAdapter extends RecyclerView.Adapter<ListItemHolder> {

    public final Context context;
    public final ResultCallback clickListener;
    public final Boolean isTvBox;
    /**
     * Starts as the same list as items; findPositionByKey searches this list, so the index it
     * returns can differ from a displayed position once items is reassigned.
     */
    public final List originalItems;
    public final int layoutId;
    public final boolean liveStyle;
    public List items;
    public FilterAdapter filter;
    public LongClickHandler longClickHandler;
    public ItemSelectListener focusHandler;
    /**
     * -1 means no row is highlighted; any value outside 0 to size-1 likewise matches no row.
     */
    public int selectedPosition = -1;
    /**
     * When false, the selected row on TV is highlighted during bind without requestFocus being
     * called.
     */
    public Boolean autoFocus = true;

    /**
     * Uses the standard category row layout with live styling off.
     */
    public CategoryAdapter(Context context, ArrayList items, ResultCallback clickListener) {
        this(context, items, clickListener, R.layout.row_category, false);
    }

    /**
     * @param liveStyle apply the selected/unselected row styling with its own backgrounds.
     */
    public CategoryAdapter(Context context, List items, ResultCallback clickListener, int layoutId, boolean liveStyle) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        this.clickListener = clickListener;
        this.layoutId = layoutId;
        this.liveStyle = liveStyle;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    public Filter getFilter() {
        if (filter == null){
            // Created on first use and then reused for later calls.
            filter = new FilterAdapter(this, 1);
        }
        return filter;
    }

    /** Position of the category with this key in the full list, or -1. */
    public int findPositionByKey(String key) {
        // key must be non-null or equals throws; an item with a null id just fails to match, and
        // on duplicate ids the first one wins.
        for (int i = 0; i < originalItems.size(); i++) {
            if (key.equals(((CategoryItem) originalItems.get(i)).id)) return i;
        }
        return -1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Marks the row whose category matches {@code key} as the selected one, so it gets the
     * highlight (and, on TV, takes focus). When nothing matches, the selection is kept.
     */
    public void selectByKey(String key) {
        // Searches the shown list, not originalItems, so the stored index is a display position;
        // key must be non-null.
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(((CategoryItem) items.get(i)).id)) {
                selectedPosition = i;
                break;
            }
        }
        // Every row is rebound even when nothing matched, so the existing selection is redrawn
        // unchanged.
        notifyDataSetChanged();
    }

    /**
     * Loads a drawable and sizes it to the 12sdp row icon bounds.
     */
    public Drawable getScaledDrawable(int drawableId) {
        Drawable drawable = context.getDrawable(drawableId);
        if (drawable != null) {
            // The size is resolved to pixels for the current screen; the bounds must be set
            // because setCompoundDrawablesRelative draws with the drawable's existing bounds.
            int size = context.getResources().getDimensionPixelSize(com.beeplayer.pro.R.dimen._12sdp);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        CategoryViewHolder2 holder1 = (CategoryViewHolder2) holder;
        CategoryItem model = (CategoryItem) items.get(position);

        // Exactly one label is visible at a time, but both are bound below, so switching devices
        // only changes visibility.
        holder1.tvLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE :View.GONE);
        holder1.mobileLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE :View.VISIBLE);
        // This selected flag is separate from selectedPosition and does not mark the highlighted
        // row.
        if (layoutId == R.layout.row_live_category || layoutId == R.layout.row_movie_category){
            holder1.mobileLabel.setSelected(true);
            holder1.tvLabel.setSelected(false);
        }

        // Categories keyed "02" or "03" get the history icon, all others the folder icon;
        // icons are only shown on the movie category layout.
        boolean movieStyle = layoutId == R.layout.row_movie_category;
        int iconRes = R.drawable.ic_cat_folder;
        // A null id keeps the folder icon; the match is on the exact string, so "02" gets the
        // history icon but "2" does not.
        if (model.id != null) {
            if (model.id.equals("02") || model.id.equals("03")) {
                iconRes = R.drawable.ic_history;
            }
        }
        String catName = model.name;
        // The start slot holds the category icon, on the movie layout only; the end slot holds the
        // lock icon when the item is locked. Each call loads new drawable instances.
        holder1.mobileLabel.setCompoundDrawablesRelative(
                movieStyle ? getScaledDrawable(iconRes) : null, null, model.locked ? getScaledDrawable(R.drawable.ic_lock) : null, null);
        holder1.tvLabel.setCompoundDrawablesRelative(
                movieStyle ? getScaledDrawable(iconRes) : null, null, model.locked ? getScaledDrawable(R.drawable.ic_lock) : null, null);

        // catName must be non-null; an empty name is shown as "Uncategorized".
        holder1.tvLabel.setText(catName.isEmpty() ? "Uncategorized" : catName);
        // The two click listeners differ only in their last argument: 0 for tvLabel and 1 for
        // mobileLabel.
        holder1.tvLabel.setOnClickListener(new FilterClickListener(this, holder1, model, 0));
        holder1.mobileLabel.setText(catName.isEmpty() ? "Uncategorized" : catName);
        holder1.mobileLabel.setOnClickListener(new FilterClickListener(this, holder1, model, 1));

        // Long-press handling only when a handler is set.
        if (longClickHandler != null) {
            // One listener instance is shared by both labels.
            ItemLongClickListener longClick = new ItemLongClickListener(this, holder1, model);
            holder1.tvLabel.setOnLongClickListener(longClick);
            holder1.mobileLabel.setOnLongClickListener(longClick);
        }

        // Focus changes are reported only when a handler is set.
        if (focusHandler != null) {
            // Only tvLabel reports focus changes; mobileLabel gets no focus listener.
            holder1.tvLabel.setOnFocusChangeListener(new ChannelFocusListener(this, model));
        }

        // Show the category's count; a negative count hides it.
        if (holder1.countView != null) {
            // Zero is shown as "0", and only a negative count hides the view; countView may be
            // absent from the layout, hence the null check.
            if (model.count >= 0) {
                holder1.countView.setText(String.valueOf(model.count));
                holder1.countView.setVisibility(View.VISIBLE);
            } else {
                holder1.countView.setVisibility(View.GONE);
            }
        }

        if (selectedPosition == position){
            holder1.mobileLabel.setTextColor(context.getColor(R.color.color_select));
            holder1.tvLabel.setTextColor(context.getColor(R.color.color_select));
            if (Boolean.TRUE.equals(isTvBox)){
                // Because focus is requested during bind, every rebind, for example after
                // setSelectedPosition, can move focus back to the selected row.
                if (Boolean.TRUE.equals(autoFocus)){
                    holder1.tvLabel.requestFocus();
                }
                holder1.mobileDivider.setVisibility(View.GONE);
                holder1.tvDivider.setVisibility(View.VISIBLE);
            }else {
                holder1.mobileDivider.setVisibility(View.VISIBLE);
                holder1.tvDivider.setVisibility(View.GONE);
            }
        } else {
            // Unselected rows get white text with both dividers hidden.
            holder1.mobileLabel.setTextColor(context.getColor(R.color.white));
            holder1.mobileDivider.setVisibility(View.GONE);
            holder1.tvLabel.setTextColor(context.getColor(R.color.white));
            holder1.tvDivider.setVisibility(View.GONE);
        }

        // Live style: dividers hidden, white text and selected background for the selected
        // row, unselected color and focus background for the rest.
        if (liveStyle) {
            // This block runs after the selection block above and overrides its colours and
            // dividers, so in live style the select colour never shows.
            boolean isSelected = selectedPosition == position;
            holder1.mobileDivider.setVisibility(View.GONE);
            holder1.tvDivider.setVisibility(View.GONE);
            int textColor = isSelected ? context.getColor(R.color.white) : context.getColor(R.color.live_cat_unselected);
            holder1.mobileLabel.setTextColor(textColor);
            holder1.tvLabel.setTextColor(textColor);
            int bgRes = isSelected ? R.drawable.bg_live_cat_selected : R.drawable.focused_text;
            holder1.mobileLabel.setBackgroundResource(bgRes);
            holder1.tvLabel.setBackgroundResource(bgRes);
            // Tinting the compound drawables with textColor keeps the folder, history and lock
            // icons the same colour as the label: white when selected, the unselected colour
            // otherwise.
            if (layoutId == R.layout.row_movie_category) {
                ColorStateList textTint = ColorStateList.valueOf(textColor);
                TextViewCompat.setCompoundDrawableTintList(holder1.mobileLabel, textTint);
                TextViewCompat.setCompoundDrawableTintList(holder1.tvLabel, textTint);
            }
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the single layoutId and viewType is ignored; onBindViewHolder relies
        // on each holder being a CategoryViewHolder2.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CategoryViewHolder2(view);
    }
}
