package app.loader;

import android.content.Context;

import app.handlers.LoadTask;
import app.interfaces.SearchResultsListener;
import app.listeners.TaskListener;
import app.settings.SessionPrefs;
import app.ui.AppUtils;

import callback.CategoryCallback;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.utils.helper.FilteredCollector;
import lantevik.streambox.utils.helper.PreferenceHelper;

import listeners.EpgListener;
import listeners.LoadCallback3;

import model.BannerItem;
import model.EpgItem;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads for three screens; kind selects the work. Kind 0: the movies of one category of the
 * stored playlist (its "movie" rows), for the movie screen. Kind 1: series whose name holds the search text, for the
 * search screen (at most 20; empty, blank and one-letter searches find nothing). Kind 2: a
 * channel's short EPG from the server's player API (get_short_epg form). Results are "1" when
 * something was found, else "0". Kinds 3 and 4 post a MainHelper.buildRequest form to the app's
 * API: kind 3 (a report) tells a LoadCallback3 whether the server answered, accepted it and its
 * message; kind 4 (the trial lookup) tells a TaskListener the answer's success, type and message.
 */
public final class DataLoadTask extends app.ui.BackgroundTask {

    public final int kind;
    public final Context context;
    public final String query;
    public final RequestBody body;
    public final Object listener;
    /**
     * Holds BannerItem rows for kind 0, series rows for kind 1 and EpgItem rows for kind 2. Kinds
     * 3 and 4 leave it empty.
     */
    public final ArrayList results = new ArrayList();
    /** Kinds 3 and 4: the answer of the app's API, null when there was none. */
    private JSONObject answer;

    public DataLoadTask(MovieActivity activity, String categoryId, CategoryCallback listener) {
        this(0, activity, categoryId, null, listener);
    }

    public DataLoadTask(SearchActivity activity, String search, SearchResultsListener listener) {
        this(1, activity, search, null, listener);
    }

    public DataLoadTask(Context context, EpgListener listener, RequestBody body) {
        this(2, context, null, body, listener);
    }

    /**
     * Kinds 3 and 4 have no context, so their branches must not read it.
     */
    public DataLoadTask(LoadCallback3 listener, RequestBody body) {
        this(3, null, null, body, listener);
    }

    public DataLoadTask(TaskListener listener, RequestBody body) {
        this(4, null, null, body, listener);
    }

    private DataLoadTask(int kind, Context context, String query, RequestBody body, Object listener) {
        this.kind = kind;
        this.context = context;
        this.query = query;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            case 0 -> ((CategoryCallback) listener).onStart();
            case 1 -> ((SearchResultsListener) listener).onStart();
            case 3 -> ((LoadCallback3) listener).onStart();
            case 4 -> ((TaskListener) listener).onStart();
            // The default branch serves kind 2, the EPG request.
            default -> ((EpgListener) listener).onStart();
        }
    }

    @Override
    public String doInBackground() {
        try {
            switch (kind) {
                case 0 -> new PreferenceHelper(context).readStreams(row -> {
                    // The playlist's "movie" rows of the category (row.name), id = the address.
                    if ("movie".equals(row.type) && query.equals(row.name)) {
                        results.add(new BannerItem(row.category, row.value, row.group, "", "", row.name));
                    }
                });
                case 1 -> {
                    // The one-letter test counts the untrimmed text, so " a" (length 2) is still
                    // searched.
                    if (query == null || query.trim().isEmpty() || query.length() == 1) {
                        return "0";
                    }
                    ArrayList found = new ArrayList();
                    // The search text is lowercased here. How it is matched is up to
                    // FilteredCollector.
                    new PreferenceHelper(context).readSeries(new FilteredCollector(1, query.toLowerCase(), found));
                    // The first 20 matches in stored order are kept; fewer matches are all kept.
                    results.addAll(found.subList(0, Math.min(20, found.size())));
                }
                case 3, 4 -> {
                    // These kinds return here. Their status says only whether the API answered,
                    // not whether results has rows.
                    answer = LoadTask.postToApi(body);
                    return answer == null ? "0" : "1";
                }
                default -> {
                    String json = AppUtils.postForText(new SessionPrefs(context, 2).buildUrl("player_api.php"),
                            body, AppUtils.httpClient);
                    JSONArray listings = new JSONObject(json).optJSONArray("epg_listings");
                    // A missing "epg_listings" array adds nothing, so the status becomes "0".
                    for (int i = 0; listings != null && i < listings.length(); i++) {
                        JSONObject entry = listings.getJSONObject(i);
                        // has_archive defaults to 0 when absent; missing text fields become empty
                        // strings.
                        results.add(new EpgItem(entry.optString("title"), entry.optString("start"),
                                entry.optString("end"), entry.optInt("has_archive", 0)));
                    }
                }
            }
        } catch (Exception e) {
            return "0";
        }
        // For kinds 0 to 2, "0" covers both a failure and a lookup that found nothing.
        return results.isEmpty() ? "0" : "1";
    }

    @Override
    public void onPostExecute(Object result) {
        // A cancelled task gives its listener no result, though onStart has already been called.
        if (isCancelled()) {
            return;
        }
        switch (kind) {
            case 0 -> ((CategoryCallback) listener).onResult(results, (String) result);
            case 1 -> ((SearchResultsListener) listener).onResults(results, (String) result);
            // Three values: whether an answer came, its "success" field ("0" without one) and its
            // "msg".
            case 3 -> ((LoadCallback3) listener).onResult((String) result,
                    answer == null ? "0" : answer.optString("success", "0"),
                    answer == null ? "" : answer.optString("msg", ""));
            case 4 -> ((TaskListener) listener).onResponse(
                    answer == null ? "0" : answer.optString("success", "0"),
                    answer == null ? "" : answer.optString("type", ""),
                    answer == null ? "" : answer.optString("msg", ""));
            // The EPG listener gets the rows only, with no status, even after a failure.
            default -> ((EpgListener) listener).onEnd(results);
        }
    }
}
