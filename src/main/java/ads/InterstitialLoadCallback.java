package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the interstitial a home screen preloads, for InterstitialAdManager's next show; a
 * failed load leaves none.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Replaces any ad still held, even one that was never shown.
        InterstitialAdManager.ad = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failure also drops an earlier ad, so readers must check for null.
        InterstitialAdManager.ad = null;
    }
}
