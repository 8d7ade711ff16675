package app.model;

/**
 * One programme of a channel's short EPG (get_short_epg "epg_listings"): the title as sent
 * (Base64), and start and end as "yyyy-MM-dd HH:mm:ss" text.
 */
public class EpgItem {

    public final String title;
    public final String start;
    public final String end;

    public EpgItem(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
