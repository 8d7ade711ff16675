package app.model;

import model.DownloadItem;

/** One queued download taken off the service's queues: the item, where it comes from and goes to. */
public final class DownloadRequest {
    public DownloadItem item;
    /**
     * Where the item is fetched from; fileName and filePath say where it is written.
     */
    public String downloadUrl;
    public String fileName;
    public String filePath;
    /** The item's stream id, which tells this download apart from the others. */
    public Object tag;
}
