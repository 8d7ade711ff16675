package emojicompat;

import android.graphics.Typeface;

import com.bumptech.glide.f_2;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the font load outcome on to callback and then stops the loading executor. */
public final class LoadCallbackAdapter {
    public final f_2 callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackAdapter(f_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Typeface typeface) {
        try {
            callback.p(typeface);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            callback.q(error);
        } finally {
            executor.shutdown();
        }
    }
}
