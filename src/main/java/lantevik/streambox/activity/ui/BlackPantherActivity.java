/*
 * Fills ThemeHomeActivity's hooks for one theme: its layout, its inset padding, its click and back
 * handling and a download callback per section. The base class's onCreate calls them in order, and
 * all shared state lives there.
 */
package lantevik.streambox.activity.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;

import com.beeplayer.pro.R;

import app.handlers.ActivityTask2;
import app.handlers.InsetPaddingListener;
import app.ui.callbacks.BlackPantherCallback;
import app.ui.callbacks.BlackPantherLoginCallback;
import app.ui.callbacks.BlackPantherLongClickListener;
import app.ui.callbacks.BlackPantherRequestCallback;

import callback.LoadCallback;

/**
 * Home screen of the Black Panther theme: tiles for the content sections with per-section
 * download and reload.
 */
public class BlackPantherActivity extends ThemeHomeActivity {

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new InsetPaddingListener(29);
    }

    @Override
    protected final void bindScreen() {
        // The callback is passed as the logout action, which runs after the user confirms in the
        // logout dialog.
        bindSectionClicks(new BlackPantherCallback(this, 0));
        bindLongClicks(code -> new BlackPantherLongClickListener(this, code));
    }

    @Override
    protected final void onSectionsShown() {
        // Posted 600 ms later on the main thread, after the base class has shown each section's
        // download state.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 17), 600);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 21);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Movies get the login callback; live TV and series share the request callback, told apart
        // by 0 and 1.
        return section == MOVIES ? new BlackPantherLoginCallback(this, 0) : new BlackPantherRequestCallback(this, section == LIVE ? 0 : 1);
    }
}
