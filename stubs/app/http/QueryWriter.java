// Stand-in: OkHttp's query writer; hands the work on to okhttp3.HttpUrl.
package app.http;

import java.util.List;

import okhttp3.HttpUrl;

public final class QueryWriter {
    private QueryWriter() {
    }

    /** Appends name=value pairs joined by '&'; a null value writes the name alone. */
    public static void writeQuery(List<String> namesAndValues, StringBuilder out) {
        HttpUrl.Companion.toQueryString$okhttp(namesAndValues, out);
    }
}
