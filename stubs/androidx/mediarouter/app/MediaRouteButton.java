// Stand-in for the media router button, which no registry here serves: no cast device is ever found.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The cast button: a plain View, since no route can ever be chosen. */
public class MediaRouteButton extends View {

    /**
     * Clicks open no route dialog, unlike androidx.
     */
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
