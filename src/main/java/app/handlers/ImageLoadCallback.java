package app.handlers;

import com.squareup.picasso.Callback;

/**
 * Runs the row's follow-up action once its picture has loaded, and also when the load fails, so
 * the row never waits on a missing image.
 */
public final class ImageLoadCallback implements Callback {

    public final Runnable action;
    /** Which list started the load; 8 is the episode list. */
    public final int kind;

    public ImageLoadCallback(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        action.run();
    }

    @Override
    public void onError(Exception e) {
        action.run();
    }
}
