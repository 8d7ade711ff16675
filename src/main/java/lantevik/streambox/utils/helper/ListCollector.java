/*
 * Visitor that turns each visited row into a model item and appends it to the given list. It skips
 * record and entry rows whose group AppUtils.isAdultContent flags, settings rows whose option
 * PreferenceHelper.isSupported rejects, and live rows that are not radio streams. Category rows
 * are always added.
 */
package lantevik.streambox.utils.helper;

import model.BannerItem;
import model.CategoryItem;
import model.LiveItem;
import model.MovieBannerItem;

import app.ui.AppUtils;

import java.util.ArrayList;

/** Collects visited rows into a list. */
public final class ListCollector
        implements CategoryVisitor, RecordVisitor, EntryVisitor, LiveVisitor, SettingsVisitor {

    public final ArrayList items;

    /**
     * The helper argument is not kept; both constructors store only the list.
     */
    public ListCollector(PreferenceHelper helper, ArrayList items) {
        this.items = items;
    }

    public ListCollector(ArrayList items) {
        this.items = items;
    }
    @Override
    public void acceptCategory(StringPair row) {
        items.add(new CategoryItem(row.key, row.value));
    }
    @Override
    public void acceptRecord(RecordRow row) {
        if (!AppUtils.isAdultContent(row.group)) {
            items.add(new BannerItem(row.group, row.name, row.url, row.logo, "", row.type));
        }
    }

    @Override
    public void acceptEntry(EntryRow row) {
        if (!AppUtils.isAdultContent(row.group)) {
            items.add(new MovieBannerItem(row.group, row.name, row.url, row.logo, row.type));
        }
    }

    @Override
    public void acceptSettings(SettingsRow row) {
        String opt = row.extra;
        if (PreferenceHelper.isSupported(opt)) {
            items.add(new LiveItem(row.key, opt, row.value, row.scope));
        }
    }

    @Override
    public void acceptLive(LiveRow row) {
        if ("radio_streams".equals(row.type)) {
            items.add(new LiveItem(row.category, row.value, row.group, ""));
        }
    }
}
