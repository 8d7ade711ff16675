package pages;

import android.view.View;

/** One page of a paged screen: its id and its view. */
public final class Page {
    public final int id;
    public final View view;

    public Page(int id, View view) {
        this.id = id;
        this.view = view;
    }
}
