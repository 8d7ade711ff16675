package app.handlers;

import com.squareup.picasso.Callback;

/**
 * Runs the row's fallback action (the episode list shows the series cover instead) when its own
 * picture fails to load, as the row does at once when it has no picture at all.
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
        // The row's own picture is shown: nothing to fall back to.
    }

    @Override
    public void onError(Exception e) {
        // The exception is not looked at: every failure runs the same fallback.
        action.run();
    }
}
