package pages;

/** Loads pages for its owner's host. */
public final class PageLoader {

    /** Whoever the loader works for; host is its PageHost. */
    public static final class Owner {
        public final Object host;

        public Owner(PageHost host) {
            this.host = host;
        }
    }

    public final Owner owner;

    public PageLoader(Owner owner) {
        this.owner = owner;
    }
}
