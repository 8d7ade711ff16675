/*
 * One StreamServer serves every test of the class. runUntil pumps the main looper while background
 * work posts its results, and row lays a RecyclerView out so that its rows exist. typeLogin goes
 * from SelectPlayerActivity to SignInActivity, fills the form and presses add. The tests then read
 * DatabaseHelper and SessionPrefs back to see what was or was not stored. They also check which
 * activity was started next. The good-login test goes on through the users list: it decodes the QR
 * image, picks the account and checks the stored session and the home screen. The other tests
 * cover a wrong password, empty fields, an activation code lookup and a saved account the server
 * refuses.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoginListViewHolder;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import lantevik.streambox.utils.helper.DatabaseHelper;

import models.Playlist;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/**
 * Signing in to a stream server: the sign-in screen checks the account against the server's
 * player_api.php and adds it to the users list, which shows the device's activation QR code;
 * picking the account there logs in and stores the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static StreamServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds, waiting for background work to post its result. */
    static void runUntil(BooleanSupplier cond) {
        // The paused-looper shadow provides idle and poll, which let the test drive the main
        // thread by hand.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // The loop gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        // A first idle runs everything already posted, so a condition that is met at once needs no
        // polling.
        looper.idle();
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            // poll waits up to 100 ms for a message from a background thread, and idle then runs
            // it along with what it posts.
            looper.poll(100);
            looper.idle();
        }
        // The condition is checked once more, so a timeout fails with "timed out" instead of
        // letting the test go on.
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Lays the list out so that its rows exist, as the screen's first frame does. */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 1080);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Picks the server login on the player choice screen and fills in the sign-in form. */
    private static SignInActivity typeLogin(String password) {
        Application app = RuntimeEnvironment.getApplication();
        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        RecyclerView options = choice.findViewById(R.id.rv_list);
        ((LoginListViewHolder) row(options, 0)).loginLayout.performClick();
        // Under Robolectric the click only records the intent. Building the next activity from it
        // keeps the extras that choice set.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_any_name)).setText("Home");
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("demo");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_url)).setText("http://127.0.0.1:" + server.port());
        // Add starts the account check against the server. Callers wait for the result, because
        // the screen is returned before the answer arrives.
        screen.findViewById(R.id.ll_btn_add).performClick();
        return screen;
    }

    @Test
    public void goodLoginAddsUserAndUsersListLogsInWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignInActivity screen = typeLogin("demo123");
        // The sign-in screen finishes only after the server accepted the account.
        runUntil(screen::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UsersListActivity.class.getName(), next.getComponent().getClassName());
        // The accepted account is stored as type "xui" with the server base as its url. The count
        // of 1 shows nothing else was stored.
        ArrayList<Playlist> users = new DatabaseHelper(app).getAllPlaylist();
        assertEquals(1, users.size());
        assertEquals("xui", users.get(0).type);
        assertEquals("demo", users.get(0).userName);
        assertEquals("http://127.0.0.1:" + server.port(), users.get(0).url);

        UsersListActivity list = Robolectric.buildActivity(UsersListActivity.class, next).setup().get();
        // The QR code is read from the bitmap shown in the image view.
        Bitmap qr = ((BitmapDrawable) ((ImageView) list.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects for ZXing to decode.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Formatting gg_qr_url with an empty argument leaves its fixed prefix, so only that part
        // of the scanned text is compared.
        assertTrue(scanned, scanned.startsWith(app.getString(R.string.gg_qr_url, "")));
        RecyclerView rv = list.findViewById(R.id.rv);
        // With one stored account the list shows two rows, and row 0 is the account that is
        // clicked.
        runUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        row(rv, 0).itemView.findViewById(R.id.rl_users_bg).performClick();
        // The list finishes once the login succeeds.
        runUntil(list::isFinishing);

        SessionPrefs session = new SessionPrefs(app, 2);
        assertEquals("one_ui", session.getLoginType());
        assertEquals("demo", session.getDecodedUsername());
        // buildUrl appends the path to the stored server base, which shows the session points at
        // the test server.
        assertEquals("http://127.0.0.1:" + server.port() + "/player_api.php", session.buildUrl("player_api.php"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(lantevik.streambox.activity.ui.OneUIActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() {
        Application app = RuntimeEnvironment.getApplication();
        typeLogin("wrong");
        String refused = app.getString(R.string.err_server_not_connected);
        // A refused password ends in the err_server_not_connected toast, which is also the wait
        // condition.
        runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(new DatabaseHelper(app).getAllPlaylist().isEmpty());
        // Login type "none" means no session was stored.
        assertEquals("none", new SessionPrefs(app, 2).getLoginType());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened directly with "from" set to "stream", skipping the player choice screen.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("from", "stream")).setup().get();
        screen.findViewById(R.id.ll_btn_add).performClick();
        // idle runs any work the click posted before the errors are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((EditText) screen.findViewById(R.id.et_login_password)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.et_user_name)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.et_url)).getError());
        // After validation, focus rests on the password field.
        assertTrue(screen.findViewById(R.id.et_login_password).hasFocus());
        assertTrue(new DatabaseHelper(app).getAllPlaylist().isEmpty());
    }

    /** A value without host separators is an activation code, looked up on a server never answered here. */
    @Test
    public void activationCodeLookupFailureLeavesTheForm() {
        Application app = RuntimeEnvironment.getApplication();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("from", "stream")).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("demo");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("demo123");
        ((EditText) screen.findViewById(R.id.et_url)).setText("ABC123");
        screen.findViewById(R.id.ll_btn_add).performClick();
        String failed = app.getString(R.string.err_internet_not_connected);
        // The failed lookup ends in the err_internet_not_connected toast, not the one shown for a
        // refused password.
        runUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // After the failure the progress bar is hidden and the dialog is closed, so the form can
        // be used again.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_add).getVisibility());
        assertFalse(screen.progressDialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(new DatabaseHelper(app).getAllPlaylist().isEmpty());
    }

    /** A saved account whose password the server no longer accepts does not become the session. */
    @Test
    public void refusedSavedAccountIsNotLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored password "changed" is not one the test server accepts.
        new DatabaseHelper(app).addPlaylist(new Playlist("", "Home", "demo", "changed",
                "http://127.0.0.1:" + server.port(), "stream", 0));
        UsersListActivity list = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        runUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        row(rv, 0).itemView.findViewById(R.id.rl_users_bg).performClick();
        String refused = app.getString(R.string.err_server_not_connected);
        runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        // The list stays open and nothing starts, and the session keeps login type "none" and an
        // empty username.
        assertFalse(list.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        SessionPrefs session = new SessionPrefs(app, 2);
        assertEquals("none", session.getLoginType());
        assertEquals("", session.getDecodedUsername());
    }
}
