// Stand-in: a fragment taking part in a transition (field c), as androidx.fragment's FragmentContainerTransition holds it.
package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

public final class c2_2 {
    public final Fragment c;

    public c2_2(Fragment fragment) {
        this.c = fragment;
    }

    /** The fragment's enter shared-element callback, which androidx.fragment reads only inside its package. */
    public SharedElementCallback getEnterTransitionCallback() {
        return c.getEnterTransitionCallback();
    }
}
