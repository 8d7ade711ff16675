/*
 * Runs one of several background jobs, chosen by kind, through the BackgroundTask lifecycle.
 * onPreExecute shows a loading state, doInBackground builds rows, fetches a cast, imports a list
 * or posts to the API and returns a success string, and onPostExecute hands the collected results
 * to the screen held in target. Each public constructor fixes both kind and the type of target,
 * and every method casts target back according to kind, so a kind works only with the target its
 * own constructor takes. For kinds 0 and 7 the first ten rows become the first page.
 */
package app.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import app.task.dispatch.AnimationEndAction;
import app.ui.AppUtils;
import app.ui.BackgroundTask;

import callback.LoadCallback;

import com.beeplayer.pro.R;

import items.MovieItem;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.ListCollector;
import lantevik.streambox.utils.helper.PreferenceHelper;

import model.BannerItem;
import model.CastMember;
import model.CategoryItem;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.fragments.MovieFragment;
import ui.fragments.SeriesListFragment;

/**
 * Background work of several screens; the constructor sets kind.
 * Kind 0: the movie home rows (slider and one row per category) from the stored movie list, the
 * first page of them shown. Kind 1: the cast of a movie from TMDB by its id. Kinds 2, 4, 5: the
 * stored live, movie or series list is imported into the cache database (when it is out of date).
 * Kind 3: the live import, then the live screen shows its categories. Kind 6: a request to the
 * app's own API (MainHelper.buildRequest form), its answer handed to a LoadCallback. Kind 7: the
 * series form of kind 0, for the series page.
 */
public final class LoadTask extends BackgroundTask {

    /** The app's own API, which takes the MainHelper.buildRequest forms. */
    public static final String API_URL = "https://api.media-service.example/api/helper";

    /**
     * Selects the job in all three lifecycle methods; only the constructors set it.
     */
    public final int kind;
    /**
     * The fragment, activity or LoadCallback the job reports to, cast according to kind.
     */
    public final Object target;
    /**
     * status and list are only carried through to LiveTvActivity.showCategories for kind 3.
     */
    public final String status;
    public final ArrayList list;
    /**
     * For kind 1, the TMDB movie id that goes into the credits URL.
     */
    public final String query;
    public final RequestBody body;
    /**
     * Filled in doInBackground and read in onPostExecute: rows for kinds 0 and 7, CastMember
     * objects for kind 1.
     */
    public final ArrayList results = new ArrayList();
    /**
     * The API's msg field for kind 6, passed to onEnd; it stays empty when the call fails.
     */
    private String message = "";

    public LoadTask(MovieFragment fragment) {
        this(0, fragment, null, null, null, null);
    }

    public LoadTask(SeriesListFragment fragment) {
        this(7, fragment, null, null, null, null);
    }

    public LoadTask(DetailsMovieActivity activity, String castId) {
        this(1, activity, null, null, castId, null);
    }

    /** Kind 2 live, 4 movie, 5 series import. */
    public LoadTask(Activity activity, int kind) {
        this(kind, activity, null, null, null, null);
    }

    /**
     * Used for kinds 2 and 3; with kind 3 the live screen shows status and list once the import is
     * done.
     */
    public LoadTask(LiveTvActivity activity, String status, ArrayList list, int kind) {
        this(kind, activity, status, list, null, null);
    }

    public LoadTask(LoadCallback callback, RequestBody body) {
        this(6, callback, null, null, null, body);
    }

    private LoadTask(int kind, Object target, String status, ArrayList list, String query, RequestBody body) {
        this.kind = kind;
        this.target = target;
        this.status = status;
        this.list = list;
        this.query = query;
        this.body = body;
    }

    /**
     * Posts a MainHelper.buildRequest form to the app's API.
     *
     * @return the answer, or null when the server could not be reached or answered no JSON
     */
    public static JSONObject postToApi(RequestBody body) {
        try {
            // A null or empty answer gives null; text that is not JSON throws and is caught below,
            // which also gives null.
            String text = AppUtils.postForTextOrFallback(API_URL, body);
            return text == null || text.isEmpty() ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the import of one stored list into the cache unless one is already running. */
    private static void importList(Activity activity, String type) {
        PreferenceHelper helper = new PreferenceHelper(activity);
        // add succeeds only for a type not already marked running, so a second request for the
        // same list while it is marked starts nothing.
        if (PreferenceHelper.RUNNING.add(type)) {
            // The import runs as AnimationEndAction kind 19, called directly on the current thread
            // with the helper and type.
            new AnimationEndAction(19, helper, type).run();
        }
    }

    @Override
    public void onPreExecute() {
        // Kinds 1 through 5 show nothing before the work starts.
        switch (kind) {
            case 0 -> {
                MovieFragment fragment = (MovieFragment) target;
                // The download button is hidden and the loading bar shown while the rows are
                // built.
                fragment.downloadButton.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.VISIBLE);
            }
            case 6 -> ((LoadCallback) target).onStart();
            case 7 -> {
                SeriesListFragment fragment = (SeriesListFragment) target;
                fragment.downloadButton.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.VISIBLE);
            }
            default -> {
            }
        }
    }

    @Override
    public String doInBackground() {
        // Any exception in any kind turns the result into "0"; otherwise every kind except 6
        // returns "1" at the end.
        try {
            switch (kind) {
                case 0 -> {
                    MovieFragment fragment = (MovieFragment) target;
                    // Categories come from the stored json_movie_cat list, filtered by the user's
                    // filter_movie setting.
                    ArrayList<CategoryItem> categories = fragment.helper.getCategories("json_movie_cat",
                            new DatabaseHelper(fragment.requireContext()).getFilter("filter_movie"));
                    ArrayList<BannerItem> movies = new ArrayList<>();
                    fragment.helper.readMovies(new ListCollector(movies));
                    ArrayList<MovieItem> rows = new ArrayList<>();
                    // The slider row goes first; buildCategories then appends one row per category
                    // from the same movie list.
                    fragment.addSlider(rows, movies);
                    MovieFragment.buildCategories(categories, rows, movies);
                    results.addAll(rows);
                }
                case 1 -> {
                    DetailsMovieActivity activity = (DetailsMovieActivity) target;
                    String token = ((SharedPreferences) activity.appPrefs.source).getString("tmdb_key", "");
                    // Without a TMDB key, the cast comes from the screen's own data instead of the
                    // network.
                    if (token.isEmpty()) {
                        results.addAll(activity.buildCastList());
                    } else {
                        String json = AppUtils.getJsonFromUrl(
                                "https://api.themoviedb.org/3/movie/" + query + "/credits", token);
                        JSONArray cast = new JSONObject(json).optJSONArray("cast");
                        for (int i = 0; cast != null && i < cast.length(); i++) {
                            JSONObject person = cast.getJSONObject(i);
                            // A missing profile_path, or a JSON null that optString returns as the
                            // text "null", gives an empty picture URL; any other path is appended
                            // to the w185 image base.
                            String profile = person.optString("profile_path", "");
                            results.add(new CastMember(person.optString("id"), person.optString("name"),
                                    profile.isEmpty() || profile.equals("null") ? ""
                                            : "https://image.tmdb.org/t/p/w185" + profile));
                        }
                    }
                }
                case 7 -> {
                    SeriesListFragment fragment = (SeriesListFragment) target;
                    ArrayList<CategoryItem> categories = fragment.helper.getCategories("json_series_cat",
                            new DatabaseHelper(fragment.requireContext()).getFilter("filter_series"));
                    ArrayList<BannerItem> series = new ArrayList<>();
                    fragment.helper.readSeries(row -> {
                        // Series whose group counts as adult content are left out of both the
                        // slider and the category rows.
                        if (!AppUtils.isAdultContent(row.group)) {
                            series.add(new BannerItem(row.group, row.name, row.url, row.logo, "", row.type));
                        }
                    });
                    ArrayList<MovieItem> rows = new ArrayList<>();
                    MovieItem slider = new MovieItem("0", "slider", "slider");
                    // The slider holds at most the first two series; with no series it stays empty
                    // but is still added as the first row.
                    slider.items.addAll(series.subList(0, Math.min(2, series.size())));
                    rows.add(slider);
                    MovieFragment.buildCategories(categories, rows, series);
                    results.addAll(rows);
                }
                // Kinds 2 and 3 both import the live list; only kind 3 does anything further in
                // onPostExecute.
                case 2, 3 -> importList((Activity) target, "live");
                case 4 -> importList((Activity) target, "movie");
                case 5 -> importList((Activity) target, "series");
                default -> {
                    // Kind 6, and any kind without its own case, posts the body; no usable answer
                    // gives "0".
                    JSONObject answer = postToApi(body);
                    if (answer == null) {
                        return "0";
                    }
                    message = answer.optString("msg", "");
                    // The server's success text is returned as is, or "0" when the field is
                    // absent; msg is kept for onEnd.
                    return answer.optString("success", "0");
                }
            }
        } catch (Exception e) {
            return "0";
        }
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        String success = (String) result;
        switch (kind) {
            case 0 -> {
                MovieFragment fragment = (MovieFragment) target;
                // A fragment that is no longer attached to an activity gets nothing.
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.sliderItems.clear();
                // sliderItems receives every result row, while items receives only the first page.
                fragment.sliderItems.addAll(results);
                fragment.items.clear();
                // The first page (10 rows); the load-more task goes on from page 2.
                fragment.page = 1;
                // With 23 rows, items gets rows 0 to 9, page stays 1 and the load-more button
                // stays visible; with 10 rows or fewer the button is hidden because there is no
                // second page.
                fragment.items.addAll(results.subList(0, Math.min(10, results.size())));
                fragment.loading = Boolean.FALSE;
                fragment.updateAdapter();
                if (results.size() <= 10) {
                    fragment.loadMoreButton.setVisibility(View.GONE);
                }
            }
            case 7 -> {
                SeriesListFragment fragment = (SeriesListFragment) target;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.sliderItems.clear();
                fragment.sliderItems.addAll(results);
                fragment.items.clear();
                fragment.page = 1;
                fragment.items.addAll(results.subList(0, Math.min(10, results.size())));
                fragment.loading = Boolean.FALSE;
                fragment.updateAdapter();
                if (results.size() <= 10) {
                    fragment.loadMoreButton.setVisibility(View.GONE);
                }
            }
            case 1 -> {
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                // A closing screen is not updated.
                if (activity.isFinishing()) {
                    return;
                }
                activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                activity.showCast(results);
            }
            case 3 -> {
                LiveTvActivity activity = (LiveTvActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The progress dialog from the import is dismissed only while it is still showing.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                LiveTvActivity.showCategories(activity, status, list);
            }
            // The callback gets the success text and the server message, whether the call worked
            // or not.
            case 6 -> ((LoadCallback) target).onEnd(success, message);
            default -> {
            }
        }
    }
}
