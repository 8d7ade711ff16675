package adcallbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.RewardedAdManager;

/**
 * Preloads the app-wide rewarded ad: a loaded ad is kept in {@link RewardedAdManager#ad} for the
 * next gated category, a failed load leaves none.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // Overwrites any ad still held, so only the newest load is kept for the next show.
        RewardedAdManager.ad = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed reload also drops an ad loaded earlier, so readers must check for null.
        RewardedAdManager.ad = null;
    }
}
