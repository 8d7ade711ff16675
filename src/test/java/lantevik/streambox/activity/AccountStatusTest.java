/*
 * Checks the account screens built under Robolectric. The expired screen gets a status and message
 * in its intent, and its heading, message and key label are read once the main looper is idle. The
 * trial screen is waited on until its server-error toast appears, and must then offer no action.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beeplayer.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens. The account server is never answered here, so its requests fail: the
 * expired screen keeps its placeholders and the trial screen grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every screen gets the same message extra. Only the status varies.
     */
    private ExpiredActivity expired(String status) {
        Intent intent = new Intent(app, ExpiredActivity.class).putExtra("gg_status", status)
                .putExtra("gg_message", "Account closed");
        ExpiredActivity screen = Robolectric.buildActivity(ExpiredActivity.class, intent).setup().get();
        // Runs the work the screen posted during setup, so the views hold their final text before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void expiredScreenHeadingFollowsStatus() {
        ExpiredActivity blocked = expired("BLOCKED");
        assertEquals(app.getString(R.string.gg_blocked_heading),
                ((TextView) blocked.findViewById(R.id.tv_expired_title)).getText().toString());
        // The message view shows the support text, not the "Account closed" passed in the intent.
        assertEquals(app.getString(R.string.gg_expired_support_message),
                ((TextView) blocked.findViewById(R.id.tv_expired_message)).getText().toString());
        // The key label carries the "--" placeholder, since no key was fetched.
        assertEquals(app.getString(R.string.gg_key_label, "--"),
                ((TextView) blocked.findViewById(R.id.tv_key)).getText().toString());

        // An EXPIRED status picks a heading different from BLOCKED.
        assertEquals(app.getString(R.string.gg_expired_heading),
                ((TextView) expired("EXPIRED").findViewById(R.id.tv_expired_title)).getText().toString());
    }

    @Test
    public void trialLookupWithoutAnswerOffersNoTrial() {
        TrialAccountActivity screen = Robolectric.buildActivity(TrialAccountActivity.class).setup().get();
        String failed = app.getString(R.string.err_server_not_connected);
        // Loops until the latest toast is the server-not-connected error, which marks the trial
        // lookup as failed.
        SignInTest.runUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // With no click listener, the action button offers nothing.
        assertFalse(screen.actionButton.hasOnClickListeners());
        assertEquals("", screen.msgView.getText().toString());
    }
}
