// Stand-in: a progressive stream source in the shape the player screens build it; hands the work on
// to media3's ProgressiveMediaSource.
package u2;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

public final class ProgressiveSource extends WrappingMediaSource {

    /** continueLoadingCheckIntervalBytes as media3 names it; the last argument is unused. */
    public ProgressiveSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
            Object unused) {
        super(create(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes));
    }

    private static MediaSource create(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                .setDrmSessionManagerProvider(item -> drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem);
    }
}
