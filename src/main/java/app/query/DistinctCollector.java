package app.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import lantevik.streambox.utils.helper.LiveRow;
import lantevik.streambox.utils.helper.LiveVisitor;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.CategoryItem;

/**
 * Collects the catch-up groups (kind 6): every "live" row whose channel keeps an archive (order 1)
 * adds its category once to the list, in the order first seen; the set keeps the category ids
 * already added. A group is named after the stored live category of that id, else after the id
 * itself (a playlist's group title).
 */
public final class DistinctCollector implements LiveVisitor {

    public final HashSet seen;
    public final ArrayList items;
    /** Category id to name, read once from the stored live categories. */
    public final HashMap<String, String> names = new HashMap<>();

    /** kind 6 is the only one in use. */
    public DistinctCollector(PreferenceHelper helper, HashSet seen, ArrayList items, int kind) {
        this.seen = seen;
        this.items = items;
        // Read once here, so categories stored after construction are not seen by this collector.
        for (CategoryItem category : helper.getCategories("json_live_cat", "")) {
            names.put(category.id, category.name);
        }
    }

    /**
     * The raw set and list take their elements unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void acceptLive(LiveRow row) {
        // seen.add comes last, so a row that fails the other tests does not mark its id; a false
        // return means the category is already listed.
        if (row.order == 1 && "live".equals(row.type) && row.name != null && seen.add(row.name)) {
            String name = names.get(row.name);
            items.add(new CategoryItem(row.name, name != null ? name : row.name));
        }
    }
}
