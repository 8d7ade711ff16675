// Stand-in: OkHttp's OkHttpClient.Builder (shrunk); l is the response cache.
package hl;

public final class z_2 {
    public okhttp3.Cache l;
}
