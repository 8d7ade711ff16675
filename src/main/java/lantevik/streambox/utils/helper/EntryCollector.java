/*
 * Groups parsed rows into a caller-supplied HashMap. Entry and record rows go into per-type lists,
 * while category pairs are stored directly under their key. One instance serves all three visitor
 * interfaces, so the map can end up holding both lists and CategoryItem values. The mode fixed at
 * construction decides whether an entry or record callback only reserves a list or also appends an
 * item to it.
 */
package lantevik.streambox.utils.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.BannerItem;
import model.CategoryItem;
import model.MovieBannerItem;

public final class EntryCollector implements EntryVisitor, CategoryVisitor, RecordVisitor {

    // Selects which of the callback behaviours this shared instance provides.
    public final int mode;

    /**
     * The map is stored as given, so every callback writes into the caller's own map and the
     * caller sees each update.
     */
    public final HashMap target;

    public EntryCollector(HashMap map, int i) {
        this.mode = i;
        this.target = map;
    }

    @Override
    public void acceptEntry(EntryRow entryRow) {
        // Only mode 0 reserves without adding. Every other mode, including 2, appends a
        // MovieBannerItem.
        switch (this.mode) {
            case 0:
                // Mode 0 only makes sure the type has a list (get-or-create). No
                // MovieBannerItem is built in this branch.
                this.target.computeIfAbsent(entryRow.type, key -> new ArrayList<>());
                return;
            default:
                // Get-or-create by hand: the first row of a type creates its list and later rows
                // of that type append to it, so items keep their arrival order within a type.
                List list = (List) this.target.get(entryRow.type);
                if (list == null) {
                    list = new ArrayList<>();
                    this.target.put(entryRow.type, list);
                }
                list.add(new MovieBannerItem(entryRow.group, entryRow.name, entryRow.url, entryRow.logo, entryRow.type));
                return;
        }
    }

    @Override
    public void acceptRecord(RecordRow recordRow) {
        // The opposite of acceptEntry: here mode 2 only reserves the list, and any other mode, 0
        // included, appends a BannerItem.
        switch (this.mode) {
            case 2:
                this.target.computeIfAbsent(recordRow.type, key -> new ArrayList<>());
                return;
            default:
                List list = (List) this.target.get(recordRow.type);
                if (list == null) {
                    list = new ArrayList<>();
                    this.target.put(recordRow.type, list);
                }
                // Records pass an empty string as the fifth BannerItem argument, between logo and
                // type.
                list.add(new BannerItem(recordRow.group, recordRow.name, recordRow.url, recordRow.logo, "", recordRow.type));
                return;
        }
    }

    @Override
    public void acceptCategory(StringPair stringPair) {
        String str = stringPair.key;
        // A repeated key replaces the earlier CategoryItem, so the last pair with a given key
        // wins.
        this.target.put(str, new CategoryItem(str, stringPair.value));
    }
}
