package model;

/**
 * One programme of a channel's guide. The title is kept Base64-encoded as the server sends it;
 * start and end are "yyyy-MM-dd HH:mm:ss" texts, and hasArchive is 1 when the programme can be
 * replayed.
 */
public class EpgItem {

    public final String title;
    public final String start;
    public final String end;
    public final int hasArchive;

    /**
     * Decode the title from Base64 before showing it. The fixed-width, zero-padded times sort
     * correctly as plain text, for example "2024-01-05 09:00:00" before "2024-01-05 10:30:00".
     */
    public EpgItem(String title, String start, String end, int hasArchive) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.hasArchive = hasArchive;
    }
}
