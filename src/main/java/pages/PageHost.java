package pages;

/** A screen made of pages: its navigator and the key of the page last asked for. */
public final class PageHost {
    public final PageNavigator navigator;
    public String currentKey;

    public PageHost(PageNavigator navigator) {
        this.navigator = navigator;
    }
}
