// Stand-in: media3's CuesWithTimingSubtitle (shrunk): everything one parse produced.
package parsing;

import java.util.List;

public final class ReadResult {

    public final List<Object> items;

    public ReadResult(List<Object> items) {
        this.items = items;
    }
}
