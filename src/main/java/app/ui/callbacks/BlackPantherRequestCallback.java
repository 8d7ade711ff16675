package app.ui.callbacks;

import lantevik.streambox.activity.ui.BlackPantherActivity;

/**
 * Load callback of BlackPantherActivity; mode 0 is the live TV download, any other mode the series download.
 */
public final class BlackPantherRequestCallback extends SectionLoadCallback<BlackPantherActivity> {

    public BlackPantherRequestCallback(BlackPantherActivity activity, int mode) {
        // mode sets both section and number: 0 gives LIVE and 0, any other mode SERIES and 1.
        super(activity, mode, mode == 0 ? BlackPantherActivity.LIVE : BlackPantherActivity.SERIES, mode == 0 ? 0 : 1);
    }
}
