package progress;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a download percentage on the UI thread: the bar's progress and "N%" in the text view.
 */
public final class ProgressUpdate implements Runnable {

    public final ProgressBar progressBar;
    public final int progress;
    public final TextView progressText;
    public final int kind;

    public ProgressUpdate(ProgressBar progressBar, int progress, TextView progressText, int kind) {
        this.progressBar = progressBar;
        this.progress = progress;
        this.progressText = progressText;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not read. The text is not clamped: 120 would read "120%" while the bar stops at
        // its max.
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
