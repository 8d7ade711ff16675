// Stand-in: media3 exoplayer-rtsp's RtspTrackTiming.parseTrackTiming (shrunk), which no registry
// here serves: reads the RTP-Info header of a PLAY response.
package rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import collect.RtpInfoList;
import core.ParserException;

public final class RtpInfoParser {

    /** Where one track's RTP stream starts: its URI, first sequence number and RTP timestamp. */
    public static final class TrackTiming {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public TrackTiming(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    private RtpInfoParser() {
    }

    /**
     * One timing per comma-separated entry ("url=...;seq=...;rtptime=..."). A relative url is
     * resolved against the session URI; every entry needs a url and a seq or rtptime.
     */
    public static RtpInfoList parseTrackTiming(Uri sessionUri, String header) throws ParserException {
        ImmutableList.Builder<Object> timings = ImmutableList.builder();
        for (String entry : header.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = -9223372036854775807L;
            for (String attribute : entry.split(";")) {
                String[] pair = attribute.trim().split("=", 2);
                if (pair.length != 2) {
                    throw ParserException.createMalformed(attribute, null);
                }
                try {
                    switch (pair[0]) {
                        case "url":
                            uri = resolve(sessionUri, pair[1]);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(pair[1]);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(pair[1]);
                            break;
                        default:
                            throw ParserException.createMalformed(pair[0], null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.createMalformed(attribute, e);
                }
            }
            if (uri == null || (sequenceNumber == -1 && rtpTimestamp == -9223372036854775807L)) {
                throw ParserException.createMalformed(entry, null);
            }
            timings.add(new TrackTiming(uri, sequenceNumber, rtpTimestamp));
        }
        return new RtpInfoList(timings.build());
    }

    private static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isAbsolute()) {
            return uri;
        }
        return sessionUri.buildUpon().appendEncodedPath(url).build();
    }
}
