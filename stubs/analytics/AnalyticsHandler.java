package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import abt.AbtException;
import abt.ConditionalUserProperty;

/** Handles analytics side effects of in-app messages, such as marking experiments active. */
public final class AnalyticsHandler {

    /** Keeps the experiments currently active for this user, one per experiment id. */
    public static final class AbtHelper {
        public final Map<String, ConditionalUserProperty> active = new LinkedHashMap<>();

        /** Marks the experiment active, replacing an earlier variant of the same experiment. */
        public synchronized void setActiveExperiment(ConditionalUserProperty property) throws AbtException {
            if (property.experimentId == null || property.experimentId.isEmpty()) {
                throw new AbtException("The experiment has no id.");
            }
            active.put(property.experimentId, property);
        }
    }

    public final AbtHelper abtHelper;

    public AnalyticsHandler(AbtHelper abtHelper) {
        this.abtHelper = abtHelper;
    }
}
