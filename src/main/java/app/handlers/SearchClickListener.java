/*
 * Maps clicks on the search screen to the SearchActivity it holds: kind 0 closes the screen, and
 * any other kind runs the search.
 */
package app.handlers;

import android.view.View;

import lantevik.streambox.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Every kind except 0 lands here, so any kind other than 0 triggers a search.
            default: {
                int index = SearchActivity.requestCode;
                activity.performSearch();
                break;
            }
            case 0: {
                int index = SearchActivity.requestCode;
                activity.finish();
                break;
            }
        }
    }
}
