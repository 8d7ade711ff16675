// Stand-in: firebase-abt's ExperimentPayload proto (shrunk), which no registry here serves; read
// only by a dispatcher case that nothing creates.
package experiments;

public final class ExperimentPayload {
    /**
     * Unset, these give null; proto getters give empty strings.
     */
    private String experimentId;
    private String variantId;
    private String triggerEventName;
    private long startTimeMillis;
    private long triggerTimeoutMillis;
    private long timeToLiveMillis;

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
}
