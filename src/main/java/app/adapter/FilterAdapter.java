/*
 * Android runs performFiltering on a worker thread and then publishResults on the main thread. The
 * first reads the source list chosen by kind and returns either that same list or a new list of
 * matches. The second casts the adapter again by kind and swaps the result into its shown list
 * before notifying. The source list is only read, so a later blank query brings every row back.
 */
package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import holder.ListHolder;
import model.CategoryItem;
import model.LiveItem;
import model.StreamItem;

/**
 * Search filter of a list: keeps the rows whose name contains the typed text, ignoring case, and
 * shows only those; a blank text shows the full list again. The full list is never changed.
 * kind tells the adapter: 0 a CatchUpCategoryAdapter, 1 a CategoryAdapter, 2 a ListHolder (live
 * channels or single streams).
 */
public final class FilterAdapter extends Filter {

    public final Object adapter;
    public final int kind;

    public FilterAdapter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Any kind other than 0 or 1 falls to the ListHolder branch, so kind must match the
        // adapter's real class or the cast throws.
        List all = switch (kind) {
            case 0 -> ((CatchUpCategoryAdapter) adapter).originalCategories;
            case 1 -> ((CategoryAdapter) adapter).originalItems;
            default -> ((ListHolder) adapter).allItems;
        };
        // For example, "  News " becomes "news"; a null constraint behaves like a blank one.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        FilterResults results = new FilterResults();
        if (query.isEmpty()) {
            // The blank case hands back the source list object itself rather than a new list.
            results.values = all;
            results.count = all.size();
            return results;
        }
        ArrayList matches = new ArrayList<>();
        for (Object item : all) {
            String name = nameOf(item);
            // Items of other types, or with a null name, never match a non-blank query.
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(item);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        List shown = (List) results.values;
        switch (kind) {
            case 0 -> {
                CatchUpCategoryAdapter categories = (CatchUpCategoryAdapter) adapter;
                categories.categories = shown;
                categories.notifyDataSetChanged();
            }
            case 1 -> {
                CategoryAdapter categories = (CategoryAdapter) adapter;
                categories.items = shown;
                categories.notifyDataSetChanged();
            }
            default -> {
                ListHolder rows = (ListHolder) adapter;
                rows.items = shown;
                rows.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the name field of the three known row types; anything else gives null.
     */
    private static String nameOf(Object item) {
        if (item instanceof CategoryItem) return ((CategoryItem) item).name;
        if (item instanceof LiveItem) return ((LiveItem) item).name;
        if (item instanceof StreamItem) return ((StreamItem) item).name;
        return null;
    }
}
