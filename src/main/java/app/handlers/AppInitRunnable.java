/*
 * Runs one of two startup jobs, picked by the selector given to the constructor. Selector 0 opens
 * the database in writable mode, closes it again and records the outcome in the application's
 * flags. Any other selector starts analytics, push messaging, ads and the app's own startup hook.
 * Each of those four steps sits in its own try block, so one failing SDK does not stop the others.
 */
package app.handlers;

import android.content.Context;

import androidx.nemosofts.utils.DeviceUtils;

import config.AdConfig;
import app.startup.AppStartup;

import com.beeplayer.pro.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import lantevik.streambox.activity.MyApplication;
import lantevik.streambox.utils.helper.AdInitListener;
import lantevik.streambox.utils.helper.DatabaseHelper;

public final class AppInitRunnable implements Runnable {

    public final int selector;
    public final MyApplication application;

    public AppInitRunnable(MyApplication application, int i) {
        this.selector = i;
        this.application = application;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0: {
                MyApplication app = application;
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(app.getApplicationContext());
                    databaseHelper.getWritableDatabase();
                    databaseHelper.close();
                    // initDone is set only when opening succeeded. On an exception it is left
                    // untouched and databaseOk is cleared instead, so the two flags together tell
                    // success from failure.
                    app.initDone.set(true);
                } catch (Exception e) {
                    app.databaseOk.set(false);
                }
                break;
            }
            default: {
                MyApplication app = application;
                try {
                    FirebaseAnalytics.getInstance(app.getApplicationContext());
                } catch (Exception e) {
                }
                try {
                    String appId = app.getString(R.string.onesignal_app_id);
                    OneSignal.initWithContext(app, appId);
                } catch (Exception e) {
                }
                try {
                    Context applicationContext = app.getApplicationContext();
                    // Boolean.TRUE.equals treats a null adsEnabled as disabled. The AdMob SDK is
                    // started only on devices that are not TV boxes, with ads on and the network
                    // exactly "admob".
                    if (!DeviceUtils.isTvBox(applicationContext) && Boolean.TRUE.equals(AdConfig.adsEnabled)
                            && "admob".equals(AdConfig.adNetwork)) {
                        MobileAds.initialize(applicationContext, new AdInitListener());
                    }
                } catch (Exception e) {
                }
                try {
                    AppStartup.init(app.getApplicationContext());
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
