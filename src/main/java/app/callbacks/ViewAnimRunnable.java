/*
 * Deferred action on one ImageView, chosen by a fixed kind and meant to run later as a Runnable.
 */
package app.callbacks;

import android.widget.ImageView;

/**
 * Kind 0 requests focus for the view; every other kind rotates it back to 0 degrees.
 */
public final class ViewAnimRunnable implements Runnable {

    public final int kind;

    public final ImageView view;

    public ViewAnimRunnable(ImageView imageView, int type) {
        this.kind = type;
        this.view = imageView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.requestFocus();
                return;
            case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12:
                // Kinds 1 to 12 and any other value, such as 13 or -1, run the same 300 ms
                // animation from the view's current angle back to 0.
                view.animate().rotation(0f).setDuration(300);
                return;
            default:
                view.animate().rotation(0f).setDuration(300);
        }
    }
}
