// Stand-in: media3's SystemHandlerWrapper message (shrunk); hands the platform Message on to its target.
package y1;

import android.os.Message;

public final class c0_2 {
    public Message a;

    /** Sends the message to its target handler and drops it from this holder. */
    public void b() {
        Message message = a;
        a = null;
        message.sendToTarget();
    }
}
