package events;

import media.MediaCallbacks;

/** Takes a handler to send its events to. */
public interface Subscriber {
    void register(MediaCallbacks handler);
}
