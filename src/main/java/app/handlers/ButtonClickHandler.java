/*
 * Maps each button of the movie details screen, by the kind fixed at construction, to its action,
 * reading everything it needs from fields of the DetailsMovieActivity it holds, such as streamId,
 * movieInfo, downloadState and playbackStore. Playing and downloading both take the container
 * extension from downloadState. The trailer and image screens are started by class name and only
 * once movieInfo has loaded. The favourite toggle reads the stored state first and then writes the
 * opposite.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.PlayerAPI;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DownloadService;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

import model.BannerItem;
import model.DownloadItem;


/**
 * The movie details screen's buttons. Kind 0 closes the screen, 1 toggles the favourite, 2 stops
 * the running download, 3 plays the movie, 4 plays the trailer, 5 opens the images, 6 downloads
 * the movie (once the storage permission is granted).
 */
public final class ButtonClickHandler implements View.OnClickListener {

    public final DetailsMovieActivity activity;
    public final int kind;

    public ButtonClickHandler(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 0, and any value not listed, falls to the default branch, which closes the screen.
        switch (kind) {
            case 1 -> toggleFavourite();
            // Stops the whole download service, not only this movie's download.
            case 2 -> activity.stopService(new Intent(activity, DownloadService.class));
            case 3 -> {
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                // Without a download state the container is sent as an empty string.
                intent.putExtra("movie_container", activity.downloadState != null ? activity.downloadState.extension : "");
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
            }
            case 4 -> {
                // Nothing happens until movieInfo has loaded, or when its trailer id is empty.
                if (activity.movieInfo != null && !activity.movieInfo.youtubeTrailer.isEmpty()) {
                    Intent intent = new Intent().setClassName(activity, "lantevik.streambox.activity.YouTubePlayerActivity");
                    intent.putExtra("video_id", activity.movieInfo.youtubeTrailer);
                    activity.startActivity(intent);
                }
            }
            case 5 -> {
                if (activity.movieInfo != null) {
                    Intent intent = new Intent().setClassName(activity, "lantevik.streambox.activity.GalleryActivity");
                    intent.putExtra("tmdb_id", activity.movieInfo.tmdbId);
                    intent.putExtra("type", "movie");
                    activity.startActivity(intent);
                }
            }
            case 6 -> download();
            default -> activity.finish();
        }
    }

    /** Same rule as the series favourite: the stored state decides, the icon follows it. */
    private void toggleFavourite() {
        DatabaseHelper store = activity.playbackStore;
        String streamId = activity.streamId;
        // The fav_movie row for this user and stream decides whether this click removes or adds
        // the favourite.
        if (store.hasMovieStream("fav_movie", streamId)) {
            try {
                // The delete is scoped to the session user and this stream; an exception is
                // ignored, and the icon and toast below still switch to the removed state.
                store.database.delete("fav_movie", "user_id=? AND stream_id=?",
                        new String[]{String.valueOf(store.session.getUserId()), streamId});
            } catch (Exception ignored) {
            }
            activity.ivFav.setImageResource(R.drawable.ic_favorite_border);
            Toasty.makeText(activity, activity.getString(R.string.fav_remove_success), 1);
        } else {
            // Adds the movie to fav_movie through addToRecent, built from the name, id, icon and
            // rating the screen already holds.
            store.addToRecent("fav_movie", new BannerItem(activity.streamName, streamId,
                    activity.streamIcon, activity.streamRating, "", ""), 0);
            activity.ivFav.setImageResource(R.drawable.ic_favorite);
            Toasty.makeText(activity, activity.getString(R.string.fav_success), 1);
        }
    }

    /** Queues the movie with the download service; nothing happens while the permission is asked. */
    private void download() {
        // checkStoragePermission answers with a Boolean, and anything but TRUE (false, or null
        // while the request is open) stops here; a missing download state also stops here, since
        // the container comes from it.
        if (activity.downloadState == null || !Boolean.TRUE.equals(activity.checkStoragePermission())) {
            return;
        }
        String container = activity.downloadState.extension;
        // The stream URL is built from the server base (buildUrl with an empty path), the decoded
        // username and password, the stream id and the container.
        String url = PlayerAPI.getMovieURL(activity.appPrefs.buildUrl(""), activity.appPrefs.getDecodedUsername(),
                activity.appPrefs.getDecodedPassword(), activity.streamId, container);
        DownloadItem item = new DownloadItem(activity.streamName, activity.streamId, activity.streamIcon, url, container);
        // The type tag marks the queued item as a movie download.
        item.type = "download_movie";
        activity.adsHelper.startDownload(item);
    }
}
