// Stand-in: appcompat's MenuBuilder (shrunk), a Menu.
package o;

import android.view.Menu;

public interface m_2 extends Menu {
}
