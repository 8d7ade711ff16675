// Stand-in: appcompat's CascadingMenuPopup (shrunk): x is its submenu hover handler, z the menus
// it shows, outermost first.
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final Handler x = new Handler(Looper.getMainLooper());
    public final List<f_2> z = new ArrayList<>();
}
