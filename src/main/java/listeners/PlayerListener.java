package listeners;

import youtube.player.events.ErrorEvent;
import youtube.player.events.MetadataEvent;
import youtube.player.events.PlaybackEvent;
import youtube.player.events.TrackEvent;

/** Told about events of an embedded video player; player is the handle the events came from. */
public interface PlayerListener {
    void onTrackEvent(Object player, TrackEvent state);

    void onPlaybackEvent(Object player, PlaybackEvent quality);

    void onVideoId(Object player, String videoId);

    void onError(Object player, ErrorEvent error);

    void onMetadata(Object player, MetadataEvent rate);

    void onReady(Object player);

    void onPlaying(Object player);

    void onPaused(Object player);

    void onEnded(Object player);
}
