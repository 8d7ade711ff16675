/*
 * A constructor picks the kind and the listener type for each task. onPreExecute tells that
 * listener a run is starting, and doInBackground does the network or file work off the main
 * thread. The work fills private fields (userInfo, serverInfo, allowedFormat, answer, seasons,
 * results), and onPostExecute reads them back on the main thread to build the listener call.
 * results is shared: for kind 1 it holds SeriesEpisode objects, for kind 3 LiveItem entries.
 * answer holds the series' info object for kind 1 and the API's reply for kind 2.
 */
package app.loader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.beeplayer.pro.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.MultiTypeAdapter;
import app.callbacks.LoginDialog;
import app.handlers.LoadTask;
import app.handlers.SeriesEpisodePlayCallback;
import app.handlers.SpeedTestConfig;
import app.listeners.TaskListener;
import app.media.MultiCallback;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.BackgroundTask;

import item.DateTab;

import items.ServerInfo;
import items.UserInfo;

import lantevik.streambox.activity.DetailsSeriesActivity;

import listeners.LoginListener;
import listeners.PlaylistListener;

import model.LiveItem;
import model.MovieBannerItem;
import model.SeriesEpisode;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Kind 0 signs in to a panel: posts the credentials form to the server's player_api.php and hands
 * the answer's user_info and server_info to the listener. Result "1" means the server accepted the
 * account (user_info.auth is 1), "0" a refused account or a failed request.
 * Kind 1 loads a series' seasons, episodes and info (get_series_info form) into the details screen.
 * Kind 2 posts the add_trial form to the app's API; the trial screen gets the answer as for its
 * get_trial lookup (MultiCallback kind 21).
 * Kind 3 downloads an M3U playlist (the listener's source address) and hands its entries
 * (LiveItem, stream id = the entry's address, category = its group) to the PlaylistListener.
 */
public final class SeriesInfoTask extends BackgroundTask {

    /**
     * Only the kind 0 sign-in request goes through this client. The playlist download uses
     * AppUtils.httpClient, and the other kinds go through their helpers.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final int kind;
    public final Object listener;
    public final String serverUrl;
    public final RequestBody body;
    public final Activity activity;
    public final ArrayList results = new ArrayList();
    private final ArrayList seasons = new ArrayList();
    /**
     * Kind 1 keeps the answer's "info" object here and kind 2 keeps the API reply. It stays null
     * when the request or parsing failed, and onPostExecute checks for that before reading it.
     */
    private JSONObject answer;

    /**
     * Both are set only when a kind 0 answer carries user_info and server_info. Otherwise the
     * listener's onEnd gets null for them.
     */
    private UserInfo userInfo;
    private ServerInfo serverInfo;
    /**
     * The account's allowed_output_formats joined with commas. It stays empty when the answer has
     * no such array.
     */
    private String allowedFormat = "";
    private boolean isFile;

    public SeriesInfoTask(LoginListener listener, String serverUrl, RequestBody body) {
        this(0, listener, serverUrl, body, null);
    }

    public SeriesInfoTask(DetailsSeriesActivity activity, MultiCallback listener, RequestBody body) {
        // The form goes to player_api.php of the saved session's server, built by SessionPrefs
        // kind 2.
        this(1, listener, new SessionPrefs(activity, 2).buildUrl("player_api.php"), body, activity);
    }

    public SeriesInfoTask(SpeedTestConfig trial, RequestBody body) {
        // The trial screen is wrapped in MultiCallback kind 21, so the add_trial reply reaches
        // that screen the same way its get_trial lookup does. postToApi sends the form to the
        // app's API.
        this(2, new MultiCallback(trial.activity, 21), LoadTask.API_URL, body, (Activity) trial.activity);
    }

    /** The listener's dialog shows and keeps the playlist's name; a picked file is read, an address fetched. */
    public SeriesInfoTask(Activity activity, Boolean isFile, String name, SessionPrefs listener) {
        // The listener's source is used as the address to fetch, or as the picked file's address.
        // A null isFile counts as false, so the source is then fetched over HTTP.
        this(3, listener, (String) listener.source, null, activity);
        listener.payload = new LoginDialog(activity, name);
        this.isFile = Boolean.TRUE.equals(isFile);
    }

    private SeriesInfoTask(int kind, Object listener, String serverUrl, RequestBody body, Activity activity) {
        this.kind = kind;
        this.listener = listener;
        this.serverUrl = serverUrl;
        this.body = body;
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // Kind 1 opens the progress dialog only when isShimmerDetails is not TRUE, and a null
        // value also counts as not TRUE.
        switch (kind) {
            case 0 -> ((LoginListener) listener).onStart();
            case 1 -> {
                DetailsSeriesActivity screen = (DetailsSeriesActivity) activity;
                if (!Boolean.TRUE.equals(screen.appPrefs.isShimmerDetails())) {
                    screen.progressDialog.show();
                }
            }
            case 2 -> ((TaskListener) listener).onStart();
            default -> ((PlaylistListener) listener).onStart();
        }
    }

    @Override
    public String doInBackground() {
        // Kinds 1, 2 and 3 return from their own branch. Only kind 0 falls through to the sign-in
        // request below.
        switch (kind) {
            case 1:
                return loadSeriesInfo();
            case 2:
                answer = LoadTask.postToApi(body);
                return answer == null ? "0" : "1";
            case 3:
                return loadPlaylist();
            default:
                break;
        }
        // A trailing slash is added only when missing. So "host:8080" and "host:8080/" both end up
        // at "host:8080/player_api.php".
        String base = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        Request request = new Request.Builder().url(base + "player_api.php").post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-2xx status or a missing body fails the sign-in with userInfo and serverInfo
            // left null.
            if (!response.isSuccessful() || response.body() == null) {
                return "0";
            }
            JSONObject answer = new JSONObject(response.body().string());
            JSONObject user = answer.optJSONObject("user_info");
            JSONObject server = answer.optJSONObject("server_info");
            // Both objects are needed. An answer missing either one is reported as "0" without any
            // account details.
            if (user == null || server == null) {
                return "0";
            }
            userInfo = new UserInfo(user.optString("username"), user.optString("password"),
                    user.optString("message"), user.optString("status"), user.optString("exp_date"),
                    user.optString("active_cons"), user.optString("max_connections"));
            serverInfo = new ServerInfo(server.has("xui"), server.optString("url"), server.optString("port"),
                    server.optString("https_port"), server.optString("server_protocol"));
            // A list ["m3u8","ts"] becomes "m3u8,ts". The comma is written only between items, so
            // a single format gets none.
            JSONArray formats = user.optJSONArray("allowed_output_formats");
            if (formats != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < formats.length(); i++) {
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(formats.optString(i));
                }
                allowedFormat = joined.toString();
            }
            // Only auth 1 succeeds. A refused account still hands its parsed details to the
            // listener, with result "0".
            return user.optInt("auth", 0) == 1 ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /** Kind 1: seasons (DateTab name, number) and episodes (SeriesEpisode) of the answer. */
    private String loadSeriesInfo() {
        try {
            // Seasons, episodes and info all come from one posted get_series_info answer.
            JSONObject info = new JSONObject(AppUtils.postForTextOrFallback(serverUrl, body));
            answer = info.optJSONObject("info");
            JSONArray seasonList = info.optJSONArray("seasons");
            // The null check sits in the loop condition, so an answer with no "seasons" array
            // yields no season tabs but still parses episodes.
            for (int i = 0; seasonList != null && i < seasonList.length(); i++) {
                JSONObject season = seasonList.getJSONObject(i);
                seasons.add(new DateTab(season.optString("name"), season.optString("season_number")));
            }
            JSONObject episodes = info.optJSONObject("episodes");
            if (episodes != null) {
                // "episodes" maps each key to an array of episodes. All of them are flattened into
                // results, and each SeriesEpisode keeps its own "season" field.
                for (Iterator<String> keys = episodes.keys(); keys.hasNext(); ) {
                    JSONArray list = episodes.getJSONArray(keys.next());
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject episode = list.getJSONObject(i);
                        JSONObject details = episode.optJSONObject("info");
                        // Duration and image come from the episode's nested "info" object and are
                        // empty strings when it is missing.
                        results.add(new SeriesEpisode(episode.optString("id"), episode.optString("title"),
                                episode.optString("container_extension"), episode.optString("season"),
                                details == null ? "" : details.optString("duration_secs"),
                                details == null ? "" : details.optString("movie_image")));
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            // On a parse error, whatever seasons and episodes were read before it stay in the
            // lists, and showSeriesInfo still shows them.
            return "0";
        }
    }

    /** Kind 3: the entries of the M3U file; a file without entries is reported as an error. */
    private String loadPlaylist() {
        // A picked file (a content: or file: address) is read through the content resolver.
        try (Response response = isFile ? null
                : AppUtils.httpClient.newCall(new Request.Builder().url(serverUrl).get().build()).execute();
             InputStream in = isFile ? activity.getContentResolver().openInputStream(Uri.parse(serverUrl))
                     : response.body().byteStream()) {
            // For an address, a failed status returns text such as "HTTP 404". The listener
            // receives that as its message.
            if (response != null && (!response.isSuccessful() || response.body() == null)) {
                return "HTTP " + response.code();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String name = null;
            String logo = "";
            String group = "";
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                // In an #EXTINF line, the name is whatever follows the last comma, and the logo
                // and group come from its attributes. The next non-empty line that is not a
                // comment becomes that entry's address.
                if (line.startsWith("#EXTINF")) {
                    int comma = line.lastIndexOf(',');
                    name = comma >= 0 ? line.substring(comma + 1).trim() : "";
                    logo = attribute(line, "tvg-logo");
                    group = attribute(line, "group-title");
                } else if (!line.isEmpty() && !line.startsWith("#") && name != null) {
                    results.add(new LiveItem(name, line, logo, group));
                    // Clearing the name means an address line without a fresh #EXTINF before it is
                    // skipped. Logo and group are not cleared, but the next #EXTINF overwrites
                    // them.
                    name = null;
                }
            }
            // A file with no entries reports a readable message rather than "1", so the listener
            // treats it as a failure.
            return results.isEmpty() ? "No entries found" : "1";
        } catch (Exception e) {
            // The exception's text becomes the result shown to the listener, or "0" when the
            // exception has no message.
            return e.getMessage() == null ? "0" : e.getMessage();
        }
    }

    /** The value of key="value" in an #EXTINF line, empty when it is missing. */
    private static String attribute(String line, String key) {
        int start = line.indexOf(key + "=\"");
        if (start < 0) {
            return "";
        }
        // This skips the key, the '=' and the opening quote. For tvg-logo that is 8 + 2
        // characters, which leaves start on the value's first character.
        start += key.length() + 2;
        int end = line.indexOf('"', start);
        return end < 0 ? "" : line.substring(start, end);
    }

    @Override
    public void onPostExecute(Object result) {
        switch (kind) {
            case 0 -> ((LoginListener) listener).onEnd((String) result, userInfo, serverInfo, allowedFormat);
            case 1 -> showSeriesInfo((String) result);
            case 2 -> ((TaskListener) listener).onResponse(
                    answer == null ? "0" : answer.optString("success", "0"),
                    answer == null ? "" : answer.optString("type", ""),
                    answer == null ? "" : answer.optString("msg", ""));
            // The same text is passed as both status and message: "1" on success, otherwise the
            // error text built in loadPlaylist.
            default -> ((PlaylistListener) listener).onEnd((String) result, (String) result, results);
        }
    }

    private void showSeriesInfo(String result) {
        DetailsSeriesActivity screen = (DetailsSeriesActivity) activity;
        // A closing screen is left as it is, and none of its views are touched.
        if (screen.isFinishing()) {
            return;
        }
        screen.hideLoading();
        screen.llPage.setVisibility(View.VISIBLE);
        // The header fields and the recently watched entry are written only when the answer had an
        // "info" object.
        if (answer != null) {
            screen.tvPageTitle.setText(answer.optString("name"));
            screen.tvRating.setText(answer.optString("rating"));
            screen.tvPlot.setText(answer.optString("plot"));
            screen.tvGenre.setText(answer.optString("genre"));
            screen.tvRelease.setText(answer.optString("releaseDate"));
            // A series whose details were opened is listed under recently watched, capped like
            // the movies' history.
            screen.playbackStore.addToRecent("recent_series", new MovieBannerItem(screen.seriesName, screen.seriesId,
                    screen.seriesCover, screen.seriesRating, ""),
                    ((SharedPreferences) screen.appPrefs.prefs).getInt("movie_limit", 20));
        }
        // Both lists are replaced rather than appended to, so loading again does not duplicate
        // seasons or episodes.
        screen.seasons.clear();
        screen.seasons.addAll(seasons);
        screen.allEpisodes.clear();
        screen.allEpisodes.addAll(results);
        // The season tabs: the first season is shown until another is picked.
        if (!seasons.isEmpty()) {
            // The first season's value becomes the filter before the episodes are filled in. With
            // no seasons, the screen's earlier filter is left as it was.
            screen.seasonFilter = ((DateTab) seasons.get(0)).value;
        }
        RecyclerView seasonTabs = screen.findViewById(R.id.rv_seasons);
        seasonTabs.setLayoutManager(new LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false));
        seasonTabs.setAdapter(new MultiTypeAdapter(screen, screen.seasons, new SeriesEpisodePlayCallback(screen)));
        // This is called after seasonFilter and allEpisodes are set, so the list it builds
        // reflects the new data.
        screen.populateEpisodes();
    }
}
