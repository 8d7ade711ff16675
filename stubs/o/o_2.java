// Stand-in: appcompat's MenuItemImpl (shrunk), a MenuItem.
package o;

import android.view.MenuItem;

public interface o_2 extends MenuItem {
}
