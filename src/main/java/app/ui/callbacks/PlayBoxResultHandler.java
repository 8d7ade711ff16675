package app.ui.callbacks;

import lantevik.streambox.activity.ui.PlayBoxActivity;

/**
 * Load callback of PlayBoxActivity; mode 0 is the live TV download, any other mode the series download.
 */
public final class PlayBoxResultHandler extends SectionLoadCallback<PlayBoxActivity> {

    public PlayBoxResultHandler(PlayBoxActivity activity, int mode) {
        // Neither section overrides closeBar, so both bars close at once. 18 and 19 are their
        // ProgressAnimator types.
        super(activity, mode, mode == 0 ? PlayBoxActivity.LIVE : PlayBoxActivity.SERIES, mode == 0 ? 18 : 19);
    }
}
