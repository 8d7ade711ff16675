package callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.beeplayer.pro.R;

import app.handlers.ActivityTask2;
import config.AdConfig;
import lantevik.streambox.activity.SettingAutomationActivity;

/**
 * Save button of the automatic-update settings: stores the three update switches and the chosen
 * hour interval ("add_data"), then shows a progress bar in place of the save label for 500 ms.
 */
public final class DeleteCallback implements View.OnClickListener {

    public final SettingAutomationActivity activity;
    public final CheckBox liveBox;
    public final CheckBox moviesBox;
    public final CheckBox seriesBox;
    public final int kind;

    public DeleteCallback(SettingAutomationActivity activity, CheckBox liveBox, CheckBox moviesBox,
            CheckBox seriesBox, int kind) {
        this.activity = activity;
        this.liveBox = liveBox;
        this.moviesBox = moviesBox;
        this.seriesBox = seriesBox;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The label is swapped for the progress bar first; task 5 swaps them back after 500 ms.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.target;
        editor.putBoolean("auto_update_live", liveBox.isChecked());
        editor.putBoolean("auto_update_movies", moviesBox.isChecked());
        editor.putBoolean("auto_update_series", seriesBox.isChecked());
        editor.putInt("add_data", activity.addDataHours);
        // apply queues the disk write in the background, so the click does not wait for storage.
        editor.apply();
        // Raised after apply, whose new values are already in memory for any reader of the
        // preferences.
        AdConfig.settingsChanged = true;

        // Task 5 brings the save label back and shows the "Save Data" toast.
        new Handler().postDelayed(new ActivityTask2(activity, 5), 500);
    }
}
