package app.list;

import java.util.List;

/**
 * What a category list needs to answer long presses: the categories shown, how many leading rows
 * (the fixed entries such as favourites and recent) get no menu, and the owner that holds the
 * options menu.
 */
public final class LongClickHandler {

    public final List items;
    /**
     * Rows at positions below limit get no menu; with limit 2, rows 0 and 1 are skipped.
     */
    public final int limit;
    public final Object urlBuilder;

    public LongClickHandler(List items, int limit, Object urlBuilder) {
        this.items = items;
        this.limit = limit;
        this.urlBuilder = urlBuilder;
    }
}
