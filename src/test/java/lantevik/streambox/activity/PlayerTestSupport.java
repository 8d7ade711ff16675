package lantevik.streambox.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.callbacks.LoginDialog;
import app.loader.SeriesInfoTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.BackgroundTask;
import models.Playlist;

import org.robolectric.Robolectric;

import server.StreamServer;

/** Signs in to the stand-in server the way the users list does, and waits for player work. */
final class PlayerTestSupport {

    private PlayerTestSupport() {
    }

    static String url(StreamServer server) {
        // The server is reached over loopback only.
        return "http://127.0.0.1:" + server.port();
    }

    /** Taps a saved "stream" user on the users list: the login task stores the account. */
    static UsersListActivity signIn(StreamServer server) throws InterruptedException {
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        Playlist user = new Playlist("1", "demo", "demo", "demo123", url(server), "stream", 0);
        // The login task sends the credentials to the server and stores the account through
        // SessionPrefs.
        SeriesInfoTask login = new SeriesInfoTask(new SessionPrefs(users, new LoginDialog(users, user.url), user, 11),
                user.url, AppUtils.buildCredentialsBody("demo", "demo123"));
        login.execute();
        finish(login);
        return users;
    }

    /** Runs a task's main-thread steps and waits for its worker. */
    static void finish(BackgroundTask task) throws InterruptedException {
        // The first idle runs the task's main-thread start. shutdown then accepts no new work but
        // finishes what is queued.
        shadowOf(Looper.getMainLooper()).idle();
        task.executor.shutdown();
        // The result of awaitTermination is not checked: after 20 s the test simply goes on.
        task.executor.awaitTermination(20, TimeUnit.SECONDS);
        // The second idle delivers the results the worker posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds or 20 s pass, its clock kept in step with
     * real time (live HLS playlists grow in real time; a faster clock makes them look stuck).
     */
    static boolean await(BooleanSupplier condition) {
        // Each round advances the looper by the real time elapsed: 30 ms of wall time becomes 30
        // ms of looper time.
        long last = System.nanoTime();
        long deadline = last + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            long now = System.nanoTime();
            if (now > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
        return true;
    }

    /**
     * Runs the main looper, its clock stepping 50 ms each round, until the condition holds or 20 s
     * pass: for the retry timers of a failing stream, which no live playlist paces.
     */
    static boolean awaitRetries(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                return false;
            }
            // The looper steps 50 ms per round whatever the wall clock does, but the 20 s deadline
            // is real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }
}
