/*
 * Routes text changes from several search fields and one PIN field to the matching filter. The
 * kind, fixed at construction, decides which type the target is cast to and which callback acts.
 * Kinds 0, 4, 6, 8 and 9 pass the text to an adapter's Filter. Kinds 1, 2 and 3 create a
 * FilterAdapter on first input and then reuse it, and kind 5 filters episode items in place. Kind
 * 7 filters live channels only in afterTextChanged. Any other kind treats the target as session
 * preferences and checks a six-digit PIN.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.CatchUpCategoryAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.EpisodeAdapter;
import app.adapter.FilterAdapter;
import app.adapter.LiveChannelAdapter;
import app.settings.SessionPrefs;

import model.CategoryItem;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

import holder.ListHolder;

import task.UiTask;

/**
 * {@link TextWatcher} shared by several search and input fields; {@code kind} selects
 * what a text change updates on {@code target}.
 */
public final class SearchWatcher implements TextWatcher {

    public final int kind;
    /**
     * Must be an instance of the type its kind expects, or text changes fail with
     * ClassCastException; for the adapter kinds, a null adapter on it turns the change into a
     * no-op.
     */
    public final Object target;

    public SearchWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    /**
     * Called during each edit with the full current text, so the filter follows every keystroke.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: // the target is the adapter itself
                CategoryAdapter targetCats = (CategoryAdapter) target;
                if (targetCats != null) {
                    targetCats.getFilter().filter(s);
                }
                break;
            case 1: // CatchUpActivity
                CatchUpCategoryAdapter catchUpCats = ((CatchUpActivity) target).listener;
                if (catchUpCats != null) {
                    // The FilterAdapter is built on the first change and stored on the category
                    // adapter, so later keystrokes reuse the same instance.
                    if (catchUpCats.selectionListener == null) {
                        catchUpCats.selectionListener = new FilterAdapter(catchUpCats, 0);
                    }
                    catchUpCats.selectionListener.filter(s);
                }
                break;
            case 2: // CatchUpLiveActivity
                ListHolder holder = ((CatchUpLiveActivity) target).listHolder;
                if (holder != null) {
                    // Same lazy creation as kind 1, but attached to the list holder with mode 2.
                    if (holder.filterAdapter == null) {
                        holder.filterAdapter = new FilterAdapter(holder, 2);
                    }
                    ((FilterAdapter) holder.filterAdapter).filter(s);
                }
                break;
            case 3: // CategoriesActivity
                CatchUpCategoryAdapter liveCats = ((CategoriesActivity) target).animator;
                if (liveCats != null) {
                    if (liveCats.selectionListener == null) {
                        liveCats.selectionListener = new FilterAdapter(liveCats, 0);
                    }
                    liveCats.selectionListener.filter(s);
                }
                break;
            case 4: // FilterActivity
                CategoryAdapter filterCats = ((FilterActivity) target).categoryAdapter;
                if (filterCats != null) {
                    filterCats.getFilter().filter(s);
                }
                break;
            case 5: // FilterCategoriesActivity
                EpisodeAdapter series = ((FilterCategoriesActivity) target).adapter;
                if (series != null) {
                    filterSeries(series, s.toString());
                }
                break;
            case 6: // FilterPlaylistActivity
                CategoryAdapter playlistCats = ((FilterPlaylistActivity) target).adapter;
                if (playlistCats != null) {
                    playlistCats.getFilter().filter(s);
                }
                break;
            case 7: // LiveTvActivity filters in afterTextChanged
                break;
            case 8: // MovieActivity
                CategoryAdapter movieCats = ((MovieActivity) target).categoryAdapter;
                if (movieCats != null) {
                    movieCats.getFilter().filter(s);
                }
                break;
            case 9: // SeriesActivity
                CategoryAdapter seriesCats = ((SeriesActivity) target).categoryAdapter;
                if (seriesCats != null) {
                    seriesCats.getFilter().filter(s);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 7: // LiveTvActivity
                // Runs once the edit is applied, so the channel list is filtered against the final
                // text of each change.
                LiveChannelAdapter channels = ((LiveTvActivity) target).modernAdapter;
                if (channels != null) {
                    channels.filter(s.toString());
                }
                break;
            case 8:
            case 9:
                break;
            default: // PIN entry: check the code once six digits are typed
                SessionPrefs prefs = (SessionPrefs) target;
                EditText pinInput = (EditText) prefs.payload;
                // The boxes are refreshed on every change, before the length check, so partly
                // typed codes are still displayed.
                prefs.updatePinBoxes();
                // Verification needs prefs.target to be set, and the pattern must match the whole
                // text, so five or seven characters, or any non-digit, skip it.
                if ((prefs.target != null) && pinInput.getText().toString().matches("\\d{6}")) {
                    String entered = pinInput.getText().toString();
                    // Posting defers the check to the view's message queue, so UiTask kind 9 runs
                    // after this text callback has returned.
                    pinInput.post(new UiTask(9, this, entered));
                }
                break;
        }
    }

    /** Filters the adapter's items by the typed query, ignoring case. */
    private void filterSeries(EpisodeAdapter adapter, String query) {
        // items stays the full list, and only dataSource is replaced by the filter.
        List<CategoryItem> list = adapter.items;
        // The normalised query is stored on seriesId; for example, "  Doc " becomes "doc", which
        // matches an item named "The Doctor".
        adapter.seriesId = query == null
                ? ""
                : query.trim().toLowerCase(Locale.ROOT);

        // An empty or all-blank query points dataSource back at the whole items list rather than
        // building a copy.
        if (adapter.seriesId.isEmpty()) {
            adapter.dataSource = list;
        } else {
            List<CategoryItem> filtered = new ArrayList<>();
            for (CategoryItem current : list) {
                // The match is a case-insensitive substring test on name, so each item needs a
                // non-null name.
                if (current.name.toLowerCase(Locale.ROOT).contains(adapter.seriesId)) {
                    filtered.add(current);
                }
            }

            adapter.dataSource = filtered;
        }
        // A full refresh is used because filtering can remove or restore items at any position.
        adapter.notifyDataSetChanged();
    }
}
