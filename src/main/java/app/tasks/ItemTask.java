package app.tasks;

import android.app.Activity;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import app.adapter.CategoryAdapter;
import app.callbacks.VoidCallback;
import app.http.HttpUrlBuilder;
import model.CategoryItem;

/**
 * Kind 7: locks an unlocked category of a reorder list or unlocks a locked one, saves the order
 * with the new flag, redraws the row and tells the list owner.
 */
public final class ItemTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemTask(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void run() {
        HttpUrlBuilder builder = (HttpUrlBuilder) target;
        CategoryItem category = (CategoryItem) item;
        // Flipped before saveOrder so the stored order carries the new flag.
        category.locked = !category.locked;
        builder.saveOrder();
        CategoryAdapter adapter = (CategoryAdapter) builder.host;
        // Looked up by the item rather than by a stored position, since the list may have been
        // reordered; -1 means it is gone and no row is redrawn.
        int position = adapter.items.indexOf(category);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
        Activity activity = (Activity) builder.context;
        // The message follows the flag as it is after the flip.
        Toasty.makeText(activity, activity.getString(category.locked ? R.string.cat_locked : R.string.cat_unlocked), 1);
        ((VoidCallback) builder.segments).onAction();
    }
}
