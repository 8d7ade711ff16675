// Stand-in: media3 exoplayer-rtsp's RtspHeaders (shrunk), which no registry here serves: the
// headers of one RTSP message by standard name.
package rtsp;

import java.util.List;

import com.google.common.collect.ImmutableListMultimap;

import app.delegate.ModeDelegate;
import collect.HeaderMultimap;

public final class RtspHeaders {
    private static final String[] STANDARD_NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public final HeaderMultimap namesAndValues;

    /** The headers collected in builder, whose target is the multimap builder it fills. */
    public RtspHeaders(ModeDelegate builder) {
        this.namesAndValues = new HeaderMultimap(((ImmutableListMultimap.Builder<String, Object>) builder.getTarget()).build());
    }

    /** The standard spelling of a header name, matched without case; unknown names stay as given. */
    public static String standardName(String name) {
        for (String standard : STANDARD_NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }

    /** The last value of the header, or null when it is absent. */
    public String get(String name) {
        List<Object> values = namesAndValues.get(standardName(name));
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }
}
