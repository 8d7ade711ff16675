package net;

/** Credentials taken from the user-info part of an RTSP URI. */
public final class RtspAddress {
    public final String username;
    public final String password;

    public RtspAddress(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
