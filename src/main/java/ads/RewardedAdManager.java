package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import config.AdConfig;

/**
 * Keeps one preloaded rewarded ad for the whole app in {@link #ad}; null while none is ready.
 */
public final class RewardedAdManager {

    /**
     * Static, so every manager and the separate load callbacks share one slot, and each finished
     * load overwrites it.
     */
    public static RewardedAd ad;

    public final Context context;

    public RewardedAdManager(Context context) {
        this.context = context;
    }

    /** Requests the next rewarded ad; it replaces {@link #ad} once loaded. */
    public void load() {
        RewardedAd.load(context, AdConfig.rewardedAdId, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Replaces whatever ad was held, even one not yet shown.
                        ad = rewardedAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed reload also drops an earlier ad, so callers must check for
                        // null.
                        ad = null;
                    }
                });
    }
}
