// Stand-in for the Google Mobile Ads SDK, which is not served here: never fills an ad.
package com.google.ads.mediation.admob;

/** The AdMob adapter class, used only as the key of an ad request's network extras. */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
