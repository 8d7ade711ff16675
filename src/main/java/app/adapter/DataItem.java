package app.adapter;

import java.io.Serializable;

/**
 * Mutable fields beside the final identity fields carry per-row state such as the favourite
 * flag and watch progress.
 */
public final class DataItem {

    public final int type;
    public final String title;
    public final String subtitle;
    public final Serializable data;
    public boolean favourite;
    public int progress;
    public String meta;
    public String typeLabel;
    public String resumeText;

    public DataItem(int type, String title, String subtitle, Serializable data) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.data = data;
    }
}
