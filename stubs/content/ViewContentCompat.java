// Stand-in: hands content on to a view through androidx ViewCompat.performReceiveContent.
package content;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewContentCompat {

    private ViewContentCompat() {
    }

    /** Returns the part of the payload the view did not consume, or null when it took it all. */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
