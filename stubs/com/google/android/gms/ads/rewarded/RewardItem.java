// Stand-in for the Google Mobile Ads SDK, which is not served here: never fills an ad.
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad; never earned here. */
public interface RewardItem {
}
