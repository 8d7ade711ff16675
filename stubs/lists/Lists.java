// Stand-in: the Kotlin standard library's joinToString with defaulted arguments (shrunk); hands the
// join on to kotlin.collections' joinToString. Null prefix, postfix and truncated take its
// defaults; defaults is the shrunk mask of defaulted arguments.
package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static String joinToString(List<?> items, String separator, String prefix, String postfix, String truncated, int defaults) {
        // Unlike Kotlin's default mask, defaults is ignored here; separator is never defaulted.
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1,
                truncated != null ? truncated : "...", null);
    }
}
