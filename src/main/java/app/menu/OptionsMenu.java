package app.menu;

import android.view.View;

import model.CategoryItem;

/**
 * Pops up the options of one category next to the pressed row.
 */
public interface OptionsMenu {
    /**
     * Anchor is the pressed row's view; the menu is placed next to it.
     */
    void show(View anchor, CategoryItem category);
}
