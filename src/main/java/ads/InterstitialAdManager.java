package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;

/**
 * Keeps one preloaded interstitial ad for the whole app in {@link #ad}; null while none is ready.
 */
public final class InterstitialAdManager {

    /**
     * Static, so every manager and the separate load callbacks share one slot, and each finished
     * load overwrites it.
     */
    public static InterstitialAd ad;

    public final Context context;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    /** Requests the next interstitial; it replaces {@link #ad} once loaded. */
    public void load() {
        InterstitialAd.load(context, AdConfig.interstitialAdId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Replaces whatever ad was held, even one not yet shown.
                        ad = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed reload also drops an earlier ad, so callers must check for null
                        // before showing.
                        ad = null;
                    }
                });
    }
}
