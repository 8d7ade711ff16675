/*
 * Runnable posted by LiveFragment. Kind 0 starts a LiveStreamLoader for the current category and
 * page type; any other kind reopens result handling and runs playSelected.
 */
package ui.fragments;

import app.loader.LiveStreamLoader;

public final class LiveFragmentTask implements Runnable {

    public final int kind;
    public final LiveFragment owner;

    public LiveFragmentTask(LiveFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Stored on the owner so that the next category switch can cancel this fetch.
                owner.fetchTask = new LiveStreamLoader(
                        owner.requireContext(),
                        0,
                        owner.categoryId,
                        owner.pageFlag,
                        new LiveFragmentCallback(owner, 1)
                );
                owner.fetchTask.execute();
                break;

            // Cleared before playSelected so the result of the coming fetch is accepted.
            default:    owner.loading = false;
                owner.playSelected();
                break;
        }
    }
}
