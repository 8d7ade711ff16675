package listeners;

/**
 * Runs the action a click asked for, once any interstitial ad in between has been shown or
 * skipped; position is the clicked item.
 */
public interface ActionListener {

    /**
     * Called at most once per click, after the ad step ends either way.
     */
    void onAction(int position);
}
