package experiments;

/** An experiment delivered with an in-app message campaign. */
public final class ExperimentPayload {
    private final String experimentId;
    private final String variantId;
    private final String triggerEventName;
    private final long startTimeMillis;
    private final long triggerTimeoutMillis;
    private final long timeToLiveMillis;

    public ExperimentPayload(String experimentId, String variantId, String triggerEventName, long startTimeMillis,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEventName = triggerEventName;
        this.startTimeMillis = startTimeMillis;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getTriggerEventName() {
        return triggerEventName;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getTriggerTimeoutMillis() {
        return triggerTimeoutMillis;
    }

    public long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }

    @Override
    public String toString() {
        return experimentId + ":" + variantId;
    }
}
