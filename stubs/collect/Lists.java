// Stand-in: list factories and transforms; hands the work on to Guava's ImmutableList and Lists.
package collect;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static ImmutableList<Object> singleton(Object element) {
        return ImmutableList.of(element);
    }

    /** A live view of items with function applied to each (Guava's Lists.transform). */
    public static List<Object> mapAll(List<Object> items, Function<Object, Object> function) {
        return com.google.common.collect.Lists.transform(items, function);
    }
}
