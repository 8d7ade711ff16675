package app.ui.callbacks;

import lantevik.streambox.activity.ui.BlackPantherActivity;

/**
 * Load callback of the movies download of BlackPantherActivity.
 */
public final class BlackPantherLoginCallback extends SectionLoadCallback<BlackPantherActivity> {

    public BlackPantherLoginCallback(BlackPantherActivity activity, int mode) {
        // The last argument is 2 for movies; the request callback passes 0 for live and 1 for
        // series.
        super(activity, mode, BlackPantherActivity.MOVIES, 2);
    }
}
