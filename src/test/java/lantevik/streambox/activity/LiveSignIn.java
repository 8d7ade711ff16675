package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.loader.CategoryLoadTask;
import app.loader.SeriesInfoTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import callback.LoadCallback;
import items.ServerInfo;
import items.UserInfo;
import listeners.LoginListener;
import org.robolectric.Robolectric;
import server.StreamServer;

/**
 * Signs in to the stand-in server and syncs the live lists the way the app does: the login task
 * against the typed server URL, the accepted account stored as the users list stores it
 * (credentials, login type "stream"), then the live category/stream download of the home screen.
 */
final class LiveSignIn {

    private LiveSignIn() {
    }

    /** Runs the main looper until the condition holds (the app's tasks work on their own threads). */
    static void await(BooleanSupplier done) {
        // The cap is 20 s, checked in 20 ms steps of main-looper time, so callbacks the background
        // tasks post get to run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition met on the last step still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static void signIn(StreamServer server, String user, String password) {
        // A one-element array because the listener can only capture effectively final locals; null
        // means the task has not ended yet.
        String[] result = new String[1];
        new SeriesInfoTask(new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
                result[0] = success;
                if (success.equals("1")) {
                    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).get();
                    SessionPrefs prefs = new SessionPrefs(host, 2);
                    prefs.saveCredentials(userInfo, serverInfo);
                    prefs.saveLoginType("stream");
                    // Live format 2 when the allowed formats include m3u8, else 1; the live URLs
                    // elsewhere end in .m3u8.
                    prefs.saveLiveFormat(allowedFormat.contains("m3u8") ? 2 : 1);
                }
            }
        }, "http://127.0.0.1:" + server.port(), AppUtils.buildCredentialsBody(user, password)).execute();
        await(() -> result[0] != null);
        // Any result other than "1" fails the sign-in here rather than later in the test.
        assertEquals("1", result[0]);
    }

    /** The live download (categories and streams) of the home screen, mode 0. */
    static void syncLive() {
        String[] result = new String[1];
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new CategoryLoadTask(host, new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String r, String message) {
                result[0] = r;
            }
        }, 0).execute();
        await(() -> result[0] != null);
        assertEquals("1", result[0]);
    }
}
