package bitmaps;

import android.graphics.Bitmap;

import pool.BitmapStore;

/** Told about a bitmap decode: release once the bounds are read, setBitmap when it is decoded. */
public interface BitmapCallback {
    void release();

    void setBitmap(Bitmap bitmap, BitmapStore pool);
}
