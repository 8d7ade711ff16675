package player;

import analytics.AnalyticsDispatcher;

/** The player's analytics side: the dispatcher, also the listener its period events go to. */
public final class PlayerCore {
    public final AnalyticsDispatcher analytics;
    public final Object listener;

    public PlayerCore(AnalyticsDispatcher analytics) {
        this.analytics = analytics;
        this.listener = analytics;
    }
}
