package app.model;

/**
 * One programme of a channel's timeline. The title is Base64 as the server sends it; start and end
 * are epoch timestamps as text, in seconds (up to 10 digits) or milliseconds.
 */
public final class EpgProgram {
    public final String title;
    public final String start;
    public final String end;

    /**
     * Values are kept as given; callers decode the title and read the times.
     */
    public EpgProgram(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
