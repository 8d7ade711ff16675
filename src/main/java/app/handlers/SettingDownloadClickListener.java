/*
 * Handles clicks on the download settings screen. Selector 0 closes it. Any other value saves
 * whether downloads may use Wi-Fi and whether they may use mobile data, refreshes the summary,
 * then schedules ActivityTask2 with code 6 after 500 ms.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.SettingDownloadActivity;

public final class SettingDownloadClickListener implements View.OnClickListener {

    public final int selector;
    public final SettingDownloadActivity activity;

    public SettingDownloadClickListener(SettingDownloadActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                activity.finish();
                break;
            default:
                // Swapping the save label for the progress bar gives visible feedback while the
                // values are written.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(
                        R.id.pb_save).setVisibility(View.VISIBLE);

                SharedPreferences.Editor wifiEditor = (SharedPreferences.Editor) activity.prefs.editor;
                wifiEditor.putBoolean(
                        "download_wifi_allowed",
                        activity.wifiCheckBox.isChecked()
                );
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so reads made right after it already see the new value.
                wifiEditor.apply();

                SharedPreferences.Editor mobileEditor = (SharedPreferences.Editor) activity.prefs.editor;
                mobileEditor.putBoolean(
                        "download_mobile_allowed",
                        activity.mobileCheckBox.isChecked()
                );
                mobileEditor.apply();

                activity.refreshSummary();

                new Handler(Looper.getMainLooper())
                        .postDelayed(new ActivityTask2(activity, 6), 500);
                break;
        }
    }
}
