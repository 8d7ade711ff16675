package adcallbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.InterstitialAdManager;

/**
 * Preloads the app-wide interstitial: a loaded ad is kept in {@link InterstitialAdManager#ad}
 * until a click shows it, a failed load leaves none.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // A static slot: a new load replaces any earlier unshown ad.
        InterstitialAdManager.ad = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load also drops any earlier ad, so none is shown until a later load succeeds.
        InterstitialAdManager.ad = null;
    }
}
