// Stand-in: androidx's OnApplyWindowInsetsListener under its shrunk name; hands the insets
// androidx.core dispatches on to a(View, v1_2) and returns what it gives back.
package s0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface w_2 extends OnApplyWindowInsetsListener {

    v1_2 a(View view, v1_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return a(view, new v1_2(insets)).compat;
    }
}
