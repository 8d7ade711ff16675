package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import lantevik.streambox.activity.ui.OneUIActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StreamServer;

/**
 * Signs in to the stand-in stream server the way a user does (sign-in form, then the saved user
 * in the users list) and opens the home screen, from which the movie and series screens start.
 */
final class VodAccount {

    private VodAccount() {
    }

    /** Runs the main looper until the condition holds, while the app's worker threads run. */
    static void waitFor(String what, BooleanSupplier condition) {
        // 20 s in nanoseconds; nanoTime is not moved by changes to the wall clock.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // Runs the posted work before each check, so results the worker threads handed to the
            // main thread are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Loops without sleeping; only the 20 s limit ends a condition that never holds.
            Thread.onSpinWait();
        }
    }

    /** Waits for the next activity the app starts and checks that it is the expected one. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent queued; the get below takes it, so a later call waits for a new
        // start.
        waitFor(expected.getSimpleName() + " to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Clicks the row at the given position of a list once the list has laid it out: the view
     * with the given id inside the row, or the row itself for 0.
     */
    static void clickRow(RecyclerView list, int position, int viewId) {
        waitFor("row " + position, () -> {
            // Rows are bound only during layout, so each try measures and lays the list out at up
            // to 1920x1080.
            list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1920, 1080);
            // A row outside the laid-out area never appears, and the wait then fails after 20 s.
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** Signs in as user/password at the server and returns the home screen it opens. */
    static OneUIActivity signIn(StreamServer server, String user, String password) {
        // Robolectric creates no content provider by itself; Picasso's takes its context in onCreate.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.etAnyName.setText("Demo");
        signIn.etUserName.setText(user);
        signIn.etLoginPassword.setText(password);
        // The port read from the server, as it is chosen when the server starts.
        signIn.etUrl.setText("http://127.0.0.1:" + server.port());
        signIn.findViewById(R.id.ll_btn_add).performClick();
        // Saving a sign-in opens the users list, not the home screen.
        Intent users = nextStarted(UsersListActivity.class);

        UsersListActivity list = Robolectric.buildActivity(UsersListActivity.class, users).setup().get();
        // The adapter is null until the list loads, so it is checked before its count.
        waitFor("the saved user", () -> list.usersAdapter != null && list.usersAdapter.getItemCount() > 0);
        clickRow(list.usersView, 0, R.id.rl_users_bg);
        Intent home = nextStarted(OneUIActivity.class);
        return Robolectric.buildActivity(OneUIActivity.class, home).setup().get();
    }

    /**
     * Opens a content screen from the home screen: the first press downloads that content's
     * lists (as the home screen does when they were never loaded), the second opens the screen.
     */
    static Intent open(OneUIActivity home, int button, String dateKey, Class<? extends Activity> screen) {
        // First press: the date is empty, so the lists are downloaded.
        home.findViewById(button).performClick();
        waitFor(dateKey, () -> !home.settings.getPref(dateKey).isEmpty());
        // Second press: the date is now stored, so the screen opens.
        home.findViewById(button).performClick();
        return nextStarted(screen);
    }
}
