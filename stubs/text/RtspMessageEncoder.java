// Stand-in: joins message lines with a separator; hands the work on to Guava's Joiner.
package text;

import com.google.common.base.Joiner;

public final class RtspMessageEncoder {
    private final Joiner joiner;

    public RtspMessageEncoder(String separator) {
        this.joiner = Joiner.on(separator);
    }

    public String join(Iterable<?> lines) {
        return joiner.join(lines);
    }
}
