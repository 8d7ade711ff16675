package app.model;

import java.util.ArrayList;

/**
 * The guide row of one channel in the timeline: its programmes, and whether they are still being
 * loaded. A new row starts loading and empty.
 */
public final class ChannelEpg {
    public final ArrayList<EpgProgram> programs = new ArrayList<>();
    /**
     * Set to false once the channel's load has answered, even when nothing came back.
     */
    public boolean loading = true;
}
