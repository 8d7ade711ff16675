// Stand-in for the item animator of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item animator for long lists that change often: the served DefaultItemAnimator with short
 * durations and without the change cross-fade, so rebinding a row does not flash it.
 */
public final class OptimizedItemAnimator {

    private OptimizedItemAnimator() {
    }

    public static RecyclerView.ItemAnimator create() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(120);
        animator.setRemoveDuration(120);
        animator.setMoveDuration(120);
        return animator;
    }
}
