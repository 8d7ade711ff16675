// Stand-in: the shrunk appcompat AppCompatDrawableManager and its resource manager; drawable
// lookups are handed on to appcompat's ResourceManagerInternal.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public final class DrawableManager {

    private static DrawableManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static final class ResourceManager {

        /** failIfNotKnown is not offered by the public API; the drawable is loaded either way. */
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return ResourceManagerInternal.get().getDrawable(context, resId);
        }
    }
}
