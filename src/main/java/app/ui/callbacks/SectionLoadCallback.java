package app.ui.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.ThemeHomeActivity;

/**
 * Load callback of one section's download on a themed home screen. The start shows the progress
 * dialog, the section's overlays and its bar, which {@link ProgressAnimator} fills to half; the
 * end stores or removes the section's update date.
 */
public abstract class SectionLoadCallback<A extends ThemeHomeActivity> implements LoadCallback {

    public final A activity;
    public final int mode;
    /**
     * An index into ThemeHomeActivity.DATE_KEYS, and the key for the section's bar, handler and
     * counter.
     */
    private final int section;
    private final int animatorType;

    /** section is one of ThemeHomeActivity.LIVE, MOVIES and SERIES; animatorType the ProgressAnimator type of its bar. */
    protected SectionLoadCallback(A activity, int mode, int section, int animatorType) {
        this.activity = activity;
        this.mode = mode;
        this.section = section;
        this.animatorType = animatorType;
    }

    /**
     * Closes the section's bar once its list is stored, at once here. Returns whether the
     * overlays go now; a bar that runs on to 100 hides them itself, and its override returns false.
     */
    protected boolean closeBar(ProgressBar bar) {
        // The default closing: the bar is set full and hidden immediately, and the caller hides
        // the overlays.
        bar.setProgress(100);
        bar.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onStart() {
        ProgressBar bar = activity.progressBar(section);
        ThemeHomeActivity.showProgressDialog(activity);
        activity.setOverlays(section, View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        // The counter is reset before the animator is posted, so each download's animation starts
        // from 0.
        activity.setProgressStatus(section, 0);
        // The first animation step runs 20 ms after the start.
        activity.progressHandler(section).postDelayed(new ProgressAnimator(this, animatorType), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        // A closing screen gets no view updates or toasts.
        if (activity.isFinishing()) return;
        ThemeHomeActivity.hideProgressDialog(activity);
        ProgressBar bar = activity.progressBar(section);
        String dateKey = ThemeHomeActivity.DATE_KEYS[section];
        // result must not be null, because it is dereferenced here.
        if (result.equals("1")) {
            // closeBar must run before updateDateStatus, because its return value decides whether
            // the overlays go now.
            boolean overlaysNow = closeBar(bar);
            activity.sharedPref.saveTimestamp(dateKey);
            // With the date stored the section counts as loaded, so its overlays go away.
            activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, dateKey), dateKey, overlaysNow);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Clearing the date marks the section as not downloaded. Passing true always hides the
            // overlays on failure.
            activity.sharedPref.clearPref(dateKey);
            activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, dateKey), dateKey, true);
            bar.setVisibility(View.GONE);
            // Only "3" brings a message to show; every other result gets the generic error.
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
