package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import auth.AccountInfo;
import auth.SessionStore;

import com.beeplayer.pro.R;

import java.time.Duration;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen's branches other than the default one: no network (with its retry button),
 * maintenance, and a stored login that leads straight to its own screen. The account server never answers here, so the
 * online start goes on after the launcher's five-second wait.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRoutesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // The app's preference file; keys written here are what the launcher reads.
        return app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
    }

    /** Starts the launcher, lets its wait run out and returns the screen it opened, if any. */
    private Intent launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Six seconds covers the launcher's five-second wait. Null comes back when no screen was
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(app).getNextStartedActivity();
    }

    private ConnectivityManager network() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Starts without a network and returns the dialog the launcher shows. */
    private AlertDialog offlineDialog() {
        // Kept so the network can be restored for the retry.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setDefaultNetworkActive(false);
        // Both the default-network flag and the active info are cleared, so any connectivity check
        // sees offline.
        shadowOf(network()).setActiveNetworkInfo(null);

        assertNull(launch());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(app.getString(R.string.err_connect_net_try), ShadowToast.getTextOfLatestToast());
        // Restored before returning, so a retry from the dialog finds a network.
        shadowOf(network()).setActiveNetworkInfo(online);
        shadowOf(network()).setDefaultNetworkActive(true);
        return dialog;
    }

    @Test
    public void offlineShowsNoInternetDialogWhoseRetryStartsAgain() {
        AlertDialog dialog = offlineDialog();
        // The negative button is the retry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The retried start waits the same five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With no stored login, the start leads to player selection.
        assertEquals(SelectPlayerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Offline entry on the stored account is only for a paid account or one on trial. */
    @Test
    public void offlineUnpaidAccountWithoutTrialIsNotLetIn() throws Exception {
        SessionStore store = SessionStore.getInstance(app);
        // An account that is neither paid nor on trial.
        store.saveSession("token", AccountInfo.fromJson(new JSONObject("{\"payed\":false,\"free_trial\":0}")));
        try {
            // offlineDialog asserts that no screen opens, which is the refusal being tested.
            offlineDialog();
        } finally {
            // SessionStore is a single instance, so the session is cleared even when the check
            // fails.
            store.clearSession();
        }
    }

    @Test
    public void maintenanceFlagOpensMaintenanceDialog() {
        // commit writes at once, before the launcher reads the flag.
        prefs().edit().putBoolean("is_maintenance", true).commit();

        Intent next = launch();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        // The "from" extra tells DialogActivity which dialog to show.
        assertEquals("maintenance", next.getStringExtra("from"));
        Robolectric.buildActivity(DialogActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.maintenance),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void playlistLoginOpensPlaylistScreen() {
        prefs().edit().putString("login_type", "playlist").commit();

        Intent next = launch();
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void streamLoginSyncsFirstThenGoesHomeWhileDataIsFresh() {
        prefs().edit().putString("login_type", "stream").putBoolean("first_open", false)
                .putBoolean("autologin", true).commit();

        // The first launch stores the sync time. The second launch in the same test reads it and
        // skips the sync.
        assertEquals(DataSyncActivity.class.getName(), launch().getComponent().getClassName());
        // The first pass stored the sync time; within add_data hours no new sync is due.
        assertEquals(lantevik.streambox.activity.ui.OneUIActivity.class.getName(),
                launch().getComponent().getClassName());
    }
}
