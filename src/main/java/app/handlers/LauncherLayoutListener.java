/*
 * Watches a launcher view's size and, once it has a real new size, posts a SplashLayoutRunnable
 * with that width and height. The last size handled is kept on the activity in its startDelay
 * (width) and offset (height) fields. The listener and the runnable share that state.
 */
package app.handlers;

import android.view.View;
import android.view.ViewGroup;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherLayoutListener implements View.OnLayoutChangeListener {

    public final ViewGroup container;
    public final LauncherActivity activity;

    public LauncherLayoutListener(LauncherActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width  = right  - left;
        int height = bottom - top;

        // Skips a zero width or height, since the view is not laid out yet. It also skips a size
        // equal to the one stored, so repeated layout passes at, say, 1080x1920 post only once.
        if (width == 0 || height == 0
                || (width == activity.startDelay && height == activity.offset)) {
            return;
        }

        // The size is stored before posting, so a layout change that arrives before the runnable
        // runs is treated as a duplicate.
        activity.startDelay = width;
        activity.offset = height;

        // Posting defers the work until after the current layout pass instead of running it inside
        // the callback.
        view.post(new SplashLayoutRunnable(activity, container, width, height));
    }
}
