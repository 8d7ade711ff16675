/*
 * Presents a fixed list of cues as a subtitle with a single event at time 0: negative times see no
 * cues, and any time from 0 onward sees the whole list.
 */
package app.media.buffer;

import java.util.Collections;
import java.util.List;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.Subtitle;

public final class CueList implements Subtitle {
    public List cues;

    public CueList(List list) {
        this.cues = list;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // A negative time gives index 0 (the event at 0 is still ahead); from 0 onward -1 means no
        // later event.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        if (timeUs >= 0) {
            return this.cues;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    public CueList() {}
}
