package emojicompat;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/** Fetches the emoji font from a fonts provider on the executor set for it. */
public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    /** Guarded by lock. */
    public Executor executor;
    private final Context context;
    private final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(LoadCallbackAdapter callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                Typeface typeface = FontsContractCompat.buildTypeface(context, null, result.getFonts());
                if (typeface == null) {
                    throw new RuntimeException("Unable to open the emoji font.");
                }
                callback.onLoaded(typeface);
            } catch (Throwable error) {
                callback.onFailed(error);
            }
        });
    }
}
