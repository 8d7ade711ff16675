// Stand-in: OkHttp's OkHttpClient (shrunk), made from its shrunk builder z_2. Nothing reads the
// client it would build, so it holds none.
package hl;

public final class a0_2 {
    public a0_2(z_2 builder) {
    }
}
