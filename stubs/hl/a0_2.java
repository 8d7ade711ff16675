// Stand-in: OkHttp's OkHttpClient (shrunk), made from its builder. Nothing reads the
// client it would build, so it holds none.
package hl;

public final class a0_2 {
    public a0_2(okhttp3.OkHttpClient.Builder builder) {
    }
}
