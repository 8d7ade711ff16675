package display;

import app.compat.ChannelQueryTask;
import holder.Dependencies;

/** Delivers triggered campaign messages to the display set for them, if any. */
public final class StreamVisitor {
    /** The display; null while none is set, and messages are then dropped. */
    public ChannelQueryTask queryTask;
    public final Dependencies dependencies;

    public StreamVisitor(Dependencies dependencies) {
        this.dependencies = dependencies;
    }
}
