// Stand-in: OkHttp's parsed URL; holds an okhttp3.HttpUrl and hands every read on to it.
package app.http;

import java.util.List;

public final class HttpUrl {
    public final okhttp3.HttpUrl url;

    /** Takes decoded parts, as okhttp3.HttpUrl does; url is the encoded text of the whole URL. */
    public HttpUrl(String scheme, String username, String password, String host, int port,
                   List<String> pathSegments, List<String> queryNamesAndValues, String fragment,
                   String url) {
        this.url = new okhttp3.HttpUrl(scheme, username, password, host, port, pathSegments,
                queryNamesAndValues, fragment, url);
    }

    public String getScheme() {
        return url.scheme();
    }

    public String encodedUsername() {
        return url.encodedUsername();
    }

    public String encodedPassword() {
        return url.encodedPassword();
    }

    public String getHost() {
        return url.host();
    }

    public int getPort() {
        return url.port();
    }

    public List<String> encodedPathSegments() {
        return url.encodedPathSegments();
    }

    public String encodedQuery() {
        return url.encodedQuery();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
