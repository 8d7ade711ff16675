/*
 * Receives the result of a poster bitmap load for a movie or series details screen. It shows
 * either a blurred copy of the bitmap or the activity's fallback background. The kind value picks
 * the activity type, and both callbacks guard against an activity that is finishing.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.BlurImage;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;

import common.BitmapCallback;

public final class PosterLoadCallback implements BitmapCallback {

    /**
     * 0 means the activity must be a DetailsMovieActivity; any other value means a
     * DetailsSeriesActivity.
     */
    public final int kind;
    public final BaseActivity activity;
    public final ImageView imageView;

    public PosterLoadCallback(BaseActivity activity, ImageView imageView, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapFailed() {
        // The cast throws ClassCastException if kind and the activity's real type do not match.
        switch (kind) {
            case 0: {
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) activity;
                // Setting an image on a finishing activity is skipped, since its views are being
                // torn down.
                if (!movieActivity.isFinishing()) {
                    imageView.setImageResource(movieActivity.backgroundRes);
                }
                break;
            }

            default: {
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) activity;
                if (!seriesActivity.isFinishing()) {
                    imageView.setImageResource(seriesActivity.backgroundRes);
                }
                break;
            }
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (kind) {
            case 0: {
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) activity;
                // A null bitmap is treated like a finishing activity: nothing changes. It does not
                // fall back to backgroundRes as onBitmapFailed does.
                if (!movieActivity.isFinishing() && bitmap != null) {
                    try {
                        // The blur uses a scale of 1.0 and the radius stored in the activity's
                        // preferences, so a change to that setting affects the next poster load.
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0F, movieActivity.appPrefs.getBlurRadius()));
                    } catch (Exception e) {
                        // Keep the current image if blurring fails.
                    }
                }
                break;
            }

            default: {
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) activity;
                if (!seriesActivity.isFinishing() && bitmap != null) {
                    try {
                        imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0F, seriesActivity.appPrefs.getBlurRadius()));
                    } catch (Exception e) {
                        // Keep the current image if blurring fails.
                    }
                }
                break;
            }
        }
    }
}
