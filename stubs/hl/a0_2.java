// Stand-in: OkHttp's OkHttpClient (shrunk); hands the work on to okhttp3.OkHttpClient.
package hl;

import okhttp3.OkHttpClient;

public final class a0_2 {
    public final OkHttpClient client;

    public a0_2(z_2 builder) {
        OkHttpClient.Builder served = new OkHttpClient.Builder();
        if (builder.l != null) {
            served.cache(builder.l);
        }
        this.client = served.build();
    }
}
