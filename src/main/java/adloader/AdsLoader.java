package adloader;

import android.app.Activity;
import android.widget.LinearLayout;

import com.beeplayer.pro.R;

import lantevik.streambox.utils.helper.MainHelper;

/**
 * Puts a banner into the screen's ad container ({@code ll_adView}). Screens whose layout has no
 * such container get no banner; the network, consent and TV-box checks are MainHelper's.
 */
public final class AdsLoader {

    public final Activity activity;

    public AdsLoader(Activity activity) {
        this.activity = activity;
    }

    public final void showBanner() {
        // findViewById gives null when the current layout has no ll_adView, which is the no-banner
        // case.
        LinearLayout container = activity.findViewById(R.id.ll_adView);
        if (container != null) {
            new MainHelper(activity).showBannerAd(container, true);
        }
    }
}
