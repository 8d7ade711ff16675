// Stand-in: media3-session's SessionResult (shrunk): a result code (0 success) and extras. Only dead
// dispatcher cases build and read it, so media3-session is not added for it.
package app.settings;

import android.os.Bundle;

public final class SessionResult {
    public final int resultCode;
    public final Bundle extras;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
        this.extras = Bundle.EMPTY;
    }
}
