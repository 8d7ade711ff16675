package app.interfaces;

import app.adapter.ResultCallback;

/**
 * Receives the adapter position of a clicked category, also when used as a category list's
 * listener.
 */
public interface ActionListener extends ResultCallback {

    void onItemClick(int position);

    @Override
    default void onCategorySelected(int position) {
        // A selection is forwarded unchanged, so implementers write only onItemClick.
        onItemClick(position);
    }
}
