package app.util;

import java.util.List;

/**
 * List look-ups that never throw for an index out of range.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The element at index, or the last element when the list is shorter; null for an empty list.
     */
    public static Object itemAt(int index, List<?> list) {
        if (list.isEmpty()) {
            return null;
        }
        // An index below 0 gives the first element, and one past the end gives the last.
        return list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }
}
