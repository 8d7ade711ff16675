// Stand-in: a fragment view effect running in a container (field a); the container ends the view's transition.
package androidx.fragment.app;

import android.view.ViewGroup;

public final class l_2 {
    public final ViewGroup a;

    public l_2(ViewGroup container) {
        this.a = container;
    }
}
