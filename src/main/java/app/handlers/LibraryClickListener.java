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
                // Flips the toggle on each click; the view is then redrawn to match.
                activity.toggled ^= true;
                activity.refreshView();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
