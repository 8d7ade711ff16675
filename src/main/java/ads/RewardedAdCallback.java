package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the rewarded ad a home screen preloads, for RewardedAdManager's next show; a failed load
 * leaves none.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        // Replaces any ad still held, even one never shown.
        RewardedAdManager.ad = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failure also drops an earlier ad, so readers must check for null.
        RewardedAdManager.ad = null;
    }
}
