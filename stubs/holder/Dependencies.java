package holder;

/** What displaying a campaign message needs, handed around together. */
public final class Dependencies {
    public final Object pinCallback;
    public final Object metricsLogger;
    public final Object rateLimiter;
    public final Object impressionStore;
    public final Object displayConfig;
    public final Object actionHandler;
    public final Object taskScheduler;

    public Dependencies(Object pinCallback, Object metricsLogger, Object rateLimiter, Object impressionStore,
            Object displayConfig, Object actionHandler, Object taskScheduler) {
        this.pinCallback = pinCallback;
        this.metricsLogger = metricsLogger;
        this.rateLimiter = rateLimiter;
        this.impressionStore = impressionStore;
        this.displayConfig = displayConfig;
        this.actionHandler = actionHandler;
        this.taskScheduler = taskScheduler;
    }
}
