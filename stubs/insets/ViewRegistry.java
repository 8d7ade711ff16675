// Stand-in: the view-keyed weak registry that androidx ViewCompat keeps privately; screens read it
// before registering their insets listener.
package insets;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewRegistry {

    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();

    private ViewRegistry() {
    }
}
