package listener;

import android.view.View;

import lantevik.streambox.activity.LibraryActivity;

/** Click on one of the library's tabs (kind 1): the tab at index becomes the selected one. */
public final class TabClickListener implements View.OnClickListener {

    public final int index;
    public final int kind;
    public final LibraryActivity activity;

    public TabClickListener(int index, int kind, LibraryActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each click selects the index fixed when this listener was made.
     */
    @Override
    public final void onClick(View v) {
        activity.selectTab(index);
    }
}
