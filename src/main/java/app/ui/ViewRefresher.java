package app.ui;

/** Redraws a view with its current data. */
public interface ViewRefresher {
    void refresh();

    /**
     * Only calls refresh on the given instance; a null one throws.
     */
    static void refresh(ViewRefresher refresher) {
        refresher.refresh();
    }
}
