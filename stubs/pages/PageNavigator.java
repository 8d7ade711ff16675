// Stand-in: a library's page navigator (shrunk): its adapter, changed flag and refresh; only
// DispatchRunnable's kind 20, which nothing in the app creates, reads it.
package pages;

public abstract class PageNavigator {
    public PageAdapter adapter;
    public boolean dirty;

    public abstract void refresh();
}
