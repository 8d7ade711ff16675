/*
 * Runs in the background to load either the category list for one content type or one page of live
 * streams from one category, then reports the result through a callback. The constructor that is
 * used sets mode, and mode decides what each override does. In mode 1 the fields take other roles:
 * type acts as the page number and storage holds the LiveCallback. doInBackground fills items and
 * returns "1" or "0", and onPostExecute passes items and that string to the callback. Categories
 * always go through the same steps in order: read, apply flags and sort, count, then reverse if
 * the setting asks for it.
 */
package app.loader;

import android.content.Context;

import callback.CategoryCallback;
import callback.LiveCallback;
import handler.ItemLongClickListener;
import model.CategoryItem;
import model.LiveItem;
import sort.PinCallback;
import app.ui.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.EntryCollector;
import lantevik.streambox.utils.helper.PreferenceHelper;
import lantevik.streambox.utils.helper.StreamFlags;

public final class CategoryLoader extends BackgroundTask {

    public final Object listener; // callback in mode 0, category id in mode 1
    /**
     * Holds a DatabaseHelper in mode 0 and the LiveCallback in mode 1, so each cast on it must
     * match the current mode.
     */
    public final Object storage;
    public final PreferenceHelper helper;
    /**
     * In mode 0 this is the content type: 1 live, 2 movie, 3 series, and 4 or 5 for categories
     * built from streams. In mode 1 it is a 1-based page number, and zero or below means all
     * items.
     */
    public final int type;
    /**
     * Raw list that doInBackground fills and the callback receives; it holds CategoryItem in mode
     * 0 and LiveItem in mode 1.
     */
    public final ArrayList items = new ArrayList<>();

    public final int mode; // 0: categories, 1: live streams of a category

    public CategoryLoader(Context context, int type, CategoryCallback listener) {
        this.mode = 0;
        this.listener = listener;
        this.type = type;
        this.helper = new PreferenceHelper(context);
        this.storage = new DatabaseHelper(context);
    }

    /**
     * No DatabaseHelper is created here because mode 1 only reads through helper.
     */
    public CategoryLoader(Context activity, int type, String id, LiveCallback listener) {
        this.mode = 1;
        this.listener = id;
        this.type = type;
        this.helper = new PreferenceHelper(activity);
        this.storage = listener;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: ((CategoryCallback) listener).onStart(); break;
            case 1: ((LiveCallback) storage).onStart(); break;
        }
    }

    /**
     * Returns "0" for an unknown type, for an empty full live list, or when an exception is
     * caught. In the exception case items may already hold part of the data.
     */
    @Override
    public final String doInBackground() {
        switch (mode) {
            case 0:
                try {
                    switch (type) {
                        // Types 1 to 3 each read their stored JSON categories through the matching
                        // filter setting.
                        case 1:
                            items.addAll(helper.getCategories(
                                    "json_live_cat",
                                    ((DatabaseHelper) storage).getFilter("filter_live")
                            ));
                            break;
                        case 2:
                            items.addAll(helper.getCategories(
                                    "json_movie_cat",
                                    ((DatabaseHelper) storage).getFilter("filter_movie")
                            ));
                            break;
                        case 3:
                            items.addAll(helper.getCategories(
                                    "json_series_cat",
                                    ((DatabaseHelper) storage).getFilter("filter_series")
                            ));
                            break;
                        case 4:
                        case 5:
                            ArrayList<CategoryItem> streams = new ArrayList<>();
                            try {
                                // A read failure is ignored, and whatever streams holds at that
                                // point is still used.
                                helper.readStreams(new ItemLongClickListener(helper, type, streams, 5));
                            } catch (Exception e) {
                                // ignored
                            }
                            ArrayList<CategoryItem> streamsCopy = new ArrayList<>(streams);
                            for (int i = 0; i < streamsCopy.size(); i++) {
                                // addIfAbsent keeps only the first entry of each name and uses the
                                // list index as the id, so ids can skip numbers. For names A, B, A
                                // the ids are "0" and "1", and the second A at index 2 is dropped.
                                addIfAbsent(String.valueOf(i), streamsCopy.get(i).name, items);
                            }
                            break;
                        default:
                            // An unknown type returns before counting and reversal, so items stays
                            // empty.
                            return "0";
                    }

                    String filterKey = null;
                    switch (type) {
                        case 2:
                            filterKey = "movie";
                            break;
                        case 3:
                            filterKey = "series";
                            break;
                        case 1:
                            filterKey = "live";
                            break;
                    }
                    // Stream types 4 and 5 have no flag key, so they are never ordered, hidden or
                    // marked locked.
                    if (filterKey != null) {
                        // Passing true removes categories whose flag marks them adult before any
                        // counts are fetched.
                        applyFlagsAndSort(items, ((DatabaseHelper) storage).getCategorySettings(filterKey), true);
                    }
                    // Counts are filled after hidden categories are removed, so no count is looked
                    // up for dropped items.
                    applyCounts();
                    // Reversal runs last so it flips the stored order produced by
                    // applyFlagsAndSort as well.
                    if (!items.isEmpty() && helper.isReverseCategories()) {
                        Collections.reverse(items);
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            default:
                // Mode 1 selects the live streams whose category id matches the id held in
                // listener, ignoring case, and returns them in pages of 35.
                try {
                    ArrayList<LiveItem> items_live = helper.getAllLive();
                    ArrayList<LiveItem> tempList = new ArrayList<>(items_live);
                    if (!tempList.isEmpty()) {
                        ArrayList<LiveItem> tempList3 = new ArrayList<>();

                        for (LiveItem liveItem : tempList) {
                            if (liveItem.categoryId.equalsIgnoreCase((String) listener)) {
                                tempList3.add(liveItem);
                            }
                        }

                        // Boolean.TRUE.equals treats a null or false setting as no reversal.
                        // Reversal happens before paging, so pages are cut from the flipped order.
                        if (Boolean.TRUE.equals(helper.getBoolean("live_order"))) {
                            Collections.reverse(tempList3);
                        }

                        if (type <= 0) {
                            items.addAll(tempList3);
                        } else {
                            // Page 2 gives start 35 and end min(70, size); with 50 matches that is
                            // indexes 35 to 49. A page past the end adds nothing but still returns
                            // "1".
                            int limit = 35;
                            int start = limit * (type - 1);
                            int end = Math.min(start + limit, tempList3.size());
                            for (int i = start; i < end; i++) {
                                items.add(tempList3.get(i));
                            }
                        }
                        // A category with no matching streams still counts as success; only an
                        // empty full live list gives "0".
                        return "1";
                    }
                    return "0";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object isSuccess) {
        switch (mode) {
            // The callback receives the same items list that was filled in the background, not a
            // copy.
            case 0: ((CategoryCallback) listener).onResult(items, (String)isSuccess); break;
            case 1: ((LiveCallback) storage).onResult(items, (String)isSuccess); break;
        }
    }

    /**
     * Sets count on every CategoryItem from a map built for the type, and a category missing from
     * the map gets 0. Any exception stops the pass without notice and leaves the remaining counts
     * unchanged.
     */
    public void applyCounts() {
        if (!items.isEmpty()) {
            try {
                // stream categories are counted by lower-case name, the others by id
                boolean isStreamType = (type == 4 || type == 5);
                Map<String, Integer> countMap;

                switch (type) {
                    case 1:
                        countMap = helper.getLiveCounts();
                        break;
                    case 2:
                        // Uses cached per-category counts when isCached reports movies as cached.
                        // Otherwise it counts by reading all movies, and if that read fails it
                        // uses whatever the map has gathered.
                        if (helper.isCached("movie", "json_movie")) {
                            countMap = helper.cache.countByCategory("movie");
                        } else {
                            HashMap<String, Integer> movieCounts = new HashMap<>();
                            try {
                                helper.readMovies(new EntryCollector(movieCounts, 2));
                            } catch (Exception e) {
                                // ignored
                            }
                            countMap = movieCounts;
                        }
                        break;
                    case 3:
                        if (helper.isCached("series", "json_series")) {
                            countMap = helper.cache.countByCategory("series");
                        } else {
                            HashMap<String, Integer> seriesCounts = new HashMap<>();
                            try {
                                helper.readSeries(new EntryCollector(seriesCounts, 0));
                            } catch (Exception e) {
                                // ignored
                            }
                            countMap = seriesCounts;
                        }
                        break;
                    default:
                        // Types 4 and 5 end up here and count streams into tempMap, whose keys are
                        // matched against lower-cased names below.
                        HashMap<String, Integer> tempMap = new HashMap<>();
                        try {
                            helper.readStreams(new ItemLongClickListener(helper, type, tempMap, 4));
                        } catch (Exception e) {
                            // ignored
                        }
                        countMap = tempMap;
                }

                for (Object o : items) {
                    CategoryItem item = (CategoryItem) o;
                    // For example, a stream category named "News" is looked up under "news", while
                    // a movie category is looked up by its id.
                    String key = isStreamType ? item.name.toLowerCase(Locale.ROOT) : item.id;
                    Integer count = countMap.get(key);
                    item.count = (count != null) ? count : 0;
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Sorts items with PinCallback, then applies each category's flag by matching its id. It
     * returns untouched when either the list or the flag map is empty, so nothing is sorted
     * without flags.
     */
    public static void applyFlagsAndSort(ArrayList<CategoryItem> items, LinkedHashMap<String, StreamFlags> flags, boolean filterAdult) {
        if (items.isEmpty() || flags.isEmpty()) return;

        // Sorting happens before the removal pass so the survivors keep their stored relative
        // place.
        items.sort(new PinCallback(flags, 1));

        Iterator<CategoryItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CategoryItem item = iterator.next();

            StreamFlags flag = flags.get(item.id);
            // Categories without a flag entry keep their default hidden and locked values.
            if (flag == null) continue;

            boolean isAdult = flag.isAdult;
            // Hidden categories are dropped only when filtering is requested; otherwise they stay
            // and carry the hidden mark.
            if (filterAdult && isAdult) {
                iterator.remove();
                continue;
            }
            // hidden can be true here only when filterAdult is false, because adult items are
            // otherwise removed above; locked comes from isFavorite.
            item.hidden = isAdult;
            item.locked = flag.isFavorite;
        }
    }

    /**
     * Scans the list by exact, case-sensitive name, so each call costs O(n) and names that differ
     * only in case are both kept.
     */
    public static void addIfAbsent(String id, String name, ArrayList<CategoryItem> list) {
        for (CategoryItem item : list) {
            if (item.name.equals(name)) {
                return;
            }
        }
        list.add(new CategoryItem(id, name));
    }

}
