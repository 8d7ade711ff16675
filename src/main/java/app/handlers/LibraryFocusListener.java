/*
 * Keeps focus that moves onto the tab row on the tab that is already selected. Changes whose old
 * focus lies inside rootView are ignored, so focus can move from that view onto any tab.
 */
package app.handlers;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import lantevik.streambox.activity.LibraryActivity;

public final class LibraryFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final LibraryActivity activity;
    public final View rootView;

    public LibraryFocusListener(LibraryActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus that is first gained or fully lost gives a null view and is left alone.
        if (oldFocus == null || newFocus == null) {
            return;
        }

        // Walks up the parent chain of the old focus until it reaches rootView or a parent that is
        // not a View, such as the view root.
        boolean isOldFocusInOverlay = false;
        View currentParent = oldFocus;
        while (currentParent != null) {
            if (currentParent == rootView) {
                isOldFocusInOverlay = true;
                break;
            }
            if (currentParent.getParent() instanceof View) {
                currentParent = (View) currentParent.getParent();
            } else {
                break;
            }
        }

        if (isOldFocusInOverlay) {
            return;
        }

        // A plain identity check against each tab; focus that lands anywhere other than a tab is
        // not changed.
        boolean isNewFocusInTabs = false;
        for (TextView textView : activity.tabViews) {
            if (textView == newFocus) {
                isNewFocusInTabs = true;
                break;
            }
        }

        // Focus moving onto a tab is redirected to the currently selected tab.
        if (isNewFocusInTabs) {
            TextView selectedTab = activity.tabViews[activity.selectedTab];
            if (newFocus != selectedTab) {
                selectedTab.requestFocus();
            }
        }
    }
}
