/*
 * Refreshes the cached catalogue for one content kind (live, movie or series, chosen by mode) as a
 * background task. onPreExecute first clears that kind's saved stream file, stored content, size
 * and JSON preference entries, then calls onStart. doInBackground fetches the category JSON (POST
 * helper first, a plain GET helper if that yields empty text) and caches it. It then downloads the
 * stream list to a temp file, records its size, saves it and hands the saved text to the database
 * refresh. onPostExecute passes the listener a code and message: "1" on success, "3" when
 * categories or streams came back empty, "0" when an exception escaped.
 */
package app.loader;

import androidx.fragment.app.FragmentActivity;
import androidx.nemosofts.utils.PlayerAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.LoadCallback;
import app.ui.AppUtils;
import app.ui.BackgroundTask;
import lantevik.streambox.utils.helper.CallbackRouter;
import lantevik.streambox.utils.helper.PreferenceHelper;
import app.settings.SessionPrefs;

/** @noinspection IOStreamConstructor*/
public final class CategoryLoadTask extends BackgroundTask {

    /**
     * Receives onStart before any clearing finishes and onEnd with the result code and message
     * after the background work.
     */
    public final LoadCallback listener;
    /**
     * Assigned only on failure paths, so a successful run reports code "1" with an empty message.
     */
    public String message = "";
    public final PreferenceHelper cache;
    public final SessionPrefs api;

    /**
     * Selects the content kind: 0 is live, 1 is movie, and every other value, negatives included,
     * falls to the series branch of each switch.
     */
    public final int mode;

    // 0 = get_live_categories, 1 = get_vod_categories, 2 = get_series_categories
    public CategoryLoadTask(FragmentActivity activity, LoadCallback listener, int mode) {
        this.mode = mode;
        this.listener = listener;
        cache = new PreferenceHelper(activity);
        api = new SessionPrefs(activity, 2);
    }

    @Override
    public final String doInBackground() {
        String method;
        File file;
        String cacheKeyCat;
        String cacheKeyStreams;
        String sizeKey;
        String contentType;

        // Maps the kind to its API method and keys; for example mode 1 yields get_vod_categories,
        // json_movie_cat, json_movie, movie_size_all and content type movie.
        switch (mode) {
            case 0 -> {
                method = "get_live_categories";
                cacheKeyCat = "json_live_cat";
                cacheKeyStreams = "json_live";
                sizeKey = "live_size_all";
                contentType = "live";
            }
            case 1 -> {
                method = "get_vod_categories";
                cacheKeyCat = "json_movie_cat";
                cacheKeyStreams = "json_movie";
                sizeKey = "movie_size_all";
                contentType = "movie";
            }
            default -> {
                method = "get_series_categories";
                cacheKeyCat = "json_series_cat";
                cacheKeyStreams = "json_series";
                sizeKey = "series_size_all";
                contentType = "series";
            }
        }

        try {
            // 1. Load categories (POST with GET fallback); any failure leaves the response empty
            String categoriesResponse = "";
            // Exceptions here are swallowed rather than propagated, so a network error in either
            // request becomes an empty response and code "3", not "0".
            try {
                String url = api.buildUrl("player_api.php");
                var body = AppUtils.buildLoginBody(
                        method, api.getDecodedUsername(), api.getDecodedPassword());
                String postResponse = AppUtils.postForTextOrFallback(url, body);
                if (!postResponse.isEmpty()) {
                    categoriesResponse = postResponse;
                } else {
                    // The per-kind GET helpers are tried only when the POST helper returned empty
                    // text; they throw on connection or HTTP errors, which the catch below
                    // absorbs.
                    categoriesResponse = switch (mode) {
                        case 0 -> fetchLiveCategories();
                        case 1 -> fetchVodCategories();
                        default -> fetchSeriesCategories();
                    };
                }
            } catch (Exception ignore) {
            }
            // Stopping here means the category entry cleared in onPreExecute is not rewritten and
            // no stream download is attempted.
            if (categoriesResponse.isEmpty()) {
                message = switch (mode) {
                    case 0 -> "No live categories found";
                    case 1 -> "No movie categories found";
                    default -> "No series categories found";
                };
                return "3";
            }

            // 2. Cache categories JSON
            cache.setString(cacheKeyCat, categoriesResponse);

            // 3. Download stream list file
            file = cache.createTempFile();
            // The finally block removes the temp file on every exit from this block, including the
            // early return of "3" and any thrown exception.
            try {
                String url = api.buildUrl("player_api.php");
                String username = api.getDecodedUsername();
                String password = api.getDecodedPassword();
                // The stream methods differ from the category ones; the series request uses
                // get_series without a streams suffix.
                String streamsMethod = switch (mode) {
                    case 0 -> "get_live_streams";
                    case 1 -> "get_vod_streams";
                    default -> "get_series";
                };
                boolean success = AppUtils.downloadFileWithFallback(
                        url, username, password, streamsMethod, file);
                // On this path the categories JSON has already been cached while the stream
                // entries remain cleared.
                if (!success) {
                    message = switch (mode) {
                        case 0 -> "No live found";
                        case 1 -> "No movie found";
                        default -> "No series found";
                    };
                    return "3";
                }

                // The size is taken from the temp file before it is copied into saved storage and
                // then deleted in finally.
                cache.setInt(sizeKey, PreferenceHelper.sizeOf(file));
                // The reset runs once before the file is saved and, for the same kind, again after
                // a refresh that returns true.
                switch (mode) {
                    case 0 -> PreferenceHelper.resetLive();
                    case 1 -> PreferenceHelper.resetMovies();
                    default -> PreferenceHelper.resetSeries();
                }
                cache.saveFile(file, cacheKeyStreams);
                // The database reads the stream text back through readSaved under the same key, so
                // saveFile must run first. The router receives 0 for live, 2 for movie and 1 for
                // series, an order that differs from mode.
                if (cache.database.refreshCache(contentType, cache.readSaved(cacheKeyStreams),
                        new CallbackRouter(cache, switch (mode) {
                            case 0 -> 0;
                            case 1 -> 2;
                            default -> 1;
                        })))
                    switch (mode) {
                        case 0 -> PreferenceHelper.resetLive();
                        case 1 -> PreferenceHelper.resetMovies();
                        default -> PreferenceHelper.resetSeries();
                    }
            } finally {
                if (file.exists()) //noinspection ResultOfMethodCallIgnored
                    file.delete();
            }
        } catch (Exception e) {
            // Any exception escaping the steps above, such as one from the cache writes or the
            // download helper, yields code "0" with a kind-specific message.
            message = switch (mode) {
                case 0 -> "Error loading channel";
                case 1 -> "Please try again";
                default -> "An error occurred. Please try again.";
            };
            return "0";
        }
        return "1";
    }

    @Override
    public final void onPostExecute(Object result) {
        // The cast relies on doInBackground returning a String; the code is passed to the listener
        // unchanged.
        String resultStr = (String) result;
        listener.onEnd(resultStr, message);
    }

    @Override
    public final void onPreExecute() {
        // These keys must match the ones chosen in doInBackground so that the clearing here
        // targets the same entries that the refresh later writes.
        String sizeKey = switch (mode) { case 0 -> "live_size_all"; case 1 -> "movie_size_all"; default -> "series_size_all"; };
        String cacheKey = switch (mode) { case 0 -> "json_live"; case 1 -> "json_movie"; default -> "json_series"; };
        String cacheCatKey = switch (mode) { case 0 -> "json_live_cat"; case 1 -> "json_movie_cat"; default -> "json_series_cat"; };
        switch (mode) {
            case 0 -> PreferenceHelper.resetLive();
            case 1 -> PreferenceHelper.resetMovies();
            default -> PreferenceHelper.resetSeries();
        }
        cache.deleteSaved(cacheKey);
        cache.clearContent(mode == 0 ? "live" : mode == 1 ? "movie" : "series", cacheKey);
        // Writes a zero size and null JSON strings. Any failure from the editor is ignored so that
        // onStart is still reached.
        try { cache.sharedPreferences.edit().putInt(sizeKey, 0).putString(cacheKey, null).putString(cacheCatKey, null).apply(); } catch (Exception ignored) { }
        listener.onStart();
    }

    /**
     * Builds a GET URL from the base address, the decoded credentials and get_live_categories,
     * then reads the whole body. readLine drops line breaks, so a multi-line reply is joined into
     * one line. An HTTP error status makes getInputStream throw IOException to the caller.
     */
    public String fetchLiveCategories() throws IOException {
        String connectURL = api.buildUrl("player_api.php");
        String response = "";
        HttpURLConnection connection;

        String urlString = PlayerAPI.getData(
                connectURL,
                api.getDecodedUsername(),
                api.getDecodedPassword(),
                "get_live_categories");
        URL url = new URL(urlString);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        try (InputStream stream = connection.getInputStream()) {
            // No charset is given, so the platform default is used to decode the reply.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                if (stream != null) {
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    response = AppUtils.getBuilderTextOrDefault(buffer, "");
                }
            }
        }
        return response;
    }

    /**
     * Follows the same request and read sequence as fetchLiveCategories, differing only in the
     * get_vod_categories action, and likewise returns the joined body or throws IOException.
     */
    public String fetchVodCategories() throws IOException {
        String connectURL = api.buildUrl("player_api.php");
        String response = "";
        HttpURLConnection connection;

        String urlString = PlayerAPI.getData(
                connectURL,
                api.getDecodedUsername(),
                api.getDecodedPassword(),
                "get_vod_categories");
        URL url = new URL(urlString);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        try (InputStream stream = connection.getInputStream()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                if (stream != null) {
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    response = AppUtils.getBuilderTextOrDefault(buffer, "");
                }
            }
        }
        return response;
    }

    /**
     * Follows the same request and read sequence for get_series_categories; it runs only when the
     * POST helper returned empty text for series mode.
     */
    public String fetchSeriesCategories() throws IOException {
        String connectURL = api.buildUrl("player_api.php");
        String response = "";
        HttpURLConnection connection;

        String urlString = PlayerAPI.getData(
                connectURL,
                api.getDecodedUsername(),
                api.getDecodedPassword(),
                "get_series_categories");
        URL url = new URL(urlString);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        try (InputStream stream = connection.getInputStream()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                if (stream != null) {
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    response = AppUtils.getBuilderTextOrDefault(buffer, "");
                }
            }
        }
        return response;
    }
}
