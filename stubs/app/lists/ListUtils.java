// Stand-in: Kotlin's list access from the end.
package app.lists;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The element count places before the end: 1 gives the last one. */
    public static Object fromEnd(int count, List<?> list) {
        return list.get(list.size() - count);
    }
}
