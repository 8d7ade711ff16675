// Stand-in: androidx's Insets under its shrunk name, with left, top, right and bottom as a, b, c
// and d.
package l0;

import androidx.core.graphics.Insets;

public final class d_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public d_2(Insets insets) {
        this.a = insets.left;
        this.b = insets.top;
        this.c = insets.right;
        this.d = insets.bottom;
    }
}
