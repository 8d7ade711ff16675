// Stand-in for the Google Mobile Ads SDK, which is not served here: never fills an ad.
package com.google.android.gms.ads;

/** Why an ad failed to load; the stand-in always reports no fill. */
public class LoadAdError extends AdError {

    /** The request was valid but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
