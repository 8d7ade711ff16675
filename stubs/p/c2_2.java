// Stand-in: appcompat's MenuItemHoverListener (shrunk): p is hover enter, d hover exit.
package p;

import android.view.MenuItem;

public interface c2_2 {
    void d(o.m_2 menu, MenuItem item);

    void p(o.m_2 menu, o.o_2 item);
}
