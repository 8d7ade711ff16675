// Stand-in: RxJava's NotificationLite.ErrorNotification (shrunk), which is not on the class path
// here; only the unused DrainSubscriber reads its error.
package signal;

public final class ErrorNotification {

    public final Throwable error;

    public ErrorNotification(Throwable error) {
        this.error = error;
    }
}
