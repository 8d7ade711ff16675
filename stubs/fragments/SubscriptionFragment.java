// Stand-in: a library's refreshable part (shrunk); only ActivityTask2's kind 15, which nothing in
// the app creates, calls it.
package fragments;

public interface SubscriptionFragment {

    void update();
}
