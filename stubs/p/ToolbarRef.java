// Stand-in: the fields of appcompat's Toolbar (shrunk) that its menu item click reads: b0 is the
// menu host helper, d0 the menu item click listener.
package p;

import android.view.MenuItem;

import androidx.core.view.MenuHostHelper;

public class ToolbarRef {
    public MenuHost b0;
    public v2_2 d0;

    /** Hands menu item selection on to androidx.core's MenuHostHelper. */
    public static final class MenuHost {
        public final MenuHostHelper helper;

        public MenuHost(MenuHostHelper helper) {
            this.helper = helper;
        }

        public boolean a(MenuItem item) {
            return helper.onMenuItemSelected(item);
        }
    }
}
