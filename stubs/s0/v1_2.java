// Stand-in: androidx's WindowInsetsCompat under its shrunk name; a.h(typeMask) hands on to
// WindowInsetsCompat.getInsets.
package s0;

import androidx.core.view.WindowInsetsCompat;

import l0.d_2;

public final class v1_2 {

    public final WindowInsetsCompat compat;
    public final Impl a;

    public v1_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new Impl(compat);
    }

    /** The insets' implementation part, as the shrunk code reaches it. */
    public static final class Impl {
        private final WindowInsetsCompat compat;

        Impl(WindowInsetsCompat compat) {
            this.compat = compat;
        }

        /** The insets of the given WindowInsetsCompat.Type mask. */
        public d_2 h(int typeMask) {
            return new d_2(compat.getInsets(typeMask));
        }
    }
}
