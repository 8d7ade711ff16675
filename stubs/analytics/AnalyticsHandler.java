// Stand-in: firebase-inappmessaging's AbtIntegrationHelper (shrunk), which no registry here serves;
// read only by a dispatcher case that nothing creates. AbtHelper is firebase-abt's FirebaseABTesting.
package analytics;

import abt.AbtException;
import abt.ConditionalUserProperty;

public final class AnalyticsHandler {

    public interface AbtHelper {
        void setActiveExperiment(ConditionalUserProperty property) throws AbtException;
    }

    public AbtHelper abtHelper;
}
