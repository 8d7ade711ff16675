package handlers;

import app.handlers.CategoriesCallback;
import lantevik.streambox.activity.CategoriesActivity;
import listeners.ActionListener;

/**
 * Runs after the interstitial step of a category click on the categories screen: the guide of the
 * clicked category opens, the same way a direct click opens it.
 */
public final class CategoryRowHandler implements ActionListener {

    public final CategoriesActivity activity;

    public CategoryRowHandler(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int position) {
        // A new callback per click; position is the clicked category's index, exactly as a direct
        // click passes it.
        new CategoriesCallback(activity).onCategoryClick(position);
    }
}
