package common;

import android.graphics.Bitmap;

/**
 * Receives an image loaded as a bitmap rather than into a view, or the news that it failed.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    /**
     * No cause is passed; only the failure is reported.
     */
    void onBitmapFailed();
}
