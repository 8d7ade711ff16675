package model;

import java.io.Serializable;

/**
 * One downloaded or downloading video. It travels to the download service inside an Intent, so it
 * is Serializable; progress is the percentage the service reports while the file is written.
 */
public class DownloadItem implements Serializable {

    public final String name;
    public final String streamId;
    public final String icon;
    /** The source URL while downloading, the local file path once stored. */
    public final String videoUrl;
    public final String container;
    /** The file name under the app's temp folder. */
    public String tempName;
    /** The file found for it in the temp folder when the downloads screen lists it. */
    public String filePath;
    /** The table the row was read from. */
    public String table;
    /** "download_movie" or "download_episode"; empty counts as a movie. */
    public String type;
    /**
     * Starts at 0 and is updated by the download service.
     */
    public int progress;

    /**
     * tempName, filePath, table and type stay null until assigned. Any field added later must be
     * Serializable too, or sending the item in an Intent fails.
     */
    public DownloadItem(String name, String streamId, String icon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
