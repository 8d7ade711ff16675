/*
 * Groups the download, API-request and ad helpers an activity calls. startDownload checks the
 * allowed networks and earlier downloads, then hands the job to DownloadService. buildRequest
 * packs the request fields into one Base64 field of a multipart form. The ad methods gate on
 * device type, connectivity, ad configuration and consent. showInterstitialAd ends by running the
 * listener, either directly or from InterstitialCallback, while showRewardedAd runs its callback
 * directly whenever no ad is shown.
 */
package lantevik.streambox.utils.helper;

import model.DownloadItem;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.settings.SessionPrefs;
import app.ui.AppUtils;

import com.beeplayer.pro.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import params.ParamBuilder;

import okhttp3.MultipartBody;

import connection.ConnectionCheckCallback;

import form.FormBodyBuilder;

import config.AdConfig;

import ads.InterstitialAdManager;
import ads.RewardedAdManager;
import app.handlers.InsetPaddingListener;
import listeners.ActionListener;

import java.io.File;
import java.util.Objects;

import lantevik.streambox.activity.DownloadService;

/** Download, API request body and ad display helpers. */
public final class MainHelper {

    public final Context context;
    /**
     * Receives the position once the interstitial step ends. The single-argument constructor
     * leaves it null, so showInterstitialAd needs a helper built with a listener.
     */
    public ActionListener listener;
    /**
     * Starts false. RewardedCallback reads it to decide whether a dismissed rewarded ad still runs
     * the placeholder callback.
     */
    public boolean isAdEnabled = false;

    public MainHelper(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public MainHelper(Context context) {
        this.context = context;
    }

    public final void startDownload(DownloadItem item) {
        // Downloads run only on the networks the download settings allow (by default Wi-Fi, not
        // mobile data); SettingDownloadActivity shows the same defaults.
        SharedPreferences settings = (SharedPreferences) new SessionPrefs(context, 2).sharedPreferences;
        if ((NetworkUtils.isConnectedWifi(context) && !settings.getBoolean("download_wifi_allowed", true))
                || (NetworkUtils.isConnectedMobile(context) && !settings.getBoolean("download_mobile_allowed", false))) {
            Toast.makeText(context, context.getResources().getString(R.string.download_network_summary_blocked), Toast.LENGTH_SHORT).show();
            return;
        }
        // Files go into a temp folder under the app's external files directory. If that folder is
        // missing and cannot be created, the download is dropped without any message.
        String downloadPath = Objects.requireNonNull(context.getExternalFilesDir("")).getAbsolutePath() + File.separator + "/temp";
        File dr = new File(downloadPath);
        if (!dr.exists()) {
            if (!dr.mkdirs()){
                return;
            }
        }


        item.type = "download_movie";
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The name joins a random number below 999999, five digits of the current time taken from
        // the sixth-last up to the second-last character, and
        // AppUtils.withDotExtension(item.container). For example, random 42 at time 1234567890123
        // gives 4289012 followed by the extension.
        String fileName = AppUtils.random.nextInt(999999) + timeStamp.substring(timeStamp.length() - 6, timeStamp.length() - 1) + AppUtils.withDotExtension(item.container);
        File file = new File(dr, fileName);

        // Nothing is started if this stream was already downloaded and its file still exists; the user
        // gets a toast instead.
        if (Boolean.FALSE.equals(new DatabaseHelper(context).isDownloaded(item.streamId, AppUtils.withDotExtension(item.container)))){
            // The static service object is created here if none exists yet, because the
            // start-or-add choice below reads its downloadList.
            if (DownloadService.service == null) DownloadService.service = new DownloadService();
            if(DownloadService.service == null)return;

            Intent intent = new Intent(context, DownloadService.class);
            // The double negation picks START when downloadList is empty and ADD when downloads
            // are already queued.
            intent.setAction(Boolean.FALSE.equals(!DownloadService.downloadList.isEmpty()) ? "com.mydownload.action.START" : "com.mydownload.action.ADD");
            intent.putExtra("downloadUrl",item.videoUrl);
            intent.putExtra("file_path",dr.toString());
            intent.putExtra("file_name",file.getName());
            intent.putExtra("file_container",AppUtils.withDotExtension(item.container));
            intent.putExtra("item",item);
            // From Android 8, startForegroundService is used because the service has to be started
            // as a foreground service there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ContextCompat.startForegroundService(context, intent);
            else
                context.startService(intent);
        }else {
            Toast.makeText(context, context.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always sends helper_name and the package name as application_id. The other arguments are
     * read only for the helper names below, and their role shifts by name: param_user_pass carries
     * a device id or an activation code, and param_report_title carries a poster type or a trial
     * device id. Unknown names send only the two base fields.
     */
    public final MultipartBody buildRequest(
            String param_helper_name, String param_report_title,
            String param_report_msg, String param_user_name, String param_user_pass
    ) {
        ParamBuilder jsBuilder = new ParamBuilder();
        jsBuilder.put("helper_name", param_helper_name);
        jsBuilder.put("application_id", context.getPackageName());

        if ("post_report".equals(param_helper_name)) {
            jsBuilder.put("user_name", param_user_name);
            jsBuilder.put("user_pass", param_user_pass);
            jsBuilder.put("report_title", param_report_title);
            jsBuilder.put("report_msg", param_report_msg);
        } else if ("get_device_user".equals(param_helper_name)) {
            jsBuilder.put("device_id", param_user_pass);
        } else if ("get_activation_code".equals(param_helper_name)) {
            jsBuilder.put("activation_code", param_user_pass);
        } else if ("get_poster".equals(param_helper_name)) {
            jsBuilder.put("poster_type", param_report_title);
        } else if ("get_trial".equals(param_helper_name) || "add_trial".equals(param_helper_name)) {
            jsBuilder.put("device_id", param_report_title);
        }

        FormBodyBuilder builder = new FormBodyBuilder(19);
        builder.setType(MultipartBody.FORM);
        // The whole parameter set travels as a single form field, data, holding the Base64 of
        // jsBuilder's string form.
        builder.addField("data", EncrypterUtils.toBase64(jsBuilder.toString()));
        return builder.build();
    }

    /**
     * Adds an AdMob banner only when every gate passes: not a TV box, online, ads enabled, consent
     * obtained, not required or unknown, isAdCustomHelper true and the network set to admob. Any
     * failed gate leaves the container untouched.
     */
    public final void showBannerAd(LinearLayout bannerContainer, Boolean isAdCustomHelper) {
        if (DeviceUtils.isTvBox(context)) return;
        if (!NetworkUtils.isConnected(context)) return;

        if (!Boolean.TRUE.equals(AdConfig.adsEnabled)) return;

        int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        if (consentStatus!= ConsentInformation.ConsentStatus.OBTAINED && consentStatus!= ConsentInformation.ConsentStatus.NOT_REQUIRED && consentStatus!= ConsentInformation.ConsentStatus.UNKNOWN)
            return;

        if (!Boolean.TRUE.equals(isAdCustomHelper)) return;

        if (!"admob".equals(AdConfig.adNetwork)) return;

        // The extras bundle stays empty, so the request carries no AdMob extras.
        Bundle extras = new Bundle();
        AdView adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.setAdUnitId(AdConfig.bannerAdUnitId);
        adView.setAdSize(AdSize.BANNER);
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * The counter is incremented only for calls that pass the gates, and an ad is tried only when
     * the new count is a multiple of interstitialInterval. For example, with interval 3, counts 3,
     * 6 and 9 try an ad, while every other call runs the listener at once.
     */
    public final void showInterstitialAd(int position) {
        boolean show = false;

        if (!DeviceUtils.isTvBox(context) && NetworkUtils.isConnected(context)) {
            show = Boolean.TRUE.equals(AdConfig.interstitialEnabled) && Boolean.TRUE.equals(AdConfig.adsEnabled);
            if (show) {
                int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
                show = consentStatus== ConsentInformation.ConsentStatus.OBTAINED || consentStatus== ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus== ConsentInformation.ConsentStatus.UNKNOWN;
            }
        }

        if (show && ++AdConfig.interstitialClickCount % AdConfig.interstitialInterval == 0) {
            if ("admob".equals(AdConfig.adNetwork)) {
                InterstitialAdManager interstitialAd = new InterstitialAdManager(context);

                // With a loaded ad, the listener is deferred to InterstitialCallback. With none, a
                // load starts for a later call and the listener runs now.
                if (InterstitialAdManager.ad != null) {
                    InterstitialAdManager.ad.setFullScreenContentCallback(new InterstitialCallback(this, interstitialAd, position));
                    // show takes an Activity, so this path requires the helper to have been built
                    // with an Activity context.
                    InterstitialAdManager.ad.show((Activity) context);
                } else {
                    InterstitialAdManager.ad = null;
                    interstitialAd.load();
                    listener.onAction(position);
                }
            } else {
                listener.onAction(position);
            }
        } else {
            listener.onAction(position);
        }
    }

    /**
     * contentType plays the part that interstitialEnabled plays for interstitials. There is no
     * counter here, so every call that passes the gates tries an ad.
     */
    public final void showRewardedAd(Boolean contentType, Boolean isClickGone, InsetPaddingListener callback) {
        boolean show = false;

        if (!DeviceUtils.isTvBox(context) && NetworkUtils.isConnected(context)) {
            show = contentType && Boolean.TRUE.equals(AdConfig.adsEnabled);
            if (show) {
                int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
                show = consentStatus== ConsentInformation.ConsentStatus.OBTAINED || consentStatus== ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus== ConsentInformation.ConsentStatus.UNKNOWN;
            }
        }

        if (show) {
            boolean clickGone = isClickGone;
            if ("admob".equals(AdConfig.adNetwork)) {
                RewardedAdManager rewardedAd = new RewardedAdManager(context);
                // A loaded ad is shown with RewardedCallback handling its end and an Activity
                // context required for show; otherwise a load starts and callback.initPlaceholder
                // runs at once.
                if (RewardedAdManager.ad != null) {
                    RewardedAdManager.ad.setFullScreenContentCallback(new RewardedCallback(this, rewardedAd, callback, clickGone));
                    RewardedAdManager.ad.show((Activity) context, new ConnectionCheckCallback(this, 6));
                } else {
                    RewardedAdManager.ad = null;
                    rewardedAd.load();
                    callback.initPlaceholder();
                }
            } else {
                callback.initPlaceholder();
            }
        } else {
            callback.initPlaceholder();
        }
    }
}
