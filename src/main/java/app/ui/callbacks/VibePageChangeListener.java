package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import lantevik.streambox.activity.ui.VibeUIActivity;

/**
 * Keeps the Vibe home menu in step with the page shown, also when the user swipes.
 */
public final class VibePageChangeListener implements ViewPager.OnPageChangeListener {

    public final VibeUIActivity activity;

    public VibePageChangeListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // only the settled page matters
    }

    @Override
    public void onPageSelected(int position) {
        // This runs for swipes and for setCurrentItem calls that change the page. The position
        // uses the same 0-2 index as the menu.
        activity.highlightMenu(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // only the settled page matters
    }
}
