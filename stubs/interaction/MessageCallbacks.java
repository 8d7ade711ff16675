// Stand-in: firebase-inappmessaging's DisplayCallbacksImpl (shrunk), which no registry here serves;
// made only by a dispatcher case that nothing creates. It reports nothing.
package interaction;

import campaign.ActionHandler;
import campaign.ImpressionStore;
import campaign.PinCallback;
import campaign.RateLimiter;
import metrics.MetricsLogger;
import model.DisplayConfig;
import model.InAppMessage;
import scheduling.TaskScheduler;

public final class MessageCallbacks {

    public MessageCallbacks(PinCallback pinCallback, MetricsLogger metricsLogger, RateLimiter rateLimiter,
            ImpressionStore impressionStore, DisplayConfig displayConfig, ActionHandler actionHandler,
            TaskScheduler taskScheduler, InAppMessage message, String label) {
    }

    public void impressionDetected() {
    }

    public void messageClicked() {
    }

    public void messageDismissed() {
    }
}
