// Stand-in: firebase-inappmessaging's FirebaseInAppMessaging (shrunk), which no registry here
// serves; read only by a dispatcher case that nothing creates: its display and what the display's
// callbacks are made from.
package display;

import app.compat.ChannelQueryTask;
import holder.Dependencies;

public final class StreamVisitor {
    public ChannelQueryTask queryTask;
    public Dependencies dependencies;
}
