// Stand-in: the analytics side of media3's ExoPlayerImpl (shrunk): its analytics collector. Only
// dead dispatcher cases read it.
package player;

import analytics.AnalyticsDispatcher;

public final class PlayerCore {
    public final AnalyticsDispatcher analytics;
    public final Object listener;

    public PlayerCore(AnalyticsDispatcher analytics) {
        this.analytics = analytics;
        this.listener = analytics;
    }
}
