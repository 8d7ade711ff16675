package emoji;

import android.content.Context;

/** Starts loading the emoji font configuration for a context. */
public final class FontConfigLoader {
    public final Context context;

    public FontConfigLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
