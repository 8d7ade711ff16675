package model;

/**
 * One single-stream entry saved by the user: its row id, the name shown and the stream URL.
 */
public class StreamItem {

    public final String id;
    public final String name;
    public final String url;

    /**
     * id is kept as text even though it names a row. No value is checked.
     */
    public StreamItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
