package model;

/**
 * One episode of a series as the episode lists and the player show it. The picture is reachable
 * as image and as imageUrl.
 */
public class SeriesEpisode {

    public final String id;
    public final String title;
    /** File extension of the stream, e.g. "mkv". */
    public final String extension;
    public final String season;
    public final String duration;
    public final String image;
    public final String imageUrl;

    /**
     * image and imageUrl always hold the same value, so either name may be read. No field is
     * checked.
     */
    public SeriesEpisode(String id, String title, String extension, String season, String duration, String image) {
        this.id = id;
        this.title = title;
        this.extension = extension;
        this.season = season;
        this.duration = duration;
        this.image = image;
        this.imageUrl = image;
    }
}
