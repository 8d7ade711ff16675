// Stand-in: media3's Format (shrunk); holds the served format, n is its sample MIME type.
package v1;

import androidx.media3.common.Format;

public class q_2 {
    public final Format format;
    public final String n;

    public q_2(Format format) {
        this.format = format;
        this.n = format.sampleMimeType;
    }
}
