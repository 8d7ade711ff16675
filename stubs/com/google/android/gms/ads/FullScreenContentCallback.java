// Stand-in for the Google Mobile Ads SDK, which is not served here: never fills an ad.
package com.google.android.gms.ads;

/** Events of a full-screen ad being shown. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
