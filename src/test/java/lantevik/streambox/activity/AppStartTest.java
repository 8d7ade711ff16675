package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beeplayer.pro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host does: the application class from the manifest, then the
 * activity that answers the launcher intent. The account server can't be reached here, so the
 * launcher's app-info request times out and the start goes on to picking a player.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentShowsSplashThenPlayerChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyApplication.class, app.getClass());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The activity class comes from the manifest's launch intent, not a fixed name, so a
        // change to the launcher entry shows up here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(LauncherActivity.class, splash.getClass());
        TextView version = splash.findViewById(R.id.tv_version);
        System.out.println("On screen: " + splash.getClass().getSimpleName() + ", " + version.getText());

        // Six seconds of main-looper time let the splash's delayed work and the app-info request's
        // timeout run out, so the next screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("Then: " + next.getComponent().getShortClassName() + " from=\"" + next.getStringExtra("from") + "\"");
        // Without the app info, the start lands on choosing a player.
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
