// Stand-in: Glide's Downsampler.DecodeCallbacks (shrunk, other method names); only the unused
// MediaCallbacks implements it.
package bitmaps;

import android.graphics.Bitmap;

import pool.BitmapStore;

public interface BitmapCallback {
    void release();

    void setBitmap(Bitmap bitmap, BitmapStore pool);
}
