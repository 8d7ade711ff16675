package app.ui.callbacks;

import lantevik.streambox.activity.ui.PlayBoxActivity;

/**
 * Load callback of the movies download of PlayBoxActivity.
 */
public final class PlayBoxLoginHandler extends SectionLoadCallback<PlayBoxActivity> {

    public PlayBoxLoginHandler(PlayBoxActivity activity, int mode) {
        // There is no closeBar override, so the bar jumps straight to 100 and the overlays go at
        // once.
        super(activity, mode, PlayBoxActivity.MOVIES, 20);
    }
}
