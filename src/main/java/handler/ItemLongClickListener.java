package handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import lantevik.streambox.utils.helper.LiveRow;
import lantevik.streambox.utils.helper.LiveVisitor;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.CategoryItem;

/**
 * Walks the stored stream list for the playlist category screens. Loader type 4 takes "live"
 * rows, type 5 "movie" rows. Kind 5 collects one CategoryItem per row, named after the row's
 * category; kind 4 counts the rows per lower-cased category name.
 */
public final class ItemLongClickListener implements LiveVisitor {

    public final PreferenceHelper helper;
    public final int type;
    public final Object target;
    public final int kind;

    public ItemLongClickListener(PreferenceHelper helper, int type, Object target, int kind) {
        this.helper = helper;
        this.type = type;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void acceptLive(LiveRow row) {
        // Any type other than 5 counts as live.
        String wanted = type == 5 ? "movie" : "live";
        // Rows without a category name are skipped in both kinds.
        if (!wanted.equals(row.type) || row.name == null) {
            return;
        }
        if (kind == 5) {
            ArrayList<CategoryItem> list = (ArrayList<CategoryItem>) target;
            // The id is the list size before adding (0, 1, 2, ...); a repeated name gets a
            // separate item.
            list.add(new CategoryItem(String.valueOf(list.size()), row.name));
        } else {
            HashMap<String, Integer> counts = (HashMap<String, Integer>) target;
            // e.g. "News" and "NEWS" both count under "news"; Locale.ROOT keeps lower-casing the
            // same whatever the device language.
            counts.merge(row.name.toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
    }
}
