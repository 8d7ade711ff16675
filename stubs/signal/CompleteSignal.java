// Stand-in: RxJava's NotificationLite.COMPLETE (shrunk), which is not on the class path here; only
// the unused DrainSubscriber compares with it.
package signal;

public enum CompleteSignal {
    COMPLETE
}
