/*
 * Runs one of several screen loads, chosen by kind, in three steps. onPreExecute prepares the
 * screen. doInBackground fills results and returns "1" on success or "0". onPostExecute feeds that
 * string and results back into target. Kinds 0 to 5 serve the catch-up guide, the favourites of
 * two guide screens, the movie and series category data, and the playlist list; 6 and 7 slice one
 * 10-item page of a fragment's sliderItems for load-more. target and results are cast per kind, so
 * a kind paired with the wrong screen or container fails its cast.
 */
package app.handlers;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.adapter.CatchUpAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.EpgTimelineAdapter;
import app.adapter.PlaylistAdapter;
import app.epg.LiveListAdapter;
import connection.ConnectionCheckCallback;
import app.media.MultiCallback;
import item.DateTab;
import model.LiveItem;
import items.MovieItem;
import app.model.ChannelEpg;
import app.tasks.EpgLoadTask;
import lantevik.streambox.utils.helper.PreferenceHelper;
import ui.fragments.MovieFragment;
import ui.fragments.SeriesListFragment;

import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.UsersListActivity;

/**
 * Background loader shared by several screens; {@code kind} selects the screen.
 */
public final class BackgroundTask extends app.ui.BackgroundTask {
    /**
     * The screen this task works for: an Activity for kinds 0 to 5, a MovieFragment for kind 6 or
     * a SeriesListFragment for kind 7. Each step casts it to the type its kind expects.
     */
    public final Object target;
    /**
     * Selects the branch in every step. doInBackground and onPostExecute treat any value outside 0
     * to 6 as the series page, while onPreExecute does nothing for kinds 3, 4, 5 or unknown
     * values.
     */
    public final int kind;

    /**
     * Per-kind container: a DateTab holding the chosen day for kind 0, otherwise a list that the
     * post step reads. For kinds 3 and 4 it is passed to populateCategories without doInBackground
     * touching it.
     */
    public final Serializable results;

    /**
     * Used for kinds without a typed constructor, such as 0 (CatchUpEpgActivity with a DateTab)
     * and 3 or 4 (MovieActivity or SeriesActivity with a category list). The caller must match
     * kind, activity and results.
     */
    public BackgroundTask(androidx.nemosofts.BaseActivity activity, Serializable results, int kind) {
        this.kind = kind;
        this.target = activity;
        this.results = results;
    }

    /**
     * Kind 6 with a fresh empty list, so each load-more task collects only its own page of movies.
     */
    public BackgroundTask(MovieFragment fragment) {
        this.kind = 6;
        this.target = fragment;
        this.results = new ArrayList<MovieItem>();
    }

    /**
     * Kind 7, the series counterpart of the movie page constructor.
     */
    public BackgroundTask(SeriesListFragment fragment) {
        this.kind = 7;
        this.target = fragment;
        this.results = new ArrayList<MovieItem>();
    }

    /**
     * Kind 1: results receives the favourite channels of EPGOneActivity's current category.
     */
    public BackgroundTask(EPGOneActivity activity) {
        this.kind = 1;
        this.target = activity;
        this.results = new ArrayList<>();
    }

    /**
     * Kind 2: the same favourites load, for EPGTwoActivity.
     */
    public BackgroundTask(EPGTwoActivity activity) {
        this.kind = 2;
        this.target = activity;
        this.results = new ArrayList<>();
    }

    /**
     * Kind 5: results receives the stored playlists from the activity's userDb.
     */
    public BackgroundTask(UsersListActivity activity) {
        this.kind = 5;
        this.target = activity;
        this.results = new ArrayList<>();
    }

    @Override
    public final String doInBackground() {
        // Starts as failure, and a branch sets "1" only after its work finishes, so an exception
        // caught inside a branch leaves "0".
        String success = "0";
        switch (kind) {
            case 0:
                try {
                    CatchUpEpgActivity act = (CatchUpEpgActivity) target;
                    DateTab tab = (DateTab) results;
                    // Reduces each programme's parsed start to its day in yyyy-MM-dd form in the
                    // device locale, dropping the time, so it can be compared as a string with
                    // tab.value.
                    java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());

                    for (int i = 0; i < act.epgList.size(); i++) {
                        // If dateParser throws on a start string, the catch below ends the loop;
                        // the matches found so far stay in filteredItems and success stays "0".
                        java.util.Date date = act.dateParser.parse(act.epgList.get(i).start);
                        if (date != null) {
                            String epgDate = dateFormat.format(date);

                            if (tab.value.equals(epgDate)) {
                                // Appends to the activity's own list, which onPreExecute cleared;
                                // the post step reads this list rather than results.
                                act.filteredItems.add(act.epgList.get(i));
                            }
                        }
                    }
                    success = "1";
                } catch (Exception ignored) {}
                break;
            case 1:
                try {
                    EPGOneActivity activity = (EPGOneActivity) target;
                    ArrayList<LiveItem> channels = (ArrayList<LiveItem>) results;

                    // Favourites are looked up by the activity's categoryId and appended to
                    // results, which starts empty.
                    channels.addAll(activity.favoritesHelper.getFavorites(activity.categoryId));
                    success = "1";
                } catch (Exception ignored) {}
                break;
            case 2:
                try {
                    EPGTwoActivity activity = (EPGTwoActivity) target;
                    ArrayList<LiveItem> channels = (ArrayList<LiveItem>) results;

                    channels.addAll(activity.favoritesHelper.getFavorites(activity.categoryId));
                    success = "1";
                } catch (Exception ignored) {}
                break;
            case 3: {
                SystemClock.elapsedRealtime();
                PreferenceHelper helper = new PreferenceHelper((MovieActivity) target);
                // Fetches movies only when hasCachedData reports nothing under these keys; with a
                // cache present the branch returns "1" at once.
                if (!helper.hasCachedData("movie", "json_movie")) {
                    helper.fetchMovies();
                }
                success = "1";
                break;
            }
            case 4: {
                SystemClock.elapsedRealtime();
                PreferenceHelper helper = new PreferenceHelper((SeriesActivity) target);
                // Same cache check and fetch, for series.
                if (!helper.hasCachedData("series", "json_series")) {
                    helper.fetchSeries();
                }
                success = "1";
                break;
            }
            case 5:
                try {
                    ArrayList usersActivity = (ArrayList) results;

                    // Adds the result of getAllPlaylist on the activity's userDb to the results
                    // list.
                    usersActivity.addAll(((UsersListActivity) target).userDb.getAllPlaylist());

                    success = "1";
                } catch (Exception ignored) {}
                break;
            case 6:
                // Kind 6 slices the next movie page; every value not listed above falls to the
                // series slice.
                success = handleMoviePageResults();
                break;
            default:
                success = handleSeriesPageResults();
                break;
        }
        return success;
    }

    @Override
    public final void onPostExecute(Object o) {
        // Cast to String to match what doInBackground returns, "1" or "0".
        String result = (String) o;
        switch (kind) {
            case 0: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
                // Skips all view work once the activity is finishing. This branch decides by
                // filteredItems alone, so a partly filtered list left by a parse failure is still
                // shown.
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (activity.filteredItems.isEmpty()) {
                        activity.setEmpty(true);
                    } else {
                        RecyclerView view = (RecyclerView) activity.findViewById(R.id.rv_epg);
                        // Vertical, non-reversed list. The adapter gets a TV-box flag and an
                        // ActivityHolder wrapping the activity.
                        view.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                        view.setNestedScrollingEnabled(false);
                        view.setAdapter(new CatchUpAdapter(Boolean.valueOf(DeviceUtils.isTvBox(activity)),
                                activity.filteredItems, new ActivityHolder(activity)));
                        view.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 1:
                handleLiveChannelsResult(result);
                break;
            case 2:
                handleEpgTwoResult(result);
                break;
            case 3:
                showMovieList(result);
                break;
            case 4:
                showSeriesList(result);
                break;
            case 5:
                handleMultiServerResult(result);
                break;
            case 6:
                handleMoviePageResults(result);
                break;
            default:
                handleSeriesPageResults(result);
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            case 0: {
                // Shows the spinner, hides the empty state and the list, then clears the previous
                // day's matches so doInBackground starts from an empty filteredItems.
                CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.rv_epg).setVisibility(View.GONE);
                if (!activity.filteredItems.isEmpty()) {
                    activity.filteredItems.clear();
                }
                break;
            }
            case 1:
                ((EPGOneActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((EPGTwoActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Marks the fragment as loading and swaps the load-more button for its progress
                // view; the post step restores them.
                MovieFragment fragment = (MovieFragment) target;
                fragment.loading = Boolean.TRUE;
                // Moves to the next page before loading; the page helpers read page as a 1-based
                // page number.
                fragment.page++;
                fragment.loadMoreButton.setVisibility(View.GONE);
                fragment.loadMoreProgress.setVisibility(View.VISIBLE);
                break;
            case 7:
                SeriesListFragment fragment3 = (SeriesListFragment) target;
                fragment3.loading = Boolean.TRUE;
                // Same page increment as kind 6, so the series slice reads the new page.
                fragment3.page++;
                fragment3.loadMoreButton.setVisibility(View.GONE);
                fragment3.loadMoreProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Replaces the activity's users with the loaded playlists. The adapter is created and attached
     * only on the first load; later loads only notify it of the changed list. On a TV box the list
     * takes focus.
     */
    private void handleMultiServerResult(String success) {
        if (!((Activity) target).isFinishing()) {
            ArrayList userItems = (ArrayList) results;

            UsersListActivity activity = (UsersListActivity) target;
            activity.users.clear();
            activity.users.addAll(userItems);

            if (activity.usersAdapter == null) {
                activity.usersAdapter = new PlaylistAdapter(
                        activity,
                        activity.users,
                        activity.loginHelper.getLoginType(),
                        new MultiCallback(activity, 22));

                activity.usersView.setAdapter(activity.usersAdapter);
                activity.usersView.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTvBox(activity)) {
                    activity.usersView.requestFocus();
                }
            } else {
                activity.usersAdapter.notifyDataSetChanged();
                activity.usersView.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTvBox(activity)) {
                    activity.usersView.requestFocus();
                }
            }
        }
    }

    private void handleEpgTwoResult(String success) {
        if (!((Activity) target).isFinishing()) {
            ArrayList<LiveItem> channels = (ArrayList<LiveItem>) results;

            // Hides the spinner. An empty favourites list swaps the guide layout for the empty
            // layout.
            EPGTwoActivity activity = (EPGTwoActivity) target;
            activity.progressBar.setVisibility(View.GONE);

            if (channels.isEmpty()) {
                activity.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
            } else {
                // Appends to activity.channels without clearing it, then builds a new adapter over
                // that list.
                activity.channels.addAll(channels);
                activity.channelAdapter = new MultiTypeAdapter(activity, activity.channels, new ConnectionCheckCallback(activity, 18));
                activity.channelRecycler.setAdapter(activity.channelAdapter);
                // Restores the previous selection; selectedPosition must be a valid position in
                // channels.
                activity.showEpg(activity.selectedPosition);
                activity.channelAdapter.selectedPosition = activity.selectedPosition;
                activity.channelAdapter.notifyDataSetChanged();
                activity.findViewById(R.id.vw_player).setOnClickListener(new EpgClickListener(activity, 1));
            }
        }
    }

    /**
     * Kind 1 result. Builds one empty ChannelEpg per channel, then loads each channel's guide in
     * parallel.
     */
    private void handleLiveChannelsResult(String success) {
        if (!((Activity) target).isFinishing()) {
            ArrayList<LiveItem> item = (ArrayList<LiveItem>) results;

            EPGOneActivity activity = (EPGOneActivity) target;
            activity.progressBar.setVisibility(View.GONE);

            if (item.isEmpty()) {
                activity.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
            } else {
                // Replaces the channel list and rebuilds epgPrograms with exactly one empty
                // ChannelEpg per channel, so channel i and its guide row share index i. For
                // example, 12 channels give 12 placeholders for the loader tasks to fill.
                activity.liveChannels.clear();
                activity.liveChannels.addAll(item);

                activity.epgPrograms.clear();
                for (int i = 0, size = activity.liveChannels.size(); i < size; i++) {
                    activity.epgPrograms.add(new ChannelEpg());
                }

                activity.liveListAdapter = new LiveListAdapter(activity, activity.liveChannels, new EpgScrollListener(activity));
                activity.liveRecycler.setAdapter(activity.liveListAdapter);

                // The timeline adapter reads epgPrograms together with the activity's 24-hour
                // choice, pixel scale, column width and visible time window.
                activity.epgListAdapter = new EpgTimelineAdapter(
                        activity,
                        activity.epgPrograms,
                        activity.categoryAdapter.isTimeFormat24(),
                        activity.pixelsPerMinute,
                        activity.channelColumnWidth,
                        activity.dpToPx(52),
                        activity.windowStart,
                        activity.windowEnd,
                        new MultiCallback(activity, 7)
                );
                activity.epgRecycler.setAdapter(activity.epgListAdapter);

                activity.selectChannel(activity.selectedIndex, false);

                // Offline: shows an error toast and stops, with the channels listed, every guide
                // row left as an empty placeholder and the spinner hidden.
                if (!NetworkUtils.isConnected(activity)) {
                    String errorMessage = activity.getString(R.string.err_internet_not_connected);
                    Toasty.makeText(activity, errorMessage, 0);
                    return;
                }

                activity.progressBar.setVisibility(View.VISIBLE);
                // Queues one EpgLoadTask per channel on a pool of 4 threads stored on the
                // activity. All the tasks share the remaining counter, which starts at the channel
                // count; for example, 12 channels queue 12 tasks with at most 4 running at once.
                activity.executor = Executors.newFixedThreadPool(4);
                java.util.concurrent.atomic.AtomicInteger remaining = new java.util.concurrent.atomic.AtomicInteger(activity.liveChannels.size());
                for (int i = 0; i < activity.liveChannels.size(); i++) {
                    activity.executor.execute(new EpgLoadTask(
                            activity,
                            i,
                            remaining,
                            5)
                    );
                }
            }
        }
    }

    /**
     * Unless the activity is finishing, closes the progress dialog and hands the category list in
     * results to the activity's static populateCategories.
     */
    private void showSeriesList(String success) {
        SeriesActivity activity = (SeriesActivity) target;
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
            SeriesActivity.populateCategories(activity, (ArrayList) results);
        }
    }

    /**
     * Same as the series version, for MovieActivity.
     */
    private void showMovieList(String success) {
        MovieActivity activity = (MovieActivity) target;
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
            MovieActivity.populateCategories(activity, (ArrayList) results);
        }
    }

    /**
     * Copies page number page from sliderItems, 10 per page. Example: page=3 covers indices 20 to 29,
     * capped at size. A page past the end gives start >= end and adds nothing.
     */
    private @NonNull String handleSeriesPageResults() {
        try {
            SeriesListFragment fragment = (SeriesListFragment) target;
            ArrayList<MovieItem> arrayList = new ArrayList<>();
            ArrayList<MovieItem> item = fragment.sliderItems;
            if (!item.isEmpty()) {
                // page must be at least 1; with page=0, start is -10 and get(-10) throws, which
                // returns "0".
                int start = (fragment.page - 1) * 10;
                int end = Math.min(start + 10, item.size());
                for (int i = start; i < end; i++) {
                    arrayList.add(item.get(i));
                }
                ((ArrayList<MovieItem>) results).addAll(arrayList);
            }
            // Returns "1" even when sliderItems is empty or the page lies past the end, leaving
            // results empty; the post step reads that as no more items.
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Runs only while the fragment is attached. A non-empty page joins items, the adapter is
     * refreshed and the load-more button shows again. An empty page or "0" only hides the
     * progress, and the button stays hidden from onPreExecute, so no further page is offered.
     */
    private void handleSeriesPageResults(String id) {
        SeriesListFragment fragment = (SeriesListFragment) target;
        if (fragment.getActivity() != null) {
            ArrayList<MovieItem> items = (ArrayList<MovieItem>) results;
            if (id.equals("1")) {
                if (items.isEmpty()) {
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                } else {
                    fragment.items.addAll(items);
                    fragment.updateAdapter();

                    fragment.loadMoreButton.setVisibility(View.VISIBLE);
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                }
            } else {
                fragment.loadMoreProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The movie version of the page slice: 10 items per page from sliderItems, 1-based by page.
     */
    private @NonNull String handleMoviePageResults() {
        try {
            MovieFragment fragment = (MovieFragment) target;
            ArrayList<MovieItem> arrayList = new ArrayList<>();
            ArrayList<MovieItem> item = fragment.sliderItems;
            if (!item.isEmpty()) {
                // Example: page=1 gives indices 0 to 9.
                int start = (fragment.page - 1) * 10;
                // Example: 23 items and page=3 give start 20 and end min(30, 23) = 23, so only
                // indices 20 to 22 are copied.
                int end = Math.min(start + 10, item.size());
                for (int i = start; i < end; i++) {
                    arrayList.add(item.get(i));
                }
                ((ArrayList<MovieItem>) results).addAll(arrayList);
            }
            // Same rule as the series slice: success even when nothing was added.
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Movie counterpart of the series page handler. A non-empty page joins items with the button
     * shown again; an empty page or "0" hides only the progress.
     */
    private void handleMoviePageResults(String id) {
        MovieFragment fragment = (MovieFragment) target;
        if (fragment.getActivity() != null) {
            ArrayList<MovieItem> items = (ArrayList<MovieItem>) results;
            if (id.equals("1")) {
                if (items.isEmpty()) {
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                } else {
                    fragment.items.addAll(items);
                    fragment.updateAdapter();

                    fragment.loadMoreButton.setVisibility(View.VISIBLE);
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                }
            } else {
                fragment.loadMoreProgress.setVisibility(View.GONE);
            }
        }
    }
}
