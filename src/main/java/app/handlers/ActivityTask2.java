/*
 * Performs one of many small UI and background actions when run, chosen by the kind passed to the
 * constructor and applied to a target whose expected type depends on that kind. Most kinds restore
 * a screen after a save, move focus or start a job once a delay has passed. The speed-test kind
 * builds a Dispatcher on first use and starts it. The network-type kind resets a BandwidthTracker
 * while holding its lock. Kind and target are final, so one instance can be posted repeatedly and
 * does the same thing each time.
 */
package app.handlers;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.beeplayer.pro.R;

import java.util.Locale;

import app.media.MultiCallback;
import app.settings.SessionPrefs;
import fragments.SubscriptionFragment;
import jobs.JobState;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.activity.SettingDownloadActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingGeneralActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SettingUIActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.PlayBoxActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import network.BandwidthTracker;
import network.PlayerHolder;
import network.SampleWindow;
import playback.PlaybackTask;
import player.NetworkTypeTask;
import speedtest.Dispatcher;
import strings.StringUtil;
import tasks.TaskHandle;
import util.ActivityHelper;
import work.ScheduledWork;
import work.TaskSlot;

/**
 * A kind paired with a target of the wrong type fails with ClassCastException at the first cast of
 * its branch.
 */
public final class ActivityTask2 implements Runnable {

    /**
     * Branch selector. Each value from 0 to 28 has its own case, and any other value treats target
     * as a ScheduledWork.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match the cast used by the chosen kind.
     */
    public final Object target;

    public ActivityTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: // start the network speed test
                NetworkSpeedActivity netActivity = (NetworkSpeedActivity) target;
                // The whole test is skipped if the activity is already closing, because the task
                // may run some time after it was posted.
                if (!netActivity.isFinishing()) {
                    // Without a connection no test starts, and state 5 is recorded instead of 3.
                    if (!NetworkUtils.isConnected(netActivity)) {
                        Toasty.makeText(netActivity, netActivity.getString(R.string.err_internet_not_connected), 0);
                        netActivity.setState(5);
                    } else {
                        // the test runner is created on first use
                        if (netActivity.dispatcher == null) {
                            // The Dispatcher is wired to this activity and its config only once.
                            // Later runs reuse it and only reset its url and mode.
                            Dispatcher dispatcher = new Dispatcher(0);
                            dispatcher.activity = netActivity;
                            dispatcher.mode = 3;
                            netActivity.dispatcher = dispatcher;
                            SpeedTestConfig config = netActivity.speedTestConfig;
                            // getClass() throws NullPointerException here if the activity has no
                            // speed test config, before a null could be stored on the dispatcher.
                            config.getClass();
                            dispatcher.config = config;
                        }
                        // Both panels are shown and state 3 is set before start().
                        // NetworkSpeedClickListener treats state 3 as a test in progress and
                        // refuses another start.
                        netActivity.progressLayout.setVisibility(View.VISIBLE);
                        netActivity.resultLayout.setVisibility(View.VISIBLE);
                        netActivity.setState(3);
                        Dispatcher dispatcher2 = netActivity.dispatcher;
                        dispatcher2.getClass();
                        // The test file's address is a setting; the app's own file is the default.
                        dispatcher2.url = ((android.content.SharedPreferences) new SessionPrefs(netActivity, 2).sharedPreferences).getString("speed_test_url", "https://files.example/uploads/1Mo.dat");
                        dispatcher2.mode = 1;
                        dispatcher2.start();
                    }
                }
                break;
            case 1:
                ((LinearLayout) target).requestFocus();
                break;
            // Kinds 17 to 24, 2 and 14 all do the same thing: they pass the activity to
            // ActivityHelper.apply unless it is finishing, so a delayed run does not touch a
            // closing screen.
            case 17:
                BlackPantherActivity bpActivity = (BlackPantherActivity) target;
                if (!bpActivity.isFinishing()) {
                    ActivityHelper.apply(bpActivity);
                }
                break;
            case 18:
                GlossyActivity glossyActivity = (GlossyActivity) target;
                if (!glossyActivity.isFinishing()) {
                    ActivityHelper.apply(glossyActivity);
                }
                break;
            case 19:
                HalloweenActivity hActivity = (HalloweenActivity) target;
                if (!hActivity.isFinishing()) {
                    ActivityHelper.apply(hActivity);
                }
                break;
            case 20:
                OneUIActivity oneUiActivity = (OneUIActivity) target;
                if (!oneUiActivity.isFinishing()) {
                    ActivityHelper.apply(oneUiActivity);
                }
                break;
            case 21:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) target;
                if (!playBoxActivity.isFinishing()) {
                    ActivityHelper.apply(playBoxActivity);
                }
                break;
            case 22:
                RamadanActivity ramadanActivity = (RamadanActivity) target;
                if (!ramadanActivity.isFinishing()) {
                    ActivityHelper.apply(ramadanActivity);
                }
                break;
            case 23:
                SportsActivity sportsActivity = (SportsActivity) target;
                if (!sportsActivity.isFinishing()) {
                    ActivityHelper.apply(sportsActivity);
                }
                break;
            case 24:
                VUIActivity vuiActivity = (VUIActivity) target;
                if (!vuiActivity.isFinishing()) {
                    ActivityHelper.apply(vuiActivity);
                }
                break;
            case 2:
                PlaylistActivity playlistActivity = (PlaylistActivity) target;
                if (!playlistActivity.isFinishing()) {
                    ActivityHelper.apply(playlistActivity);
                }
                break;
            case 14:
                SingleStreamActivity ssActivity = (SingleStreamActivity) target;
                if (!ssActivity.isFinishing()) {
                    ActivityHelper.apply(ssActivity);
                }
                break;
            case 28: // cancel a pending task unless it has already ended
                TaskSlot interceptor = (TaskSlot) target;
                TaskHandle call = interceptor.handle;
                if (call != null) {
                    JobState request = (JobState) call.state;
                    if (!request.completed && !request.cancelled) {
                        call.cancel();
                    }
                }
                // The slot is cleared on every path, including when no handle was set, so a later
                // run finds nothing to cancel.
                interceptor.handle = null;
                break;
            case 27: // reset the bandwidth estimate after a network type change
                NetworkTypeTask listener = (NetworkTypeTask) target;
                PlayerHolder holder = (PlayerHolder) listener.holderRef.get();
                // If the reference no longer yields a holder, no reset happens.
                if (holder != null) {
                    int networkType = listener.monitor.getNetworkType();
                    BandwidthTracker tracker = holder.tracker;
                    // The whole check-and-reset runs under the tracker's monitor, so its fields
                    // change together.
                    synchronized (tracker) {
                        int current = tracker.networkType;
                        // The reset needs two things: no type recorded yet or resets enabled, and
                        // also the type changed or no country known. Example: recorded 2,
                        // resetOnChange false, new 4 gives no reset. Recorded 0, new 4 stores the
                        // type and continues.
                        if ((current == 0 || tracker.resetOnChange) && (current != networkType || tracker.countryCode == null)) {
                            tracker.networkType = networkType;
                            // For types 0, 1 and 8 only the new type is stored. The estimate,
                            // counters and sample window keep their values.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (tracker.countryCode == null) {
                                    Context context = tracker.context;
                                    String country;
                                    TelephonyManager telephony;
                                    String networkCountryIso;
                                    // The network's ISO code is used when a TelephonyManager and a
                                    // non-empty code exist; otherwise the default locale's country
                                    // is used. Either is normalized and cached, so later resets
                                    // skip this lookup.
                                    if (context != null
                                            && (telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephony.getNetworkCountryIso())) {
                                        country = StringUtil.normalize(networkCountryIso);
                                    } else {
                                        country = StringUtil.normalize(Locale.getDefault().getCountry());
                                    }
                                    tracker.countryCode = country;
                                }
                                // The estimate is recomputed for the new type before the closing
                                // sample is reported, so the report carries the new estimate.
                                tracker.estimate = tracker.estimateFor(networkType);
                                long now = SystemClock.elapsedRealtime();
                                // Elapsed time counts only while transfers are open; with
                                // transferCount 0 it is reported as 0. Example: start 10000 ms,
                                // now 10750 ms, one transfer gives 750.
                                tracker.notifySample(tracker.transferCount > 0 ? (int) (now - tracker.sampleStartTime) : 0,
                                        tracker.sampleBytes, tracker.estimate);
                                // The counters restart from now, so bytes and time from the old
                                // network type are not mixed into the new one.
                                tracker.sampleStartTime = now;
                                tracker.sampleBytes = 0L;
                                tracker.totalBytes = 0L;
                                tracker.totalElapsed = 0L;
                                // The sample window goes back to empty: no entries, sortOrder -1,
                                // index and weight 0.
                                SampleWindow window = tracker.samples;
                                window.entries.clear();
                                window.sortOrder = -1;
                                window.nextIndex = 0;
                                window.totalWeight = 0;
                            }
                        }
                    }
                }
                break;
            case 26:
                PlaybackTask appListener = (PlaybackTask) target;
                // The owner's controller is switched to mode 3 only while the playback state is
                // active; otherwise this run does nothing.
                if (appListener.state.active) {
                    appListener.owner.controller.setMode(3, false);
                }
                break;
            case 25: // focus the field and show the soft keyboard
                // The field is read from the SessionPrefs payload, so this kind requires that
                // payload to be an EditText.
                EditText editText = (EditText) ((SessionPrefs) target).payload;
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null. In that case the field still gets focus, but
                // no keyboard is requested.
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
                break;
            case 3:
                RadioActivity activity = (RadioActivity) target;
                // Each run creates and executes a new RadioLoadTask for the activity.
                RadioLoadTask radioLoader = new RadioLoadTask(activity, 0);
                radioLoader.execute();
                break;
            case 4: // focus the first list item, or the list itself
                android.view.View focusView = null;
                RecyclerView recycler = (RecyclerView) target;
                // findViewByPosition returns null when item 0 is not laid out, for example in an
                // empty list, and then the RecyclerView itself takes focus.
                if (recycler.getLayoutManager() != null) {
                    focusView = recycler.getLayoutManager().findViewByPosition(0);
                }
                if (focusView != null) {
                    focusView.requestFocus();
                } else {
                    recycler.requestFocus();
                }
                break;
            case 5:
                // Kinds 5 to 9 and 11 to 13 end a save on a settings screen: the save label
                // returns, the progress bar hides and a toast confirms. SettingsClickListener
                // posts kind 8 for the general screen 500 ms after writing its preferences.
                SettingAutomationActivity automationActivity = (SettingAutomationActivity) target;
                automationActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                automationActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(automationActivity, "Save Data", 1);
                break;
            case 6:
                SettingDownloadActivity downloadActivity = (SettingDownloadActivity) target;
                downloadActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                downloadActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(downloadActivity, "Save Data", 1);
                break;
            case 7:
                SettingFormatActivity formatActivity = (SettingFormatActivity) target;
                formatActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                formatActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(formatActivity, "Save Data", 1);
                break;
            case 8:
                SettingGeneralActivity generalActivity = (SettingGeneralActivity) target;
                generalActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                generalActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(generalActivity, "Save Data", 1);
                break;
            case 9:
                SettingMultiScreenActivity multiActivity = (SettingMultiScreenActivity) target;
                multiActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                multiActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(multiActivity, "Save Data", 1);
                break;
            case 10:
                MultiCallback multiCallbackHandler = (MultiCallback) target;
                // Kind 10 gets the screen from the callback's object field. It restores the select
                // label rather than the save label, then redraws with refreshImage.
                SettingMultiScreenActivity multiCallbackActivity = (SettingMultiScreenActivity) multiCallbackHandler.object;
                multiCallbackActivity.findViewById(R.id.tv_select).setVisibility(android.view.View.VISIBLE);
                multiCallbackActivity.findViewById(R.id.pb_select).setVisibility(android.view.View.GONE);
                Toasty.makeText(multiCallbackActivity, "Changed screen", 1);
                multiCallbackActivity.refreshImage();
                break;
            case 11:
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) target;
                playerActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                playerActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(playerActivity, "Save Data", 1);
                break;
            case 12:
                SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity) target;
                timeFormatActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                timeFormatActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(timeFormatActivity, "Save Data", 1);
                break;
            case 13:
                SettingUIActivity uiActivity = (SettingUIActivity) target;
                uiActivity.findViewById(R.id.tv_save).setVisibility(android.view.View.VISIBLE);
                uiActivity.findViewById(R.id.pb_save).setVisibility(android.view.View.GONE);
                Toasty.makeText(uiActivity, "Save Data", 1);
                break;
            case 16:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // startWork is called directly on the worker when this task runs.
                worker.startWork();
                break;
            case 15:
                SubscriptionFragment fragment = (SubscriptionFragment) target;
                fragment.update();
                break;
            default:
                ((ScheduledWork) target).execute();
                break;
        }
    }
}
