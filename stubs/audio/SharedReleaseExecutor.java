// Stand-in: the shared audio track release thread of media3's DefaultAudioSink (shrunk): the fields
// the dispatcher's release case reads. Only dead dispatcher cases read it.
package audio;

import java.util.concurrent.ExecutorService;

public final class SharedReleaseExecutor {
    public static final Object LOCK = new Object();
    public static int pendingCount;
    public static ExecutorService executor;

    private SharedReleaseExecutor() {
    }
}
