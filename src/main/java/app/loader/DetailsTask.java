/*
 * Runs one of three background jobs, picked by the constructor: a live-channel name search, a
 * movie/banner name search, or a fetch of one movie's details from the server's player_api.php
 * endpoint. onPreExecute signals the start, doInBackground fills the shared results list (and, for
 * details, the extra list) and returns status "1" or "0", and onPostExecute either hands the
 * results to a search callback or fills the views of DetailsMovieActivity. The mode field is set
 * once per constructor and is the only switch, while callback, query, helper and extra change type
 * with it. Each cast in the three methods therefore depends on which constructor ran. A failed
 * details fetch is retried through the activity's index counter until it reaches 3.
 */
package app.loader;

import model.BannerItem;
import model.DownloadState;
import model.LiveItem;
import model.MovieInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import app.ui.AppUtils;
import app.ui.BackgroundTask;
import app.compat.ChannelQueryTask;
import app.handlers.ButtonClickHandler;
import app.handlers.LoadTask;
import app.handlers.PosterLoadCallback;
import app.handlers.SearchCallback;
import app.media.MultiCallback;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;

import okhttp3.MultipartBody;

import java.io.Serializable;
import java.util.ArrayList;

import callback.InfoCallback;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.utils.helper.FilteredCollector;
import lantevik.streambox.utils.helper.PreferenceHelper;

import org.json.JSONObject;

import imaging.ImageRequest;
import imaging.ImageLoader;

public final class DetailsTask extends BackgroundTask {

    /**
     * 0 for the live-item search, 1 for the banner search, 2 for movie details; it selects every
     * branch below.
     */
    public final int mode;
    /**
     * Written by doInBackground and read by onPostExecute: up to 20 LiveItem (mode 0), up to 20
     * BannerItem (mode 1), or at most one MovieInfo (mode 2).
     */
    public final ArrayList results;
    public final Object callback;
    /**
     * The search text in modes 0 and 1, and the MultipartBody request body posted to
     * player_api.php in mode 2.
     */
    public final Object query;
    /**
     * In the search modes this is the load_all Boolean; in mode 2 it is an
     * ArrayList<DownloadState> that receives at most one entry, parsed from movie_data.
     */
    public final Serializable extra;
    public final Object helper;

    /**
     * Mode 0: with load_all true, every item from loadLiveItems is filtered in memory; otherwise a
     * FilteredCollector query does the matching.
     */
    public DetailsTask(SearchActivity p_activity, Boolean load_all, String p_search, SearchCallback p_callback) {
        this.mode = 0;
        this.results = new ArrayList<>();
        this.callback = p_callback;
        this.extra = load_all;
        this.query = p_search;
        this.helper = new PreferenceHelper(p_activity);
    }

    /**
     * Mode 1: with load_all true, all movies are read through ChannelQueryTask and then filtered
     * by name in doInBackground.
     */
    public DetailsTask(SearchActivity p_activity, Boolean load_all, String p_search, MultiCallback p_callback) {
        this.mode = 1;
        this.results = new ArrayList<>();
        this.callback = p_callback;
        this.extra = load_all;
        this.query = p_search;
        this.helper = new PreferenceHelper(p_activity);
    }

    /**
     * Mode 2 does not store the activity itself; onPreExecute and onPostExecute reach it through
     * the InfoCallback's activity field.
     */
    public DetailsTask(DetailsMovieActivity p_activity, InfoCallback p_callback, MultipartBody p_engine) {
        this.mode = 2;
        this.results = new ArrayList<>();
        this.extra = new ArrayList<DownloadState>();
        this.callback = p_callback;
        this.query = p_engine;
        this.helper = new SessionPrefs(p_activity, 2);
    }

    @Override
    public final void onPreExecute() {
        final Object r = this.callback;
        final int mode = this.mode;
        if(mode == 0) { ((SearchCallback) r).onStart(); return; }
        if(mode == 1) { ((MultiCallback) r).onStart(); return; }

        DetailsMovieActivity p_activity = (DetailsMovieActivity) ((InfoCallback) r).activity;
        // The shimmer container is emptied before the layout is inflated, so a repeated run does
        // not stack a second shimmer page.
        if (Boolean.TRUE.equals(p_activity.appPrefs.isShimmerDetails())) {
            p_activity.llPage.setVisibility(View.GONE);
            p_activity.flShimmer.setVisibility(View.VISIBLE);
            p_activity.flShimmer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) p_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mainView = inflater.inflate(R.layout.shimmer_series_page, null);
            p_activity.flShimmer.addView(mainView);
        } else {
            p_activity.llPage.setVisibility(View.VISIBLE);
            // The progress dialog is shown only when it is not already up, so a retry started
            // while it is visible leaves it as it is.
            if (!p_activity.progressDialog.isShowing()) {
                p_activity.progressDialog.show();
            }
        }
    }

    @Override
    public final String doInBackground() {

        // Stays "0" unless a branch reaches its success point, so an early return or a swallowed
        // exception reports failure.
        String status = "0";
        final int mode = this.mode;
        final Object s = this.query, g = this.helper;

        final ArrayList results = this.results;
        final Serializable t = this.extra;

        int count;
        int count_final;

        if(mode == 0) {
            final String _search = (String) s;
            final PreferenceHelper _helper = (PreferenceHelper) g;

            try {
                final ArrayList<LiveItem> list = new ArrayList<>();

                // In-memory path: the match is a case-insensitive substring test, and an empty
                // saved list returns "0" at once. A null _search throws here, the outer catch
                // swallows it, and the status stays "0".
                if (Boolean.TRUE.equals(t))
                {
                    ArrayList<LiveItem> temp = new ArrayList<>(_helper.loadLiveItems());
                    if (temp.isEmpty()) return status;

                    for (LiveItem item : temp) { if (item.name.toLowerCase().contains(_search.toLowerCase())) list.add(item); }
                }
                else
                {
                    ArrayList<LiveItem> ityemes = new ArrayList<>();
                    // Search text that is null, empty, a single space or one character skips the
                    // query. The list then stays empty and the result is "0".
                    if(_search!=null &&!_search.isEmpty()&&!_search.equals(" ")&&_search.length()!=1)
                        try { _helper.queryLive(new FilteredCollector(1,_search.toLowerCase(),ityemes)); } catch (Exception ignored){}
                    list.addAll(ityemes);
                }

                if (!list.isEmpty())
                {
                    // Caps the output at the first 20 matches in list order: 35 matches give 20
                    // results, 7 give all 7.
                    count_final = Math.min(20, list.size());

                    for (count = 0; count < count_final; count++)
                        results.add(list.get(count));

                    // In mode 0 success requires at least one match, unlike mode 1 below.
                    status = "1";
                }
            } catch (Exception ignored) { }

            return status;
        }
        else if (mode == 1)
        {
            final String _search = (String) s;

            try {
                final ArrayList<BannerItem> list = new ArrayList<>();
                final PreferenceHelper _helper = (PreferenceHelper) g;

                // Both branches only gather candidates; the name filter in the loop below applies
                // to either source.
                if (Boolean.TRUE.equals(t))
                {
                    ArrayList<BannerItem> ityemes = new ArrayList<>();
                    try { _helper.readMovies(new ChannelQueryTask(19,_helper, ityemes)); } catch (Exception ignored){}
                    list.addAll(ityemes);
                }
                else
                {
                    ArrayList<BannerItem> ityemes = new ArrayList<>();
                    if(_search!=null &&!_search.isEmpty()&&!_search.equals(" ")&&_search.length()!=1)
                        try { _helper.queryItems(new FilteredCollector(2,_search.toLowerCase(),ityemes)); } catch (Exception ignored){}
                    list.addAll(ityemes);
                }

                // Only an empty candidate list fails. If the list is non-empty but no name
                // matches, status is still "1" with empty results.
                if (list.isEmpty()) return status;

                count_final = Math.min(20, list.size());

                for (count = 0; count < list.size() && results.size() < count_final; count++) {
                    BannerItem item = list.get(count);
                    // The name filter runs over the whole list until at most 20 matches are
                    // collected. With
                    // load_all true, a null _search throws here, which the outer catch swallows,
                    // leaving status "0".
                    if (item.name.toLowerCase().contains(_search.toLowerCase()))
                        results.add(item);
                }

                status = "1";
            } catch (Exception ignored) { }

            return status;
        }

        // In mode 2, any network error, malformed JSON or missing required field falls into the
        // catch and yields "0".
        try {
            final SessionPrefs _prefs = (SessionPrefs) g;
            String json = AppUtils.postForTextOrFallback(_prefs.buildUrl("player_api.php"), (MultipartBody) s);
            JSONObject mainJson = new JSONObject(json);

            // "info" is optional, and its missing fields default to an empty string. The cover
            // defaults to the literal "null", and spaces in it become %20 so it loads as a URL.
            if (mainJson.has("info")) {
                JSONObject infoJson = mainJson.getJSONObject("info");
                String tmdb_id = infoJson.optString("tmdb_id", "");
                String name = infoJson.optString("name", "");
                String cover = infoJson.optString("movie_image", "null").replace(" ", "%20");
                String release_date = infoJson.optString("release_date", "");
                String episode_run_time = infoJson.optString("episode_run_time", "");
                String youtube_trailer = infoJson.optString("youtube_trailer", "");
                String director = infoJson.optString("director", "");
                String cast = infoJson.optString("cast", "");
                String plot = infoJson.optString("plot", "");
                String genre = infoJson.optString("genre", "");
                String rating = infoJson.optString("rating", "");

                results.add(new MovieInfo(tmdb_id, name, cover, release_date, episode_run_time, youtube_trailer, director, cast, plot, genre, rating));
            }
            // movie_data uses getString, so a missing stream_id, name or container_extension
            // throws. That gives "0" even when an info entry was already added, and onPostExecute
            // then ignores the results.
            if (mainJson.has("movie_data")) {
                JSONObject movieData = mainJson.getJSONObject("movie_data");
                String stream_id = movieData.getString("stream_id");
                String name = movieData.getString("name");
                String container_extension = movieData.getString("container_extension");

                DownloadState details = new DownloadState(stream_id, name, container_extension);
                ((ArrayList<DownloadState>) t).add(details);
            }

            // Success also holds when neither key is present; onPostExecute then builds a fallback
            // MovieInfo.
            status = "1";
        } catch (Exception ignored) { }

        return status;
    }

    @Override
    public final void onPostExecute(Object o_status) {
        final Object r = this.callback;
        final String status = (String) o_status;
        final int mode = this.mode;
        final ArrayList results = this.results;

        if(mode == 0) {
            ((SearchCallback) r).onResults(results, status);
            return;
        }

        if(mode == 1) {
            ((MultiCallback) r).onResult(results, status);
            return;
        }

        DetailsMovieActivity p_activity = (DetailsMovieActivity) ((InfoCallback) r).activity;
        // A finishing activity gets no view updates, and it gets no retry either.
        if (p_activity.isFinishing()) {
            return;
        }
        final ArrayList<DownloadState> temp = (ArrayList<DownloadState>) this.extra;

        // With no parsed info, a placeholder MovieInfo is built from the activity's streamName,
        // streamIcon and streamRating, with "N/A" and "0" for the other fields.
        if (status.equals("1")) {
            if (!results.isEmpty()) {
                p_activity.movieInfo = (MovieInfo) results.get(0);
            } else {
                p_activity.movieInfo = new MovieInfo("", p_activity.streamName, p_activity.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", "N/A", p_activity.streamRating);
            }
            // Without parsed movie_data, downloadState keeps whatever value the activity already
            // held.
            if(!temp.isEmpty()) p_activity.downloadState = temp.get(0);
            p_activity.llPage.setVisibility(View.VISIBLE);

            p_activity.hideLoading();
            if (DeviceUtils.isTvBox(p_activity)) p_activity.findViewById(R.id.ll_play_movie).requestFocus();

            // The stored-download check uses streamId plus the extension with a leading dot. Only
            // an explicit FALSE shows the downloading icon; any other answer shows the check mark.
            if (p_activity.downloadState != null) {
                final String value = AppUtils.withDotExtension(p_activity.downloadState.extension);
                if (Boolean.FALSE.equals(p_activity.playbackStore.isDownloaded(p_activity.streamId, value))) p_activity.ivDownload.setImageResource(R.drawable.iv_downloading);
                else p_activity.ivDownload.setImageResource(R.drawable.ic_check);
            }
            else p_activity.findViewById(R.id.ll_download).setVisibility(View.GONE);
            p_activity.updateDownloadStatus();
            // Runs after updateDownloadStatus, so the download row ends up hidden when downloads
            // are disabled or when the ui_download preference (default true) is false.
            if (!p_activity.appPrefs.isDownloadEnabled()) p_activity.findViewById(R.id.ll_download).setVisibility(View.GONE);
            else if (!((SharedPreferences) p_activity.appPrefs.source).getBoolean("ui_download", true)) p_activity.findViewById(R.id.ll_download).setVisibility(View.GONE);

            p_activity.refreshDownloadProgress();

            ImageView iv_top = p_activity.ivPoster;
            int res = p_activity.backgroundRes;

            // An empty cover is passed as "null". Placeholder and error both use backgroundRes, so
            // a cover that fails to load leaves the background image in place.
            ImageRequest _request = ImageLoader.getInstance().load(p_activity.movieInfo.cover.isEmpty() ? "null" : p_activity.movieInfo.cover);
            _request.placeholder(res);
            _request.error(res);
            _request.into(iv_top, null);

            int count, num;
            String chk;

            final String rating = p_activity.movieInfo.rating;
            final ImageView star1 = p_activity.ivStar1;
            final ImageView star2 = p_activity.ivStar2;
            final ImageView star3 = p_activity.ivStar3;
            final ImageView star4 = p_activity.ivStar4;
            final ImageView star5 = p_activity.ivStar5;

            // Show the rating as 0..5 filled stars
            try {
                if (rating != null) {
                    try {
                        if(rating.isEmpty()) chk = "0";
                                else chk = String.valueOf(Math.max(0, Math.min(5,(int) Math.floor(Float.parseFloat(rating)))));
                    } catch (NumberFormatException ignored) { chk= "0"; }

                    count = Integer.parseInt(chk);
                    ImageView[] stars = {star1, star2, star3, star4, star5};

                    for (num = 0; num < 5; num++) {
                        ImageView star = stars[num];
                        if (star != null) {
                            star.setImageResource(num < count ? R.drawable.ic_star : R.drawable.ic_star_border);
                        }
                    }
                }
            } catch (Exception ignored) { }

            // The heart icon shows whether streamId is in the "fav_movie" store.
            p_activity.ivFav.setImageResource((p_activity.playbackStore.hasMovieStream("fav_movie", p_activity.streamId)) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);

            p_activity.tvPageTitle.setText(p_activity.movieInfo.name);

            String fill;
            // Director, release date, genre and plot show "N/A" when the value is empty or the
            // literal "null". Duration is passed to FormatUtils.formatTime as it is.
            final String N_A = "N/A", N_AL = "null";
            p_activity.tvDirected.setText(((fill = p_activity.movieInfo.director).isEmpty() || fill.equals(N_AL)) ? N_A : fill);
            p_activity.tvRelease.setText(((fill = p_activity.movieInfo.releaseDate).isEmpty() || fill.equals(N_AL)) ? N_A : fill);
            p_activity.tvGenre.setText(((fill = p_activity.movieInfo.genre).isEmpty() || fill.equals(N_AL)) ? N_A : fill);
            p_activity.tvDuration.setText(FormatUtils.formatTime(p_activity.movieInfo.episodeRunTime));
            p_activity.tvPlot.setText(((fill = p_activity.movieInfo.plot).isEmpty() || fill.equals(N_AL)) ? N_A : fill);

            String ratingText = p_activity.movieInfo.rating;
            // A rating that is null, empty, "null" or "0" is shown as the n_a string in both
            // rating labels.
            if (ratingText == null || ratingText.isEmpty() || ratingText.equals(N_AL) || ratingText.equals("0"))
                ratingText = p_activity.getString(R.string.n_a);

            TextView tvRating = (TextView) p_activity.findViewById(R.id.tv_rating);
            TextView tvPosterRating = (TextView) p_activity.findViewById(R.id.tv_poster_rating);
            tvRating.setText(ratingText);
            tvPosterRating.setText(ratingText);
            // The trailer button is shown only when a youtube_trailer value was parsed.
            p_activity.findViewById(R.id.ll_play_trailer).setVisibility(p_activity.movieInfo.youtubeTrailer.isEmpty() ? View.GONE : View.VISIBLE);

            p_activity.findViewById(R.id.ll_download).setOnClickListener(new ButtonClickHandler(p_activity, 6));

            ImageView iv;
            int res_final;
            iv = (ImageView) p_activity.findViewById(R.id.iv_bg_blur);
            // With a cover, a request is built with the PosterLoadCallback as listener, and the
            // callback is also set as the view's tag. Without a cover, or if building the request
            // throws, the view gets backgroundRes.
            if(p_activity.movieInfo.cover != null && !p_activity.movieInfo.cover.isEmpty()) {
                try {
                    final PosterLoadCallback p_callback = new PosterLoadCallback(p_activity, iv, 0);

                    iv.setTag(p_callback);
                    res_final = p_activity.backgroundRes;
                    ImageRequest _request_final = ImageLoader.getInstance().load(p_activity.movieInfo.cover.isEmpty() ? "null" : p_activity.movieInfo.cover);
                    _request_final.placeholder(res_final);
                    _request_final.listener(p_callback);
                } catch (Exception ignored) { iv.setImageResource(p_activity.backgroundRes); }
            } else iv.setImageResource(p_activity.backgroundRes);

            // With the ui_cast preference (default true) off, the cast title, list and spinner are
            // all hidden.
            if (!((SharedPreferences) p_activity.appPrefs.source).getBoolean("ui_cast", true))
            {
                p_activity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                p_activity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                p_activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
            } else
            {
                final String cast_id = p_activity.movieInfo.tmdbId;
                // A usable tmdb id (non-empty, not "null", not "0") starts a LoadTask for the
                // cast. Otherwise the list from buildCastList is shown, or the whole cast section
                // is hidden when that list is empty.
                if (cast_id!=null&&!cast_id.isEmpty()&&!cast_id.equals(N_AL)&&!cast_id.equals("0")) new LoadTask(p_activity, cast_id).execute();
                else {
                    final ArrayList casts = p_activity.buildCastList();
                    if (!casts.isEmpty()) {
                        p_activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                        p_activity.showCast(casts);
                    } else {
                        p_activity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                        p_activity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                        p_activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Retry: starting from index 1, the failures show "2/3" and "3/3" and call
            // fetchMovieInfo again each time. The next failure resets index to 1, shows the server
            // error and hides the loading view.
            if (p_activity.index < 3) {
                p_activity.index++;
                Toast.makeText(p_activity, "Server Error - " + p_activity.index + "/3", Toast.LENGTH_SHORT).show();
                p_activity.fetchMovieInfo();
            } else {
                p_activity.index = 1;
                Toasty.makeText(p_activity,p_activity.getString(R.string.err_server_not_connected),0);
                p_activity.hideLoading();
            }
        }
    }
}
