// Stand-in: load error decisions; hands them on to media3's Loader.
package loading;

import androidx.media3.exoplayer.upstream.Loader;

import errors.ErrorAction;

public final class LoadScheduler {
    /** Give up on the load without failing the whole playback. */
    public static final ErrorAction DEFAULT_ERROR_ACTION = new ErrorAction(Loader.DONT_RETRY);

    private LoadScheduler() {
    }
}
