// Stand-in: media3's ListenerSet.Event shape (shrunk): invoke is applied to each listener an event
// is sent to; only TaskDispatcher, which nothing in the app creates, implements it.
package callback;

public interface DeleteCallback {
    void invoke(Object target);
}
