package callbacks;

import java.util.ArrayList;
import java.util.HashSet;

import lantevik.streambox.utils.helper.LiveRow;
import lantevik.streambox.utils.helper.LiveVisitor;

/**
 * Collects the category ids that radio streams use (kind 20): each radio row adds its name, the
 * category it is filed under, once to the list, in the order first seen; the set keeps the ids
 * already added.
 */
public final class QueryCallback implements LiveVisitor {

    public final int kind;
    public final HashSet seen;
    public final ArrayList ids;

    public QueryCallback(int kind, HashSet seen, ArrayList ids) {
        this.kind = kind;
        this.seen = seen;
        this.ids = ids;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void acceptLive(LiveRow row) {
        // HashSet.add returns false for an id already seen, so the list gets each id once, in
        // first-seen order. Rows of other types are skipped.
        if ("radio_streams".equals(row.type) && seen.add(row.name)) {
            ids.add(row.name);
        }
    }
}
