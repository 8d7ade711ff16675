/*
 * Drives the download bar of LiveFragment through the shared progressValue, reposting itself on
 * the owner's handler. Kind 0 climbs by one every 20 ms and stops at 50, which takes about one
 * second from zero. Any other kind climbs every 10 ms up to 100, so from 50 it takes about half a
 * second, and it hides the bar at 99.
 */
package ui.fragments;

import android.view.View;

public final class LiveProgressRunnable implements Runnable {

    public final int kind;
    public final LiveFragment owner;

    public LiveProgressRunnable(LiveFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (owner.progressValue < 50) {
                    owner.progressValue++;
                    owner.downloadProgress.setProgress(owner.progressValue);
                    owner.handler.postDelayed(this, 20);
                }
                break;
            default:
                if (owner.progressValue < 100) {
                    owner.progressValue++;
                    owner.downloadProgress.setProgress(owner.progressValue);
                    if (owner.progressValue == 99) {
                        owner.downloadProgress.setVisibility(View.GONE);
                    }
                    owner.handler.postDelayed(this, 10);
                }
                break;
        }
    }
}
