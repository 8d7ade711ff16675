package interaction;

import campaign.ActionHandler;
import campaign.ImpressionStore;
import campaign.PinCallback;
import campaign.RateLimiter;
import metrics.MetricsLogger;
import model.DisplayConfig;
import model.InAppMessage;
import scheduling.TaskScheduler;

/** What the display of one campaign message reports back: impressions, clicks and dismissals. */
public final class MessageCallbacks {
    public final PinCallback pinCallback;
    public final MetricsLogger metricsLogger;
    public final RateLimiter rateLimiter;
    public final ImpressionStore impressionStore;
    public final DisplayConfig displayConfig;
    public final ActionHandler actionHandler;
    public final TaskScheduler taskScheduler;
    public final InAppMessage message;
    public final String label;

    public MessageCallbacks(PinCallback pinCallback, MetricsLogger metricsLogger, RateLimiter rateLimiter,
            ImpressionStore impressionStore, DisplayConfig displayConfig, ActionHandler actionHandler,
            TaskScheduler taskScheduler, InAppMessage message, String label) {
        this.pinCallback = pinCallback;
        this.metricsLogger = metricsLogger;
        this.rateLimiter = rateLimiter;
        this.impressionStore = impressionStore;
        this.displayConfig = displayConfig;
        this.actionHandler = actionHandler;
        this.taskScheduler = taskScheduler;
        this.message = message;
        this.label = label;
    }

    /** The message is on screen. Test messages are not counted. */
    public void impressionDetected() {
        if (displayConfig.testMessages) {
            return;
        }
        taskScheduler.schedule(() -> {
            impressionStore.add(message.campaignId);
            rateLimiter.tryAcquire(System.currentTimeMillis());
            metricsLogger.logImpression(message);
            pinCallback.onShown(message);
        });
    }

    public void messageClicked() {
        metricsLogger.logClick(message);
        if (message.actionUrl != null && !message.actionUrl.isEmpty()) {
            actionHandler.open(message.actionUrl);
        }
    }

    public void messageDismissed() {
        metricsLogger.logDismiss(message);
    }
}
