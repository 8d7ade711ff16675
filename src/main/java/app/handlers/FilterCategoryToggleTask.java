/*
 * Applies one category change when run: kind 0 un-hides the category, and any other kind flips its
 * lock. Both branches refresh that row in the activity's adapter, mark the activity dirty, set its
 * result as changed and show a toast.
 */
package app.handlers;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import model.CategoryItem;

import lantevik.streambox.activity.FilterCategoriesActivity;

/**
 * Filter category toggle
 */
public final class FilterCategoryToggleTask implements Runnable {

    public final FilterCategoriesActivity activity;
    public final CategoryItem category;
    public final int kind;

    public FilterCategoryToggleTask(FilterCategoriesActivity activity, CategoryItem category, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void run() {
        int defaultFlag = FilterCategoriesActivity.requestCode;
        switch (kind) {
            case 0:
                // One way only: running kind 0 on a category that is already visible still marks
                // the activity dirty and shows the toast.
                category.hidden = false;
                activity.adapter.refreshItem(category);
                activity.dirty = true;
                activity.resultChanged = true;
                Toasty.makeText(activity, activity.getString(R.string.cat_visible), 1);
                break;
            default:
                // Toggles, so running twice restores the original lock state; the toast text
                // follows the new value.
                category.locked = !category.locked;
                activity.adapter.refreshItem(category);
                activity.dirty = true;
                activity.resultChanged = true;
                Toasty.makeText(activity,
                        activity.getString(category.locked ? R.string.cat_locked : R.string.cat_unlocked),
                        1
                );
                break;
        }
    }
}
