package fragments;

/** A part of a screen that refreshes what it shows when update is called. */
public interface SubscriptionFragment {

    void update();
}
