/*
 * Runs deferred jobs for the live TV screen, the action choosing the job: 0 loads channels, 1
 * reloads categories with loader mode 4 on playlist pages and 1 otherwise, 2 applies the debounced
 * pick in noSelection unless the activity is finishing or it is already selected, and any other
 * value clears loading before playing the selected channel.
 */
package app.handlers;

import app.media.MultiCallback;
import app.loader.CategoryLoader;
import lantevik.streambox.activity.LiveTvActivity;

public final class LiveTvDelayedTask implements Runnable {
    public final LiveTvActivity activity;
    public final int action;

    public LiveTvDelayedTask(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                activity.loadChannels();
            }

            case 1 -> {
                new CategoryLoader(activity, activity.pageType.equals("playlist") ? 4 : 1,
                        new MultiCallback(activity, 13)).execute();
            }

            case 2 -> {
                if (!activity.isFinishing() && activity.noSelection != activity.selectedCategoryIndex) {
                    activity.selectCategory(activity.noSelection);
                }
            }

            default -> {
                activity.loading = false;
                activity.playSelectedChannel();
            }
        }
    }
}
