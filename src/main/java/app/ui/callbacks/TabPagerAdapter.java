package app.ui.callbacks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ui.fragments.LiveFragment;
import ui.fragments.MovieFragment;
import ui.fragments.SeriesListFragment;

/**
 * Pages of the Vibe home screen, in the order of its menu: 0 movies, 1 live TV, 2 series. Only
 * the page in front is resumed.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // Pages that are not in front are kept started but not resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions must keep this order, because VibeMenuClickListener passes its action 0-2
        // straight to setCurrentItem.
        return switch (position) {
            case 0 -> new MovieFragment();
            case 1 -> new LiveFragment();
            default -> new SeriesListFragment();
        };
    }

    @Override
    public int getCount() {
        // Exactly three pages exist, so the default branch is reached only for position 2.
        return 3;
    }
}
