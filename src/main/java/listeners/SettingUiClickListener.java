package listeners;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import app.callbacks.DialogHelper;
import app.callbacks.IndexCallback;

import lantevik.streambox.activity.SettingUIActivity;

import model.OptionItem;

/**
 * Clicks of the interface settings: 0-1 and 6-7 pick the colour page (0 dark blue, 1 dark,
 * 6 classic, 7 dark grey), 2 closes the screen, 3 picks the background blur, 4 and 5 pick the
 * classic or the modern live TV layout.
 */
public final class SettingUiClickListener implements View.OnClickListener, IndexCallback {

    /** Blur radii offered for the background. */
    private static final int[] BLUR_RADII = {0, 20, 40, 60, 80, 100};

    public final SettingUIActivity activity;
    public final int kind;

    public SettingUiClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 7 and any value not listed take the dark grey page.
        switch (kind) {
            // The classic page is the light one; the other pages are dark.
            case 0 -> activity.applyTheme(true, 3);
            case 1 -> activity.applyTheme(true, 1);
            case 2 -> activity.finish();
            case 3 -> {
                // The radius is both id and title, so the dialog can match activity.blurRadius
                // against the ids.
                ArrayList<OptionItem> options = new ArrayList<>();
                for (int radius : BLUR_RADII) {
                    options.add(new OptionItem(radius, String.valueOf(radius)));
                }
                DialogHelper.showRadioDialog(activity, options, activity.blurRadius,
                        activity.tvBlurRadius.getText().toString(), this);
            }
            case 4 -> activity.setLiveLayoutStyle(0);
            case 5 -> activity.setLiveLayoutStyle(1);
            case 6 -> activity.applyTheme(false, 0);
            default -> activity.applyTheme(true, 2);
        }
    }

    /** Stores the picked blur radius and shows it. */
    @Override
    public void select(int index) {
        // The same value goes to the field, the "blur_radius" preference and the label, so the
        // three stay equal.
        activity.blurRadius = index;
        ((SharedPreferences.Editor) activity.settings.target).putInt("blur_radius", index).apply();
        activity.tvBlurRadius.setText(String.valueOf(index));
    }
}
