// Stand-in: media3's Loader.Callback (shrunk): told how a load goes. Only MediaCallbacks, which
// nothing in the app creates, implements it.
package loading;

import java.io.IOException;

import errors.ErrorAction;

public interface LoadCallback {
    void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    ErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
