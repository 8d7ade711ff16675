/*
 * Robolectric checks that the app's and the Material library's resources resolve under the app
 * theme. They also check that the modern Live TV layout inflates with every view its screen looks
 * up, each of the expected type.
 */
package com.beeplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Wrapped in AppTheme so Material views such as MaterialButton can be built and take their
     * themed defaults.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void appAndLibraryResourcesLoad() {
        assertEquals("Stream Player", context.getString(R.string.app_name));
        MaterialButton button = new MaterialButton(context);
        // The button's top inset has to match the library's dimension, which shows the library
        // style was applied and not just compiled in.
        assertEquals(context.getResources().getDimensionPixelSize(
                com.google.android.material.R.dimen.mtrl_btn_inset), button.getInsetTop());
    }

    /** The modern Live TV screen holds every view its onCreate looks up, of the type it stores. */
    @Test
    public void liveTvLayoutHoldsTheViewsItsScreenLooksUp() {
        // Inflated without a parent, which is enough to look views up by id.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_live_tv_modern, null);
        assertTrue(root.findViewById(R.id.rv) instanceof RecyclerView);
        assertTrue(root.findViewById(R.id.rv_cat) instanceof RecyclerView);
        assertTrue(root.findViewById(R.id.player_view_live) instanceof PlayerView);
        assertTrue(root.findViewById(R.id.edt_search_channel) instanceof EditText);
        assertTrue(root.findViewById(R.id.pb) instanceof ProgressBar);
        assertTrue(root.findViewById(R.id.fl_empty) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.tv_live_channel_title) instanceof TextView);
        // These ids are only checked for presence, not for their type.
        for (int id : new int[]{R.id.vw_live_player_focus, R.id.btn_live_epg, R.id.btn_live_fav,
                R.id.iv_live_channel_fav, R.id.btn_live_refresh, R.id.btn_live_settings, R.id.btn_filter,
                R.id.iv_search, R.id.btn_cat_filter, R.id.ll_live_epg_list, R.id.ll_live_actions}) {
            // The resource entry name is the failure message, so a failing run names the missing
            // view.
            assertTrue(context.getResources().getResourceEntryName(id), root.findViewById(id) != null);
        }
    }
}
