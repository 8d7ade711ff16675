package events;

import media.MediaCallbacks;

/** Told about load data and load errors of a media period. */
public interface LoadListener {
    void dispatchData(int index, Object id, MediaCallbacks data);

    void dispatchError(int index, Object id, Exception error);
}
