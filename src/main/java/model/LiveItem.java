package model;

import java.io.Serializable;

/**
 * One live channel (or radio stream) of the server's get_live_streams list, also used for the
 * favourite and recent lists. The icon is kept as sent; categoryId is "" where unknown.
 */
public class LiveItem implements Serializable {

    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String categoryId;
    /** A line of extra text about the channel that a list may show under its name; null for none. */
    public String info;

    /**
     * Serializable, so it can travel in an Intent. info is mutable and stays null until set.
     */
    public LiveItem(String name, String streamId, String streamIcon, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
    }
}
