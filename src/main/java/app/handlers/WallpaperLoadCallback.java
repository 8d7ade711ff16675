package app.handlers;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Ends the spinner of the wallpaper dialog once the full-size picture has loaded or failed.
 */
public final class WallpaperLoadCallback implements Callback {

    public final ProgressBar progressBar;
    /** Which screen started the load; 12 is the gallery's wallpaper dialog. */
    public final int kind;

    public WallpaperLoadCallback(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        // Success and failure both only hide the spinner. kind is not read here, so every caller
        // is handled the same.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
