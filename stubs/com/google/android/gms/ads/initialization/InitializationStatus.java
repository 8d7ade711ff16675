// Stand-in for the Google Mobile Ads SDK, which is not served here: never fills an ad.
package com.google.android.gms.ads.initialization;

/** The state of the ad adapters after initialization; here there are none. */
public interface InitializationStatus {
}
