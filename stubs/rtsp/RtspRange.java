// Stand-in: media3 exoplayer-rtsp's RtspSessionTiming (shrunk), which no registry here serves: the
// npt Range of a response in milliseconds.
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import core.ParserException;

public final class RtspRange {
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final Pattern NPT_RANGE_PATTERN = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    /** From the start, with no end. */
    public static final RtspRange DEFAULT = new RtspRange(0, TIME_UNSET);

    public final long startTimeMs;
    public final long endTimeMs;

    public RtspRange(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    /** Reads "npt=start-end"; "now" starts at 0 and a missing end leaves the range open. */
    public static RtspRange parse(String header) throws ParserException {
        Matcher matcher = NPT_RANGE_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.createMalformed(header, null);
        }
        try {
            String start = matcher.group(1);
            long startMs = "now".equals(start) ? 0 : (long) (Float.parseFloat(start) * 1000);
            String end = matcher.group(2);
            long endMs = end == null ? TIME_UNSET : (long) (Float.parseFloat(end) * 1000);
            if (endMs != TIME_UNSET && endMs < startMs) {
                throw ParserException.createMalformed(header, null);
            }
            return new RtspRange(startMs, endMs);
        } catch (NumberFormatException e) {
            throw ParserException.createMalformed(header, e);
        }
    }
}
