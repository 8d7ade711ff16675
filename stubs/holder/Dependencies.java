// Stand-in: firebase-inappmessaging's DisplayCallbacksFactory (shrunk), which no registry here
// serves; read only by a dispatcher case that nothing creates.
package holder;

public final class Dependencies {
    public Object pinCallback;
    public Object metricsLogger;
    public Object rateLimiter;
    public Object impressionStore;
    public Object displayConfig;
    public Object actionHandler;
    public Object taskScheduler;
}
