// Stand-in: media3's MediaSourceEventListener (shrunk), in the shape the dispatcher calls. Only
// dead dispatcher cases read it.
package events;

import media.MediaCallbacks;

public interface LoadListener {
    void dispatchData(int index, Object id, MediaCallbacks data);

    void dispatchError(int index, Object id, Exception error);
}
