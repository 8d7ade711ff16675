/*
 * Loads the data for one of several activities and then binds it to that activity's views, with
 * taskId choosing both the activity type that owner is cast to and the work done. onPreExecute
 * shows the activity's progress dialog. doInBackground fills lists held as public fields on the
 * activity, and onPostExecute reads those same fields to dismiss the dialog, build an adapter and
 * wire up search. The task keeps no data of its own: everything passes through the owner's fields,
 * so the three methods must run in that order. doInBackground returns "1" on success and "0" when
 * any step throws, including a cast failure when owner does not match taskId.
 */
package app.handlers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import connection.ConnectionCheckCallback;
import app.adapter.CategoryAdapter;
import app.adapter.CatchUpCategoryAdapter;
import app.adapter.EpisodeAdapter;
import app.adapter.MovieAdapter;
import app.adapter.MultiTypeAdapter;
import callback.InfoCallback;
import model.CategoryItem;
import item.DateTab;
import model.DownloadItem;
import model.LocalVideo;
import holder.ListHolder;
import app.loader.CategoryLoader;
import app.query.DistinctCollector;
import files.FileUtils;
import app.ui.BackgroundTask;
import app.ui.SearchWatcher;
import app.util.ListUtils;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.utils.helper.FilteredCollector;

// Runs the loading work of several activities; taskId selects which one.
public final class ActivityTask extends BackgroundTask {

    public final int taskId; // Selects the activity and its work
    public final BaseActivity owner; // Activity the task works for

    public ActivityTask(BaseActivity owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    /**
     * Each branch casts owner to the activity for its id and fills fields on it, so only a status
     * string comes back. The outer catch turns any exception into "0", such as a
     * ClassCastException from a mismatched id or a date parse failure, and anything already added
     * stays in place.
     */
    @Override
    public String doInBackground() {
        try {
            switch (taskId) {
                case 6: // LocalStorageActivity
                    LocalStorageActivity lsa = (LocalStorageActivity) owner;
                    // Cleared first so that a repeated run replaces the video list instead of
                    // appending to it.
                    lsa.allVideos.clear();
                    lsa.allVideos.addAll(LocalStorageActivity.queryVideos(lsa));
                    return "1";
                case 4: // DownloadActivity
                    DownloadActivity da = (DownloadActivity) owner;
                    // Movie records come first and episode records after them, so when a file name
                    // matches both kinds, the movie record is taken.
                    ArrayList<DownloadItem> downloads = new ArrayList<>(da.dbHelper.getDownload("download_movie"));
                    downloads.addAll(da.dbHelper.getDownload("download_episode"));

                    // getExternalFilesDir can return null when external storage is unavailable;
                    // requireNonNull then throws, and the outer catch returns "0" with no
                    // downloads listed.
                    String downloadsDir = Objects.requireNonNull(da.getExternalFilesDir("")).getAbsolutePath()
                            + File.separator + "temp";
                    // listFiles returns null when the temp folder is missing or unreadable, which
                    // is treated as having no files.
                    File[] files = new File(downloadsDir).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            for (int i = 0; i < downloads.size(); i++) {
                                // A file belongs to the first record whose tempName appears
                                // anywhere in its name; for example, a file named abc123.mp4
                                // matches a record with tempName abc123. The break keeps one file
                                // from being attached to two records.
                                if (new File(file.getAbsolutePath()).getName()
                                        .contains(downloads.get(i).tempName)) {
                                    DownloadItem item = downloads.get(i);
                                    // Only records that have a file in the temp folder reach
                                    // da.downloads, each with that file's absolute path filled in.
                                    item.filePath = file.getAbsolutePath();
                                    da.downloads.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    return "1";
                case 0: // CatchUpActivity
                    CatchUpActivity cua = (CatchUpActivity) owner;
                    if (!cua.items.isEmpty()) cua.items.clear();
                    ArrayList catchUpList = new ArrayList<>();
                    // Both collections are new on each run, so the collector's duplicate checks
                    // start fresh every time.
                    HashSet seenIds = new HashSet<>();
                    try {
                        // A failing query is swallowed, so rows collected before the failure are
                        // still shown and the task still reports "1".
                        cua.dbHelper.runQuery(new DistinctCollector(cua.dbHelper, seenIds, catchUpList, 6));
                    } catch (Exception ignored) {
                    }
                    cua.items.addAll(catchUpList);
                    // Reversal follows the helper's setting and runs after the whole list is
                    // built, so it flips the query order.
                    if (!cua.items.isEmpty() && cua.dbHelper.isReverseOrder()) {
                        Collections.reverse(cua.items);
                    }
                    return "1";
                case 2: // CatchUpLiveActivity
                    CatchUpLiveActivity cula = (CatchUpLiveActivity) owner;
                    if (!cula.items.isEmpty()) cula.items.clear();
                    String streamId = cula.streamId;
                    ArrayList liveList = new ArrayList<>();
                    // With no stream id, the query is skipped and the list stays empty, which
                    // leads onPostExecute to show the empty view.
                    if (streamId != null && !streamId.isEmpty()) {
                        try {
                            cula.dbHelper.runQuery(new FilteredCollector(3, streamId, liveList));
                        } catch (Exception ignored) {
                        }
                    }
                    cula.items.addAll(liveList);
                    if (!cula.items.isEmpty() && cula.dbHelper.isReverseOrder()) {
                        Collections.reverse(cula.items);
                    }
                    return "1";
                case 1: // CatchUpEpgActivity
                    CatchUpEpgActivity cuea = (CatchUpEpgActivity) owner;
                    // Tab labels use a short month-day form in the device locale, such as "Mar 05"
                    // in an English locale, while the payload keeps the full day as yyyy-MM-dd.
                    Locale locale = Locale.getDefault();
                    DateFormat displayFormat = new SimpleDateFormat("MMM dd", locale);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Set<String> seenDates = new HashSet<>();

                    // Walks the guide entries in list order, so tabs appear in the order each day
                    // first occurs; dates is appended to and is not cleared here.
                    for (int i = 0; i < cuea.epgList.size(); i++) {
                        // Parsing relies on the activity's own dateParser, whose pattern has to
                        // match the start strings. A ParseException escapes to the outer catch and
                        // ends the loop, keeping the tabs found so far.
                        Date dateObj = cuea.dateParser.parse(cuea.epgList.get(i).start);
                        if (dateObj != null) {
                            String label = displayFormat.format(dateObj);
                            String payload = inputParser.format(dateObj);
                            // Duplicates are detected by the display label, so two entries that
                            // start on the same day format to the same label and add only one tab.
                            if (!seenDates.contains(label)) {
                                seenDates.add(label);
                                cuea.dates.add(new DateTab(label, payload));
                            }
                        }
                    }
                    return "1";
                case 3: // CategoriesActivity
                    CategoriesActivity ca = (CategoriesActivity) owner;
                    // Live categories are appended without clearing first, then reversed when the
                    // helper's order setting asks for it, like the catch-up lists.
                    ca.categories.addAll(ca.dataHelper.getCategories("json_live_cat", ""));
                    if (!ca.categories.isEmpty() && ca.dataHelper.isReverseOrder()) {
                        Collections.reverse(ca.categories);
                    }
                    return "1";
                case 5: // FilterCategoriesActivity
                    FilterCategoriesActivity fca = (FilterCategoriesActivity) owner;
                    // Any page type other than movie or series falls back to the live categories
                    // and live filter. A null pageType makes this string switch throw, and the
                    // outer catch returns "0".
                    switch (fca.pageType) {
                        case "movie":
                            fca.categories.addAll(fca.dataHelper.getCategories("json_movie_cat",
                                    fca.dbHelper.getFilter("filter_movie")));
                            break;
                        case "series":
                            fca.categories.addAll(fca.dataHelper.getCategories("json_series_cat",
                                    fca.dbHelper.getFilter("filter_series")));
                            break;
                        default:
                            fca.categories.addAll(fca.dataHelper.getCategories("json_live_cat",
                                    fca.dbHelper.getFilter("filter_live")));
                            break;
                    }
                    // Flags and order come from the saved category settings for the same pageType.
                    // They are applied after loading, so the adapter receives the final order.
                    CategoryLoader.applyFlagsAndSort(fca.categories,
                            fca.dbHelper.getCategorySettings(fca.pageType), false);
                    return "1";
                case 7: // SettingClearDataActivity
                    Context context = (SettingClearDataActivity) owner;
                    File externalCacheDir;
                    try {
                        // Clear cache
                        File dir = context.getCacheDir();
                        // The contents are removed first because File.delete only removes an empty
                        // directory. Each step has its own catch, so a failure in one does not
                        // stop the next.
                        if (dir != null) {
                            try {
                                if (dir.isDirectory()) {
                                    FileUtils.deleteDir(dir);
                                }
                            } catch (Exception ignored) {}
                            try {
                                dir.delete();
                            } catch (Exception ignored) {}
                        }
                        // If looking up the external cache throws, the task stops with "0" and
                        // leaves the external cache alone, even though the internal cache may
                        // already be gone.
                        externalCacheDir = context.getExternalCacheDir();
                    } catch (Exception ignored) {
                        return "0";
                    }
                    // The external cache is cleared with the same two steps; failures here are
                    // ignored, and the task still reports "1".
                    if (externalCacheDir != null) {
                        try {
                            if (externalCacheDir.isDirectory()) {
                                FileUtils.deleteDir(externalCacheDir);
                            }
                        } catch (Exception ignored) {}
                        try {
                            externalCacheDir.delete();
                        } catch (Exception ignored) {}
                    }
                    return "1";
                default: // SingleStreamActivity
                    // Every id not handled above ends up here, so owner must be a
                    // SingleStreamActivity for any such id.
                    SingleStreamActivity ssa = (SingleStreamActivity) owner;
                    ssa.streams.addAll(ssa.streamAdapter.getSingleServiceDataListUris());
                    return "1";
            }
        } catch (Exception ignored) {
            return "0";
        }
    }


    /**
     * Turns each loaded list into an adapter on the owner's views. Each branch decides what to
     * show from the list it filled; for example, an empty list leads straight to the empty state.
     */
    @Override
    public void onPostExecute(Object o) {
        String output = (String) o;
        switch (taskId) {
            case 0: // CatchUpActivity
                CatchUpActivity cua = (CatchUpActivity) owner;
                // isFinishing keeps the code from touching the dialog and views of an activity
                // that began closing while the load ran.
                if (!cua.isFinishing()) {
                    cua.progressDialog.dismiss();
                    if (!cua.items.isEmpty()) {
                        // The search box is only made visible when there are items to search.
                        cua.listener = new CatchUpCategoryAdapter(false, cua.items, new CatchUpCallbacks(cua));
                        cua.recyclerView.setAdapter(cua.listener);
                        EditText search = cua.findViewById(R.id.edt_search);
                        search.setVisibility(View.VISIBLE);
                        // Each screen passes its own pair of mode numbers to EditorActionListener
                        // and SearchWatcher.
                        search.setOnEditorActionListener(new EditorActionListener(cua, 0));
                        search.addTextChangedListener(new SearchWatcher(cua, 1));

                        // Called in both branches, so the empty view reflects the final item count
                        // either way.
                        cua.updateEmptyState();
                    } else {
                        cua.updateEmptyState();
                    }
                }
                break;
            case 2: // CatchUpLiveActivity
                CatchUpLiveActivity cula = (CatchUpLiveActivity) owner;
                if (!cula.isFinishing()) {
                    cula.progressDialog.dismiss();
                    if (cula.items.isEmpty()) {
                        cula.updateEmptyView();
                    } else {
                        // The adapter is kept in the activity's listHolder field as well as set on
                        // the list.
                        cula.listHolder = new ListHolder(cula.items, new CatchUpLiveClickListener(cula));
                        cula.recyclerView.setAdapter(cula.listHolder);
                        EditText search = cula.findViewById(R.id.edt_search);
                        search.setVisibility(View.VISIBLE);
                        search.setOnEditorActionListener(new EditorActionListener(cula, 1));
                        search.addTextChangedListener(new SearchWatcher(cula, 2));

                        cula.updateEmptyView();
                    }
                }
                break;
            case 1: // CatchUpEpgActivity
                CatchUpEpgActivity cuea = (CatchUpEpgActivity) owner;
                if (!cuea.isFinishing()) {
                    cuea.progressDialog.dismiss();
                    // No parsable guide dates means there is nothing to show, so the content area
                    // is hidden.
                    if (cuea.dates.isEmpty()) {
                        cuea.showContent(false);
                    } else {
                        RecyclerView haorizontalCategorieList = cuea.findViewById(R.id.rv_tab);
                        // A horizontal layout with nested scrolling off makes the date tabs one
                        // row that scrolls by itself.
                        haorizontalCategorieList.setLayoutManager(new LinearLayoutManager(cuea, LinearLayoutManager.HORIZONTAL, false));
                        haorizontalCategorieList.setNestedScrollingEnabled(false);
                        // The adapter gets the same dates list that the task filled, and the
                        // activity wrapped in an ActivityHolder.
                        MultiTypeAdapter adapter = new MultiTypeAdapter(cuea, cuea.dates, new ActivityHolder(cuea));
                        haorizontalCategorieList.setAdapter(adapter);
                        // Starts EPG loading with the day of the tab the adapter selects (the
                        // last one), so the list shown matches the highlighted tab.
                        DateTab tab = (DateTab) ListUtils.itemAt(adapter.selectedPosition, cuea.dates);
                        // The fully qualified name is needed because the simple name
                        // BackgroundTask resolves to the imported app.ui.BackgroundTask that this
                        // class extends.
                        new app.handlers.BackgroundTask(cuea, tab, 0).execute();
                        // On TV boxes, the tab row takes focus so that remote-key navigation
                        // starts there.
                        if (DeviceUtils.isTvBox(cuea)) {
                            haorizontalCategorieList.requestFocus();
                        }
                    }
                }
                break;
            case 3: // CategoriesActivity
                CategoriesActivity ca = (CategoriesActivity) owner;
                if (!ca.isFinishing()) {
                    ca.progressDialog.dismiss();
                    if (!ca.categories.isEmpty()) {
                        // CatchUpCategoryAdapter gets true here and false on the catch-up screen,
                        // so both screens share one adapter class.
                        ca.animator = new CatchUpCategoryAdapter(true, ca.categories, new CategoriesCallback(ca));
                        ca.categoriesView.setAdapter(ca.animator);

                        EditText searcher = ca.findViewById(R.id.edt_search);
                        searcher.setVisibility(View.VISIBLE);
                        searcher.setOnEditorActionListener(new EditorActionListener(ca, 2));
                        searcher.addTextChangedListener(new SearchWatcher(ca, 3));

                        ca.updateEmptyState();
                    } else {
                        ca.updateEmptyState();
                    }
                }
                break;
            case 7: // SettingClearDataActivity
                Context context = (SettingClearDataActivity) owner;
                SettingClearDataActivity activity = (SettingClearDataActivity) context;
                activity.progressDialog.dismiss();
                // This branch runs whatever status the clearing returned: the shown cache size is
                // set to "0 MB" and the items are redrawn through refreshItems.
                activity.cacheSize = "0 MB";
                activity.refreshItems();
                Toasty.makeText(context, context.getResources()
                        .getString(R.string.clear_cache) + " Success", Toast.LENGTH_LONG);
                break;
            case 4: // DownloadActivity
                DownloadActivity da = (DownloadActivity) owner;
                if (!da.isFinishing()) {
                    da.progressDialog.dismiss();
                    if (!da.downloads.isEmpty()) {
                        // Download rows use MovieAdapter over the merged movie and episode records
                        // built in doInBackground.
                        MovieAdapter movieAdapter = new MovieAdapter(da, da.downloads, new InfoCallback(da, 24));
                        da.recyclerView.setAdapter(movieAdapter);
                        if (DeviceUtils.isTvBox(da)) {
                            da.recyclerView.requestFocus();
                        }
                        da.updateEmptyView();
                    } else {
                        da.updateEmptyView();
                    }
                }
                break;
            case 6: // LocalStorageActivity
                LocalStorageActivity lsa = (LocalStorageActivity) owner;
                if (!lsa.isFinishing()) {
                    lsa.progressDialog.dismiss();
                    // The folder list is rebuilt from scratch, with the all-videos entry always at
                    // index 0, followed by each distinct parent folder in the order it first
                    // appears.
                    lsa.folders.clear();
                    lsa.folders.add(new CategoryItem("all_local", lsa.getString(R.string.local_all_videos)));
                    Set<String> seenFolders = new HashSet<>();
                    // Each video's parent folder name becomes a category
                    for (LocalVideo v : (ArrayList<LocalVideo>) lsa.allVideos) {
                        String path = v.path;
                        // For /storage/emulated/0/Movies/clip.mp4, the last slash comes before
                        // clip.mp4 and the one before it comes before Movies, so the folder is
                        // Movies. A path with no slash, or only a leading one as in /clip.mp4, has
                        // no parent name and is skipped.
                        int lastSlash = path.lastIndexOf("/");
                        if (lastSlash <= 0) continue;
                        int prevSlash = path.lastIndexOf("/", lastSlash - 1);
                        if (prevSlash < 0 || lastSlash <= prevSlash) continue;
                        String folder = path.substring(prevSlash + 1, lastSlash);
                        // seenFolders.add returns false for a repeat, so each folder appears once;
                        // its name serves as both the id and the title.
                        if (!folder.isEmpty() && seenFolders.add(folder)) {
                            lsa.folders.add(new CategoryItem(folder, folder));
                        }
                    }
                    lsa.folderAdapter = new CategoryAdapter(
                            lsa, lsa.folders, new LocalStorageCallbacks(lsa));
                    lsa.folderList.setAdapter(lsa.folderAdapter);
                    // Position 0 is the all-videos entry added above, and it is selected before
                    // filterByFolder is called.
                    lsa.folderAdapter.setSelectedPosition(0);
                    lsa.showVideos(lsa.filterByFolder());
                }
                break;
            case 5: // FilterCategoriesActivity
                FilterCategoriesActivity fca = (FilterCategoriesActivity) owner;
                if (!fca.isFinishing()) {
                    fca.progressDialog.dismiss();
                    if (!fca.categories.isEmpty()) {
                        // Filter rows use EpisodeAdapter with a ConnectionCheckCallback bound to
                        // this activity.
                        fca.adapter = new EpisodeAdapter(fca.categories, new ConnectionCheckCallback(fca, 19));
                        fca.recyclerView.setAdapter(fca.adapter);
                        fca.updateEmptyView();
                    } else {
                        fca.updateEmptyView();
                    }
                }
                break;
            // Ids without a case in onPreExecute show no progress dialog there, and none is
            // dismissed here.
            default: // SingleStreamActivity
                SingleStreamActivity ssa = (SingleStreamActivity) owner;
                if (!ssa.isFinishing()) {
                    if (!ssa.streams.isEmpty()) {
                        ListHolder listHolder = new ListHolder(ssa, ssa.streams, new ActionRouter(ssa, 0));
                        ssa.streamList.setAdapter(listHolder);
                        if (DeviceUtils.isTvBox(ssa)) {
                            ssa.streamList.requestFocus();
                        }
                        ssa.updateEmptyState();
                    } else {
                        ssa.updateEmptyState();
                    }
                }
        }
    }


    /**
     * Shows the progress dialog that onPostExecute later dismisses. Ids without a case here, which
     * take the SingleStreamActivity path, do nothing at this stage.
     */
    @Override
    public void onPreExecute() {
        switch (taskId) {
            case 0: // CatchUpActivity
                CatchUpActivity cua = (CatchUpActivity) owner;
                cua.progressDialog.show();
                break;
            case 2: // CatchUpLiveActivity
                CatchUpLiveActivity cula = (CatchUpLiveActivity) owner;
                cula.progressDialog.show();
                break;
            case 1: // CatchUpEpgActivity
                CatchUpEpgActivity cuea = (CatchUpEpgActivity) owner;
                // Only this branch checks isFinishing before showing its dialog.
                if (!cuea.isFinishing()) cuea.progressDialog.show();
                break;
            case 3: // CategoriesActivity
                CategoriesActivity ca = (CategoriesActivity) owner;
                ca.progressDialog.show();
                break;
            case 7: // SettingClearDataActivity
                Context context = (SettingClearDataActivity) owner;
                SettingClearDataActivity activity = (SettingClearDataActivity) context;
                activity.progressDialog.show();
                break;
            case 4: // DownloadActivity
                DownloadActivity da = (DownloadActivity) owner;
                // doInBackground only appends to downloads, so clearing here keeps a reload from
                // repeating entries. The list and the empty view stay hidden until onPostExecute
                // decides between them.
                da.downloads.clear();
                da.emptyView.setVisibility(View.GONE);
                da.recyclerView.setVisibility(View.GONE);
                da.progressDialog.show();
                break;
            case 6: // LocalStorageActivity
                LocalStorageActivity lsa = (LocalStorageActivity) owner;
                // The video list stays hidden until onPostExecute shows the videos for the
                // selected folder.
                lsa.videoList.setVisibility(View.GONE);
                lsa.progressDialog.show();
                break;
            case 5: // FilterCategoriesActivity
                FilterCategoriesActivity fca = (FilterCategoriesActivity) owner;
                fca.progressDialog.show();
                break;
        }
    }
}
