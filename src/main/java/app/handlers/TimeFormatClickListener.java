package app.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingTimeFormatActivity;

public final class TimeFormatClickListener implements View.OnClickListener  {
    public final SettingTimeFormatActivity activity;
    public final int action;

    public TimeFormatClickListener(SettingTimeFormatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the screen, 1 picks 12-hour and any other value 24-hour (the field holds
        // the 24-hour flag). Only the field changes here; nothing is saved.
        switch (action) {
            case 0 -> {
                activity.finish();
            }

            case 1 -> {
                activity.isTwelveHour = false;
            }

            default -> {
                activity.isTwelveHour = true;
            }
        }
    }
}
