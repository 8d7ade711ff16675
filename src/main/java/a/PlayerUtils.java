package a;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.SubtitleView;

import lantevik.streambox.utils.player.CustomPlayerView;

/** Builds the pieces the player screens make their player from, and sets up the player view. */
public final class PlayerUtils {

    /**
     * Only static factory methods; the class is never instantiated.
     */
    private PlayerUtils() {
    }

    /** Extractors for progressive streams; MPEG-TS also looks for H.264 access units without AUDs. */
    public static DefaultExtractorsFactory getExtractorsFactory() {
        // Constant-bitrate seeking lets the player seek in progressive files that carry no seek
        // index, by estimating byte positions from the bitrate.
        return new DefaultExtractorsFactory()
                .setConstantBitrateSeekingEnabled(true)
                .setTsExtractorFlags(androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS);
    }

    /**
     * With hardware decoding (the player preference) the platform decoders come first and
     * extension decoders are only a fallback; without it extension (software) decoders are
     * preferred. A decoder that fails to start falls back to the next one.
     */
    public static DefaultRenderersFactory getRenderersFactory(Context context, boolean hardwareDecoding) {
        return new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(hardwareDecoding
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }

    /** Track selector whose text and audio choice follows the system captioning settings. */
    public static DefaultTrackSelector getTrackSelector(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // buildUponParameters starts from the current parameters, so only the text language and
        // role change. The result must be set back, or the selector keeps its old parameters.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context));
        return trackSelector;
    }

    /** Subtitles take the user's system caption style and size; the screen stays on while shown. */
    public static void setupPlayerView(Context context, CustomPlayerView playerView) {
        // Keeps the display awake as long as this view is attached and visible.
        playerView.setKeepScreenOn(true);
        SubtitleView subtitleView = playerView.getSubtitleView();
        // The player view has no subtitle view when its layout lacks one; styling is then skipped.
        if (subtitleView != null) {
            subtitleView.setUserDefaultStyle();
            subtitleView.setUserDefaultTextSize();
        }
    }
}
