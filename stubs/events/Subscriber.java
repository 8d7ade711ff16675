// Stand-in: a library's event subscriber (shrunk) that takes its handler; only the unused
// TaskDispatcher calls it.
package events;

import media.MediaCallbacks;

public interface Subscriber {
    void register(MediaCallbacks handler);
}
