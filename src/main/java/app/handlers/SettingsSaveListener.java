/*
 * Saves the settings screen when its save control is clicked. It swaps the save label for a
 * progress bar and writes eight checkbox states plus the activity's blur radius to shared
 * preferences. It then sets AdConfig.settingsChanged and, half a second later, posts ActivityTask2
 * with code 13. The checkboxes are held from construction, so their states are read at click time.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.beeplayer.pro.R;

import config.AdConfig;
import lantevik.streambox.activity.SettingUIActivity;

public final class SettingsSaveListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cardTitleBox;
    public final CheckBox downloadBox;
    public final CheckBox castBox;
    public final CheckBox homeShimmerBox;
    public final CheckBox detailsShimmerBox;
    public final CheckBox subtitleBox;
    public final CheckBox vrBox;
    public final CheckBox snowFallBox;

    public SettingsSaveListener(SettingUIActivity activity, CheckBox cardTitleBox,
            CheckBox downloadBox, CheckBox castBox, CheckBox homeShimmerBox,
            CheckBox detailsShimmerBox, CheckBox subtitleBox, CheckBox vrBox, CheckBox box) {
        this.activity = activity;
        this.cardTitleBox = cardTitleBox;
        this.downloadBox = downloadBox;
        this.castBox = castBox;
        this.homeShimmerBox = homeShimmerBox;
        this.detailsShimmerBox = detailsShimmerBox;
        this.subtitleBox = subtitleBox;
        this.vrBox = vrBox;
        this.snowFallBox = box;
    }

    @Override
    public final void onClick(View view) {
        // Label and progress bar are swapped before any writes, so the progress state is visible
        // until the delayed task runs.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        SettingUIActivity a = activity;
        boolean isCardTitle = cardTitleBox.isChecked();
        boolean isDownload = downloadBox.isChecked();
        boolean isCast = castBox.isChecked();
        // Every editor below is the same settings.editor object cast again, so the separate apply()
        // calls write to one store in sequence. apply() writes asynchronously.
        SharedPreferences.Editor uiEditor = (SharedPreferences.Editor) a.settings.editor;
        uiEditor.putBoolean("ui_card_title", isCardTitle);
        uiEditor.putBoolean("ui_download", isDownload);
        uiEditor.putBoolean("ui_cast", isCast);
        uiEditor.apply();

        SharedPreferences.Editor shimmerEditor = (SharedPreferences.Editor) activity.settings.editor;
        shimmerEditor.putBoolean("shimmer_home", homeShimmerBox.isChecked());
        shimmerEditor.putBoolean("shimmer_details", detailsShimmerBox.isChecked());
        shimmerEditor.apply();

        SharedPreferences.Editor playerEditor = (SharedPreferences.Editor) activity.settings.editor;
        playerEditor.putBoolean("ui_player_subtitle", subtitleBox.isChecked());
        playerEditor.putBoolean("ui_player_vr", vrBox.isChecked());
        playerEditor.apply();

        SharedPreferences.Editor snowFallEditor = (SharedPreferences.Editor) activity.settings.editor;
        snowFallEditor.putBoolean("switch_snow_fall", snowFallBox.isChecked());
        snowFallEditor.apply();

        SharedPreferences.Editor blurEditor = (SharedPreferences.Editor) activity.settings.editor;
        // The blur radius comes from the activity field rather than a checkbox, so whatever value
        // the activity holds at click time is stored.
        blurEditor.putInt("blur_radius", activity.blurRadius);
        blurEditor.apply();
        // apply() updates the in-memory preferences immediately, so code reacting to this flag
        // reads the new values even before the disk write finishes.
        AdConfig.settingsChanged = true;
        // A Handler built with no Looper binds to the calling thread's looper, here the thread
        // delivering the click, and runs the task after 500 ms.
        new Handler().postDelayed(new ActivityTask2(activity, 13), 500);
    }
}
