/*
 * Handles the end of a rewarded ad shown by MainHelper.showRewardedAd. Both outcomes clear the
 * shared ad and start loading the next one. A failure to show always runs
 * callback.initPlaceholder, while a dismissal runs it only when the owner's isAdEnabled is true.
 */
package lantevik.streambox.utils.helper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.RewardedAdManager;
import app.handlers.InsetPaddingListener;

public final class RewardedCallback extends FullScreenContentCallback {

    public final RewardedAdManager rewardedAd;
    public final InsetPaddingListener callback;
    public final MainHelper owner;

    public RewardedCallback(MainHelper mainHelper, RewardedAdManager rewardedAd, InsetPaddingListener callback, boolean isClickGone) {
        this.owner = mainHelper;
        this.rewardedAd = rewardedAd;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when ad dismissed full screen content.
        RewardedAdManager.ad = null;
        rewardedAd.load();
        if (owner.isAdEnabled) {
            callback.initPlaceholder();
        }
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        RewardedAdManager.ad = null;
        rewardedAd.load();
        callback.initPlaceholder();
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
