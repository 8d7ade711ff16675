// Stand-in: OkHttp's host canonicalization; hands the work on to okhttp3.internal.HostnamesKt.
package app.parse;

import okhttp3.internal.HostnamesKt;

public final class HostNames {
    private HostNames() {
    }

    /** The lowercased ASCII form of host, or null when it is not a valid host. */
    public static String canonicalHost(String host) {
        return HostnamesKt.toCanonicalHost(host);
    }
}
