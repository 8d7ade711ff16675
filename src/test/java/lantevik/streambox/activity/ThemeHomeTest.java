package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;
import items.ServerInfo;
import items.UserInfo;

import java.util.function.BooleanSupplier;

import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import server.StreamServer;

/**
 * The home screen of a server login follows the stored theme number; the OneUI home shows the
 * totals of the lists downloaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHomeTest {

    /**
     * Robolectric's application for the test; the activities built below share it and its
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The test writes is_theme straight into this file, so the name must stay the one the app
     * reads the theme from.
     */
    private SharedPreferences session() {
        return app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
    }

    /** HOME on any screen goes to the home screen of the stored theme (0, 1 and unknown: OneUI). */
    @Test
    public void themeNumberPicksHomeScreen() {
        // The index is the theme number: 0 and 1 both give OneUI, 2 to 10 one home each, and 11,
        // past the known themes, falls back to OneUI.
        Class<?>[] homes = {OneUIActivity.class, OneUIActivity.class, GlossyActivity.class,
                BlackPantherActivity.class, MovieUiActivity.class, VUIActivity.class, ChristmasActivity.class,
                HalloweenActivity.class, RamadanActivity.class, SportsActivity.class, VibeUIActivity.class,
                OneUIActivity.class};
        // Set once for the whole loop; the playlist login, checked at the end, ignores the theme.
        new SessionPrefs(app, 2).saveLoginType("one_ui");
        for (int theme = 0; theme < homes.length; theme++) {
            session().edit().putInt("is_theme", theme).commit();
            // A fresh screen each turn, so the theme written just above is the one it acts on.
            Activity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            screen.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
            // getNextStartedActivity takes the intent off the queue, so the next turn sees only
            // its own start.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals("theme " + theme, homes[theme].getName(), next.getComponent().getClassName());
            // The old screen closes itself after starting the home.
            assertTrue(screen.isFinishing());
        }
        // A playlist login has its own home whatever the theme.
        new SessionPrefs(app, 2).saveLoginType("playlist");
        Activity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        screen.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertEquals(PlaylistActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bell of the home screen opens the notifications screen; no message came, so it shows its empty view. */
    @Test
    public void homeBellOpensNotificationsEmptyView() {
        new SessionPrefs(app, 2).saveLoginType("one_ui");
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        home.findViewById(R.id.iv_notifications).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), next.getComponent().getClassName());
        // Built from the bell's own intent, so any extras it carries reach the screen.
        Activity screen = Robolectric.buildActivity(NotificationsActivity.class, next).setup().get();
        // isShown also needs every parent visible, not just the view itself.
        assertTrue(screen.findViewById(R.id.tv_empty_msg).isShown());
    }

    /**
     * Pumps the main looper until the condition holds or 20 s pass; the cast needs Robolectric's
     * paused looper mode.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The session of user demo on the stand-in server, as a server sign-in saves it. */
    private SessionPrefs signedIn(StreamServer server) {
        SessionPrefs prefs = new SessionPrefs(app, 2);
        prefs.saveCredentials(new UserInfo("demo", "demo123", "", "Active", "0", "0", "1"),
                new ServerInfo(true, "127.0.0.1", String.valueOf(server.port()), "", "http"));
        prefs.saveLoginType("one_ui");
        return prefs;
    }

    /** Downloading the three lists from the home screen fills its channel, movie and series totals. */
    @Test
    public void oneUiHomeShowsDownloadedTotals() throws Exception {
        // Port 0 lets the server take a free port, read back with port(), so tests never clash on
        // a fixed one.
        StreamServer server = StreamServer.start(0);
        try {
            SessionPrefs prefs = signedIn(server);
            OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
            // Waits for the first fill, before any download, when every total is 0.
            waitFor(() -> home.tvLiveCount.getText().length() > 0);
            assertEquals(app.getString(R.string.home_count_channels, 0), home.tvLiveCount.getText().toString());

            home.findViewById(R.id.ll_tv_auto_renew).performClick();
            // The stored date marks that list as downloaded, so the next click starts only after
            // this one is done.
            waitFor(() -> !prefs.getPref("date_tv").isEmpty());
            home.findViewById(R.id.ll_movie_auto_renew).performClick();
            waitFor(() -> !prefs.getPref("date_movies").isEmpty());
            home.findViewById(R.id.ll_series_auto_renew).performClick();
            waitFor(() -> !prefs.getPref("date_series").isEmpty());
            String series = app.getString(R.string.home_count_series, 2);
            // The series total is waited on as well, since it can change after its date is stored.
            waitFor(() -> home.tvSeriesCount.getText().toString().equals(series));
            // The stand-in server's data: 5 channels, 3 movies, 2 series.
            assertEquals(app.getString(R.string.home_count_channels, 5), home.tvLiveCount.getText().toString());
            assertEquals(app.getString(R.string.home_count_movies, 3), home.tvMoviesCount.getText().toString());
            // A long press on a downloaded section offers the reload and takes the press, so the
            // tile's click does not open the section as well.
            assertTrue(home.findViewById(R.id.select_live).performLongClick());
            // Closes the reload offer with "no", so no download is still running when the server
            // stops.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
        } finally {
            // In finally, so a failed assertion still frees the port.
            server.stop();
        }
    }

    /** A series list downloaded on the sports home opens the series screen when the home opens again. */
    @Test
    public void sportsHomeSeriesTileOpensTheSeriesScreen() throws Exception {
        StreamServer server = StreamServer.start(0);
        try {
            SessionPrefs prefs = signedIn(server);
            SportsActivity home = Robolectric.buildActivity(SportsActivity.class).setup().get();
            home.findViewById(R.id.ll_series_auto_renew).performClick();
            // The progress dialog must be gone too, so the first screen is idle before the second
            // is built.
            waitFor(() -> !prefs.getPref("date_series").isEmpty() && !home.progressDialog.isShowing());

            // A new screen, so the stored series list rather than the first screen's memory
            // decides what the tile does.
            SportsActivity again = Robolectric.buildActivity(SportsActivity.class).setup().get();
            waitFor(() -> !again.progressDialog.isShowing());
            // The series list is already downloaded, so the click opens the screen instead of
            // downloading again.
            again.findViewById(R.id.select_serials).performClick();
            assertEquals(SeriesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
