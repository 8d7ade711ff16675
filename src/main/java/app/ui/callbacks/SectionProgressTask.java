package app.ui.callbacks;

import android.view.View;

import lantevik.streambox.activity.ui.ThemeHomeActivity;

/**
 * Finishes a section's progress bar on a themed home screen after its download succeeded: each
 * run adds 1 and reposts itself after 10 ms until 100; at 99 the section's overlays and the bar
 * are hidden.
 */
public class SectionProgressTask implements Runnable {

    private final ThemeHomeActivity activity;
    private final int section;

    /** section is one of ThemeHomeActivity.LIVE, MOVIES and SERIES. */
    public SectionProgressTask(ThemeHomeActivity activity, int section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public final void run() {
        // The counter is read from the activity on every run, so the task continues from wherever
        // the start animation left it. For example, from 50 it takes 50 more steps, about 0.5 s.
        int status = activity.progressStatus(section);
        // At 100 nothing more is posted, which ends the chain.
        if (status < 100) {
            status++;
            activity.setProgressStatus(section, status);
            // Only the step that lands on 99 hides them. A counter already at 99 or more when the
            // task starts leaves them shown.
            if (status == 99) {
                activity.setOverlays(section, View.GONE);
                activity.progressBar(section).setVisibility(View.GONE);
            }
            activity.progressHandler(section).postDelayed(this, 10);
        }
    }
}
