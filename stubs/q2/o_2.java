// Stand-in: the RTSP header-name helper (shrunk); hands the work on to rtsp.RtspHeaders.
package q2;

import rtsp.RtspHeaders;

public final class o_2 {
    private o_2() {
    }

    /** The standard spelling of an RTSP header name; unknown names stay as given. */
    public static String a(String name) {
        return RtspHeaders.standardName(name);
    }
}
