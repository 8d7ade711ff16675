// Stand-in: appcompat's MenuBuilder.Callback (shrunk): l is onMenuItemSelected, r onMenuModeChange.
package o;

import android.view.MenuItem;

public interface k {
    boolean l(m_2 menu, MenuItem item);

    void r(m_2 menu);
}
