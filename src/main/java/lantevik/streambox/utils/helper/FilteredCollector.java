/*
 * Visitor that appends rows matching a search to a shared results list, turning each match into a
 * BannerItem, MovieBannerItem or LiveItem. Record and entry rows match when their lowercased group
 * contains the query, and live rows are matched according to mode.
 */
package lantevik.streambox.utils.helper;

import model.BannerItem;
import model.LiveItem;
import model.MovieBannerItem;

import java.util.ArrayList;

/**
 * Collects rows matching a lowercased search query, or an exact name match.
 */
public final class FilteredCollector implements EntryVisitor, RecordVisitor, LiveVisitor {

    public final int mode; // 1 = live name search, 3 = live exact name match with order 1, otherwise radio exact name match
    public final String query;
    public final ArrayList results;

    public FilteredCollector(int mode, String query, ArrayList results) {
        this.mode = mode;
        this.query = query;
        this.results = results;
    }
    @Override
    public void acceptRecord(RecordRow row) {
        // Only the group is lowercased, so the query must already be lowercase; for example, group
        // "Action Movies" matches "movie" but not "Movie".
        if (row.group.toLowerCase().contains(query)) {
            results.add(new BannerItem(row.group, row.name, row.url, row.logo, "", row.type));
        }
    }

    @Override
    public void acceptEntry(EntryRow row) {
        if (row.group.toLowerCase().contains(query)) {
            results.add(new MovieBannerItem(row.group, row.name, row.url, row.logo, row.type));
        }
    }
    @Override
    public void acceptLive(LiveRow row) {
        switch (mode) {
            case 1:
                if (row.category.toLowerCase().contains(query) && "live".equals(row.type)) {
                    results.add(new LiveItem(row.category, row.value, row.group, ""));
                }
                break;
            case 3:
                // Mode 3 compares names exactly and case-sensitively, and only rows with order 1
                // qualify.
                if (row.order == 1 && query.equals(row.name) && "live".equals(row.type)) {
                    results.add(new LiveItem(row.category, row.value, row.group, ""));
                }
                break;
            default:
                // Any mode other than 1 or 3 collects radio streams instead of live ones.
                if ("radio_streams".equals(row.type) && query.equals(row.name)) {
                    results.add(new LiveItem(row.category, row.value, row.group, ""));
                }
                break;
        }
    }
}
