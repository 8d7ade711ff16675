package font;

/** How the emoji font is fetched: the loader that fetches it. */
public final class FontRequestConfig {
    public final Object loader;

    public FontRequestConfig(Object loader) {
        this.loader = loader;
    }
}
