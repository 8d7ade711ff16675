/*
 * Handles the two clicks of the library screen, chosen by kind: kind 0 reverses the sort order and
 * rebuilds the lists, and any other kind closes the activity.
 */
package app.handlers;

import android.view.View;

import lantevik.streambox.activity.LibraryActivity;

public final class LibraryClickListener implements View.OnClickListener {

    public final int kind;
    public final LibraryActivity activity;

    public LibraryClickListener(LibraryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                // Flips the sort order on each click; the lists are then rebuilt to match.
                activity.sortNewestFirst ^= true;
                activity.refresh();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
