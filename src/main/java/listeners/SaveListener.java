package listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;

import config.AdConfig;

import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingPlayerActivity;

/**
 * Save button of the small settings screens; kind names the screen: 1 live stream format,
 * 2 multi-screen (payload is its checkbox), 3 player decoding. While the choice is written the
 * save label gives way to a spinner for half a second.
 */
public final class SaveListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;
    /** The screen's SessionPrefs, or for kind 2 its "use multi-screen" checkbox. */
    public final Object payload;

    public SaveListener(int kind, Activity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // Kind 3, and any value other than 1 or 2, takes the decoding branch, which needs a
        // SettingPlayerActivity.
        switch (kind) {
            // payload must be a SessionPrefs and activity a SettingFormatActivity, or the casts
            // throw ClassCastException.
            case 1 -> {
                SessionPrefs prefs = (SessionPrefs) payload;
                ((SharedPreferences.Editor) prefs.target)
                        .putInt("live_format", ((SettingFormatActivity) activity).formatIndex).apply();
            }
            case 2 -> {
                // payload here is the checkbox, so the preferences are opened separately.
                SessionPrefs prefs = new SessionPrefs(activity, 2);
                ((SharedPreferences.Editor) prefs.target)
                        .putBoolean("is_screen", ((CheckBox) payload).isChecked()).apply();
            }
            default -> {
                SessionPrefs prefs = (SessionPrefs) payload;
                ((SharedPreferences.Editor) prefs.target)
                        .putBoolean("hardware_decoding", ((SettingPlayerActivity) activity).isDefaultPlayer).apply();
            }
        }
        // Set after every save, whatever the kind.
        AdConfig.settingsChanged = true;
        // Both views must be in the screen's layout; a missing one is null, and the next lines
        // throw.
        View label = activity.findViewById(R.id.tv_save);
        View spinner = activity.findViewById(R.id.pb_save);
        label.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        // The label returns after a fixed 500 ms, regardless of when apply has written the value.
        spinner.postDelayed(() -> {
            spinner.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
        }, 500);
    }
}
