// Stand-in: the shrunk name of androidx ViewCompat's insets-listener registration; hands the work
// on to androidx.core.view.ViewCompat.
package s0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class n0_2 {

    private n0_2() {
    }

    public static void c(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
