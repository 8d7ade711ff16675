// Stand-in: media3 exoplayer-rtsp's RtspMessageUtil.RtspAuthUserInfo (shrunk), which no registry
// here serves: credentials from an RTSP URI.
package net;

public final class RtspAddress {
    public final String username;
    public final String password;

    public RtspAddress(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
