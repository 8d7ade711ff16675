// Stand-in: emoji2's background loader of the default emoji config (shrunk): context is the
// application context the config is looked up for.
package emoji;

import android.content.Context;

public final class FontConfigLoader {
    public final Context context;

    public FontConfigLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
