package lists;

import java.util.List;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    /**
     * Joins the items' strings with separator, between prefix and postfix (null for none).
     * truncated and defaults (the mask of defaulted arguments) do not change the result.
     */
    public static String joinToString(List<?> items, String separator, String prefix, String postfix, String truncated, int defaults) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        if (postfix != null) {
            builder.append(postfix);
        }
        return builder.toString();
    }
}
