// Stand-in: appcompat's ToolbarActionBar menu callback (shrunk): a_4 is the action bar, b the
// window callback.
package j;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

public class m0 {
    public ActionBar a_4;
    public Window.Callback b;

    /** The action bar: a is its toolbar, b its window callback. */
    public static class ActionBar {
        public Decor a;
        public Window.Callback b;
    }

    /** The action bar's toolbar; hands the work on to appcompat's DecorToolbar. */
    public static final class Decor {
        public final DecorToolbar toolbar;

        public Decor(DecorToolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** True while the overflow menu is showing. */
        public boolean o() {
            return toolbar.isOverflowMenuShowing();
        }
    }
}
