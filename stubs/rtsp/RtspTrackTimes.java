// Stand-in: media3 exoplayer-rtsp's SessionDescription (shrunk), which no registry here serves: a
// parsed SDP description.
package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.ParserException;

public final class RtspTrackTimes {

    /** One "m=" section: its media line and its own attributes. */
    public static final class Media {
        public final String mediaLine;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Media(String mediaLine) {
            this.mediaLine = mediaLine;
        }
    }

    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Media> media = new ArrayList<>();

    /** Reads an SDP body. Lines are "type=value"; anything else is malformed. */
    public static RtspTrackTimes parse(String sdp) throws ParserException {
        RtspTrackTimes description = new RtspTrackTimes();
        Media current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.createMalformed("Malformed SDP line: " + line, null);
            }
            char type = line.charAt(0);
            String value = line.substring(2);
            // Other line types are skipped here; media3's parser reads them too and rejects any
            // SDP version but 0.
            if (type == 'm') {
                current = new Media(value);
                description.media.add(current);
            } else if (type == 'a') {
                String[] parts = value.split(":", 2);
                Map<String, String> target = current == null ? description.attributes : current.attributes;
                target.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return description;
    }
}
