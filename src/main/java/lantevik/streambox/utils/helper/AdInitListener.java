/*
 * Receives the ads SDK initialization-complete callback and does nothing with the reported status,
 * so it can be passed wherever a completion listener is required.
 */
package lantevik.streambox.utils.helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {}
}
