// Stand-in: a library's page host (shrunk): its navigator and current key; only DispatchRunnable's
// kind 20, which nothing in the app creates, reads it.
package pages;

public final class PageHost {
    public PageNavigator navigator;
    public String currentKey;
}
