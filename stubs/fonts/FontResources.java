// Stand-in: the shrunk androidx.core ResourcesCompat font loader; hands the load on to
// ResourcesCompat.getFont.
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class FontResources {

    private FontResources() {
    }

    /** The last flag (request from a layout inflater) is decided by ResourcesCompat itself. */
    public static Typeface getFont(Context context, int id, TypedValue value, int style,
                                   ResourcesCompat.FontCallback callback, boolean fromLayout) {
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
