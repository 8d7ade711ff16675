// Stand-in for the User Messaging Platform SDK, which is not served here: no consent form is ever shown.
package com.google.android.ump;

/** The user's consent state for ads. */
public interface ConsentInformation {

    /** One of the ConsentStatus values. */
    int getConsentStatus();

    final class ConsentStatus {

        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}
