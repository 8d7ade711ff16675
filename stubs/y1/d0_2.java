// Stand-in: media3's SystemHandlerWrapper (shrunk); wraps the platform Handler.
package y1;

import android.os.Handler;

public final class d0_2 {
    public final Handler a;

    public d0_2(Handler handler) {
        this.a = handler;
    }

    /** A fresh message holder; the caller fills its message from {@link #a} and sends it. */
    public static c0_2 b() {
        return new c0_2();
    }
}
