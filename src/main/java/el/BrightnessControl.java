package el;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import lantevik.streambox.utils.player.CustomPlayerView;

/**
 * Brightness gesture of the player screens: changes the brightness of the activity's window only
 * (the system setting is left alone). The first change starts from the system brightness.
 */
public final class BrightnessControl implements CustomPlayerView.BrightnessControl {

    private final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void changeBrightness(float delta) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float current = params.screenBrightness;
        // A negative value means the window still follows the system brightness.
        if (current < 0) {
            try {
                // The system setting runs from 0 to 255, e.g. 128 gives about 0.5.
                current = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                // Half brightness when the system setting cannot be read.
                current = 0.5f;
            }
        }
        // Never fully black, so the screen stays readable.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + delta));
        // The attributes must be set back for the change to take effect.
        activity.getWindow().setAttributes(params);
    }
}
