package model;

/**
 * The movie file a details screen may download, and whether that download is running.
 */
public class DownloadState {

    public final String streamId;
    public final String name;
    /** Container extension of the movie file, e.g. "mp4". */
    public final String extension;
    /**
     * Starts false for a new state.
     */
    public boolean downloading;

    public DownloadState(String streamId, String name, String extension) {
        this.streamId = streamId;
        this.name = name;
        this.extension = extension;
    }
}
