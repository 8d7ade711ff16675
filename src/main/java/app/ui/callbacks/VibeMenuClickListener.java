/*
 * Dispatches the Vibe home menu by action number: page actions move the pager and highlight the
 * item, and the rest start a screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

/**
 * Menu of the Vibe home screen: 0 movies, 1 live TV and 2 series switch the page; 3 opens the
 * profile, 4 the notifications.
 */
public final class VibeMenuClickListener implements View.OnClickListener {

    public final VibeUIActivity activity;
    public final int action;

    public VibeMenuClickListener(VibeUIActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0, 1, 2 -> {
                // Actions 0 to 2 double as page indices, so they follow TabPagerAdapter's order.
                activity.viewPager.setCurrentItem(action);
                activity.highlightMenu(action);
            }
            case 3 -> activity.startActivity(new Intent(activity, ProfileActivity.class));
            // Action 4 and any other number open the notifications.
            default -> activity.startActivity(new Intent(activity, NotificationsActivity.class));
        }
    }
}
