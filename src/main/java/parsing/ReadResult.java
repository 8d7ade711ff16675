package parsing;

import java.util.List;

/** Everything one parse produced. */
public final class ReadResult {

    public final List<Object> items;

    public ReadResult(List<Object> items) {
        this.items = items;
    }
}
