/*
 * These tests open screens through the buttons and rows a user taps, follow the intent each one
 * starts through VodAccount.nextStarted, and build the target activity from that intent before
 * checking what it shows. clickSetting is the shared entry to the settings list and finds a row by
 * its displayed title rather than by its position. The library test first creates live history and
 * a favourite on a signed-in, synced account, then checks the same two lists from six theme home
 * screens. Tests that need network data start their own StreamServer and stop it in a finally
 * block.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataItem;
import app.adapter.HomeListAdapter;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.PlayBoxActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.ThemeHomeActivity;
import model.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StreamServer;

/** The library from the home screens' buttons, and the settings rows with the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAndSettingsTest {

    /**
     * Shared by every test for reading preferences and strings and for inspecting started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each theme's heart and history buttons list the favourite and the watched channels. */
    @Test
    public void homeButtonsListFavouritesAndHistory() throws Exception {
        // The server is stopped in finally so a failed assertion does not leave the port bound.
        StreamServer server = StreamServer.start(0);
        try {
            LiveSignIn.signIn(server, "demo", "demo123");
            LiveSignIn.syncLive();
            LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
            LiveSignIn.await(() -> !live.channels.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            // Plays row 0 and then row 1, so both go into history and row 1 ends as the current
            // channel.
            for (int position = 0; position < 2; position++) {
                RecyclerView list = live.findViewById(R.id.rv);
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_container).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The favourite button acts on the current channel, which is row 1.
            live.findViewById(R.id.btn_live_fav).performClick();
            // Names are read after the clicks: favourite is row 1 and first is row 0.
            String favourite = live.channels.get(1).name, first = live.channels.get(0).name;

            // The same expectations hold for each of the six themes.
            for (Class<? extends ThemeHomeActivity> theme : List.of(OneUIActivity.class, ChristmasActivity.class,
                    RamadanActivity.class, BlackPantherActivity.class, MovieUiActivity.class, PlayBoxActivity.class)) {
                ThemeHomeActivity home = Robolectric.buildActivity(theme).setup().get();
                assertEquals(List.of(favourite), library(home, R.id.iv_favourite));
                // The history lists the channel played last, row 1, ahead of row 0.
                assertEquals(List.of(favourite, first), library(home, R.id.iv_history));
            }
        } finally {
            server.stop();
        }
    }

    /** Clicks the home button and returns the live channels the library screen it opens lists. */
    private static List<String> library(ThemeHomeActivity home, int button) {
        // The click must start LibraryActivity, and that intent is used to build the screen.
        home.findViewById(button).performClick();
        Intent intent = VodAccount.nextStarted(LibraryActivity.class);
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        List<String> names = new ArrayList<>();
        // liveRows holds untyped objects, so each row is cast to DataItem to read its title.
        for (Object row : library.liveRows) {
            names.add(((DataItem) row).title);
        }
        return names;
    }

    /** Opens the settings screen and clicks the row with the given title. */
    static SettingActivity clickSetting(int title) {
        // Each call builds a new settings screen, so every row click starts from a freshly set-up
        // screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<?> rows = ((HomeListAdapter) settings.rv.getAdapter()).items;
        int position = 0;
        // A linear search by displayed title; if no row matches, List.get eventually throws
        // IndexOutOfBoundsException and the test fails.
        while (!((SettingItem) rows.get(position)).title.equals(settings.getString(title))) {
            position++;
        }
        // Clicks the row's rl_setting view, the part that reacts to a tap.
        VodAccount.clickRow(settings.rv, position, R.id.rl_setting);
        return settings;
    }

    /** Each new row opens its screen, system screen or dialog; the about screen shows its details. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        // Stores the "one_ui" login type before any settings screen is built.
        new SessionPrefs(app, 2).saveLoginType("one_ui");
        for (int title : new int[]{R.string.privacy_policy, R.string.terms_and_conditions}) {
            clickSetting(title);
            // Both the privacy and the terms rows open WebActivity with page_title set to the
            // row's own title.
            assertEquals(app.getString(title), VodAccount.nextStarted(WebActivity.class).getStringExtra("page_title"));
        }
        clickSetting(R.string.notification_inbox);
        VodAccount.nextStarted(NotificationsActivity.class);
        clickSetting(R.string.wifi_settings);
        // The Wi-Fi row starts the system Wi-Fi settings action.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // A device with no Wi-Fi settings screen: the tap does nothing.
        shadowOf(app).checkActivities(true);
        clickSetting(R.string.wifi_settings);
        shadowOf(app).checkActivities(false);

        // islogged is stored before the feedback row is clicked; the row is then expected to show
        // a dialog with a message field.
        app.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).edit().putBoolean("islogged", true).commit();
        clickSetting(R.string.feedback);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_messages).isShown());

        clickSetting(R.string.about_us);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                VodAccount.nextStarted(AboutUsActivity.class)).setup().get();
        // The about screen must show version "13.0.0" and company "N/A" in this test setup.
        assertEquals("13.0.0", about.tvVersion.getText().toString());
        assertEquals("N/A", about.tvCompany.getText().toString());
    }

    /** The download settings row opens the screen, whose save keeps the chosen networks. */
    @Test
    public void downloadSettingsRowSavesTheChoice() {
        clickSetting(R.string.download_settings);
        Intent intent = VodAccount.nextStarted(SettingDownloadActivity.class);
        SettingDownloadActivity screen = Robolectric.buildActivity(SettingDownloadActivity.class, intent).setup().get();
        // A click toggles the box from its default unticked state to ticked, rather than setting
        // it directly.
        screen.mobileCheckBox.performClick();
        screen.findViewById(R.id.ll_btn_save).performClick();
        // sharedPreferences is cast to SharedPreferences to read the value that save wrote.
        SharedPreferences prefs = (SharedPreferences) new SessionPrefs(app, 2).sharedPreferences;
        assertTrue(prefs.getBoolean("download_mobile_allowed", false));
        // With mobile data allowed, the summary must change to the "any network" text.
        assertEquals(app.getString(R.string.download_network_summary_any), screen.networkSummary.getText().toString());
        // A newly built screen must read the saved choice back and show the box ticked.
        assertTrue(Robolectric.buildActivity(SettingDownloadActivity.class).setup().get().mobileCheckBox.isChecked());
    }

    /** The network speed row opens the test, which downloads the set file and shows its speed. */
    @Test
    public void networkSpeedRowRunsTheTest() throws Exception {
        StreamServer server = StreamServer.start(0);
        try {
            // Points the speed test at a movie file served by the local server, so the measurement
            // downloads real bytes.
            app.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0).edit().putString("speed_test_url",
                    "http://127.0.0.1:" + server.port() + "/movie/demo/demo123/201.mp4").commit();
            clickSetting(R.string.network_speed_title);
            Intent intent = VodAccount.nextStarted(NetworkSpeedActivity.class);
            NetworkSpeedActivity speed = Robolectric.buildActivity(NetworkSpeedActivity.class, intent).setup().get();
            speed.contentView.performClick();
            // Waits for state 4, the state in which the button reads network_speed_again.
            LiveSignIn.await(() -> speed.state == 4);
            assertEquals(app.getString(R.string.network_speed_again), ((TextView) speed.contentView).getText().toString());
            assertTrue(speed.average > 0);
            // The expected text comes from the activity's own formatSpeed, so the check does not
            // depend on units or rounding.
            assertEquals(NetworkSpeedActivity.formatSpeed(speed.average),
                    ((TextView) speed.findViewById(R.id.tv_speed_value)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
