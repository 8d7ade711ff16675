package models;

/**
 * One saved login of the users table: a server account (xui/stream) or an M3U playlist. Text
 * fields hold plain values; the database keeps them encrypted.
 */
public final class Playlist {
    /** Local row id (user_id); "" before the row is stored. */
    public final String id;
    public final String anyName;
    public final String userName;
    public final String password;
    public final String url;
    /** "xui", "stream" or "playlist". */
    public final String type;
    /** Id of the same playlist on the account server, 0 when it is only local. */
    public final int remoteId;

    /**
     * A remoteId of 0 means the playlist is only local, so a playlist also held by the server
     * needs a nonzero id. type is not checked against the three values.
     */
    public Playlist(String id, String anyName, String userName, String password, String url, String type, int remoteId) {
        this.id = id;
        this.anyName = anyName;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.type = type;
        this.remoteId = remoteId;
    }
}
