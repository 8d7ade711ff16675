package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the items a parser hands out, in order, into one unmodifiable list. */
public final class ByteCollector {

    public final ArrayList<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public List<Object> build() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
