/*
 * Handles the end of an interstitial shown by MainHelper.showInterstitialAd. Whether the ad is
 * dismissed or fails to show, it clears the shared ad, starts loading the next one and then runs
 * the owner's listener for the saved position. The user's action therefore goes ahead in both
 * outcomes.
 */
package lantevik.streambox.utils.helper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.InterstitialAdManager;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialAdManager interstitialAd;
    public final int position;
    public final MainHelper owner;

    public InterstitialCallback(MainHelper mainHelper, InterstitialAdManager interstitialAd, int position) {
        this.owner = mainHelper;
        this.interstitialAd = interstitialAd;
        this.position = position;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when ad dismissed full screen content.
        InterstitialAdManager.ad = null;
        interstitialAd.load();
        owner.listener.onAction(position);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        InterstitialAdManager.ad = null;
        interstitialAd.load();
        owner.listener.onAction(position);
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
