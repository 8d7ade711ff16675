// Stand-in: a library's page loader (shrunk): its owner's host; only DispatchRunnable's kind 20,
// which nothing in the app creates, reads it.
package pages;

public final class PageLoader {

    public static final class Owner {
        public Object host;
    }

    public Owner owner;
}
