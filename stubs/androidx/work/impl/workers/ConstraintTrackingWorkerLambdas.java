// Stand-in: work-runtime's ConstraintTrackingWorker completion lambda; hands the work on to the
// worker's own private method by reflection.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConstraintTrackingWorkerLambdas {
    private ConstraintTrackingWorkerLambdas() {
    }

    /**
     * Runs when the delegated worker's future completes: under the worker's lock its result is set
     * to retry if the constraints became unmet, else it follows innerFuture.
     */
    public static void b(ConstraintTrackingWorker worker, ListenableFuture innerFuture) {
        try {
            Method method = ConstraintTrackingWorker.class.getDeclaredMethod(
                    "setupAndRunConstraintTrackingWork$lambda$2", ConstraintTrackingWorker.class, ListenableFuture.class);
            method.setAccessible(true);
            method.invoke(null, worker, innerFuture);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
