// Stand-in: firebase-abt's AbtExperimentInfo (shrunk), which no registry here serves; made only by
// a dispatcher case that nothing creates.
package abt;

import java.util.Date;

public final class ConditionalUserProperty {
    public final String experimentId;
    public final String variantId;
    public final String triggerEventName;
    public final Date startTime;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public ConditionalUserProperty(String experimentId, String variantId, String triggerEventName, Date startTime,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEventName = triggerEventName;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }
}
