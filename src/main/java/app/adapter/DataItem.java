package app.adapter;

import java.io.Serializable;

/**
 * Mutable fields beside the final identity fields carry per-row state such as selection and
 * counts.
 */
public final class DataItem {

    public final int id;
    public final String title;
    public final String subtitle;
    public final Serializable payload;
    public boolean selected;
    public int count;
    public String imageUrl;
    public String label;
    public String extraUrl;

    public DataItem(int id, String title, String subtitle, Serializable payload) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.payload = payload;
    }
}
