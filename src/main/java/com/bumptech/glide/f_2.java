package com.bumptech.glide;

import android.graphics.Typeface;

/** Told how loading the emoji font ended: q with the failure, p with the loaded typeface. */
public interface f_2 {
    void p(Typeface typeface);

    void q(Throwable error);
}
