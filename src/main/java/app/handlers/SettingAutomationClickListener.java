/*
 * Handles clicks on the automation settings screen: selector 0 closes it, and any other value
 * opens a radio dialog for choosing the reload interval in hours.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.view.View;

import app.callbacks.DialogHelper;
import connection.ConnectionCheckCallback;
import model.OptionItem;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import lantevik.streambox.activity.SettingAutomationActivity;

public final class SettingAutomationClickListener implements View.OnClickListener {

    public final int selector;
    public final SettingAutomationActivity activity;

    public SettingAutomationClickListener(SettingAutomationActivity activity, int selector) {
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
                // Option ids equal the hour counts and skip 2, 6, 8 and 9. The dialog starts with
                // the stored "add_data" value selected, or 5 if nothing was saved, which matches
                // the "5 Hours" entry. The choice is passed to ConnectionCheckCallback with code
                // 27.
                ArrayList<OptionItem> interval = new ArrayList<>();
                interval.add(new OptionItem(1, "1 Hours"));
                interval.add(new OptionItem(3, "3 Hours"));
                interval.add(new OptionItem(4, "4 Hours"));
                interval.add(new OptionItem(5, "5 Hours"));
                interval.add(new OptionItem(7, "7 Hours"));
                interval.add(new OptionItem(10, "10 Hours"));
                DialogHelper.showRadioDialog(activity, interval,
                        ((SharedPreferences) activity.prefs.sharedPreferences).getInt("add_data", 5),
                        activity.getString(R.string.select_reload_hours),
                        new ConnectionCheckCallback(activity, 27)
                );
                break;
        }
    }
}
