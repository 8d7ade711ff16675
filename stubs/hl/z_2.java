// Stand-in: OkHttp's OkHttpClient.Builder (shrunk); l is the response cache.
package hl;

public final class z_2 {
    public g_2 l;
}
