/*
 * Extracts colours from a loaded image with Palette and passes the result to an ActionRouter,
 * whose mode is chosen from this callback's own mode. It also handles a failed first image for
 * MovieUiActivity, so that loading continues either way.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.util.Log;


import app.adapter.MovieViewHolder;
import app.adapter.MovieViewHolder;

import common.BitmapCallback;

import androidx.palette.graphics.Palette;

import app.handlers.ActionRouter;

import lantevik.streambox.activity.ui.MovieUiActivity;


/**
 * Mode 0 reports back to itself; mode 1 (a banner row) and any other mode colour a
 * MovieViewHolder, which target must then be.
 */
public final class PaletteCallback implements BitmapCallback {

    public final int mode;
    /**
     * Holds a MovieUiActivity in mode 0 and a MovieViewHolder in the other modes; the casts below
     * rely on this pairing.
     */
    public final Object target;

    public PaletteCallback(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.mode) {
            case 1: {
                if (bitmap == null) return;
                try {
                    // generate runs asynchronously, so this catch covers only building the palette
                    // and the cast, not work done later in ActionRouter.
                    Palette.Builder builder = new Palette.Builder(bitmap);
                    MovieViewHolder holder = (MovieViewHolder)this.target;
                    builder.generate(new ActionRouter(holder, 3));
                }
                catch (Exception exception) {
                    Log.e("AdapterMovieBanner", "Error in color", exception);
                }
                return;
            }
            default: {
                if (bitmap == null) return;
                try {
                    Palette.Builder builder = new Palette.Builder(bitmap);
                    MovieViewHolder holder = (MovieViewHolder)this.target;
                    builder.generate(new ActionRouter(holder, 4));
                }
                catch (Exception exception) {
                    Log.e("AdapterSeriesBanner", "Error in color", exception);
                }
                return;
            }
            case 0: {
                try {
                    // Exceptions in mode 0 are swallowed without logging, and the router gets this
                    // callback rather than the target.
                    new Palette.Builder(bitmap).generate(new ActionRouter(this, 1));
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onBitmapFailed() {
        Object object;
        // Only mode 0 reacts to a failure; modes 1, 2 and any other value return without doing
        // anything.
        switch (this.mode) {
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 0: {
                // Boxing true and comparing with equals lets a null or false firstLoad fall
                // through. Only the first failure while firstLoad is true clears the flag and
                // resumes loading, so later failures do nothing.
                object = true;
                MovieUiActivity movieUiActivity = (MovieUiActivity)this.target;
                if (!object.equals(movieUiActivity.firstLoad)) return;
                movieUiActivity.firstLoad = false;
                MovieUiActivity.continueLoading(movieUiActivity);
                return;
            }
        }
    }
}
