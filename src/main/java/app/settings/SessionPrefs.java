/*
 * A single class that serves many unrelated roles, picked by the constructor used and recorded in
 * `kind`; the shared `payload`, `source` and `target` slots hold different objects for each role.
 * The most common role (the Context constructor with any kind but 16) opens the app's private
 * preferences file, keeping it in `source`, its editor in `target` and a `LogoutHelper` in
 * `payload` that encrypts and decrypts stored credentials. The other roles are: a parental-PIN
 * dialog, a six-box PIN input, a styled-attribute reader, a media extractor selector, a loudness
 * codec tracker, an object-pool wrapper, a gRPC stream listener, a send-context builder, and
 * callbacks for login, EPG and playlist results. Every method casts the slots to the types its
 * role expects, so calling a method on an instance built for another role fails with a
 * ClassCastException or NullPointerException.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.beeplayer.pro.R;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.EOFException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

import actions.PinHandler;
import audio.CodecLoudnessListener;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener;
import calls.ClientCall;
import calls.CloseTask;
import calls.DeliverTask;
import calls.ReadyTask;
import calls.StreamListener;
import calls.StreamProgress;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import androidx.appcompat.content.res.AppCompatResources;
import app.callbacks.EditFocusListener;
import app.callbacks.LoginDialog;
import common.MessageSupplier;
import compat.AudioCompat;
import config.AdConfig;
import androidx.media3.extractor.ExtractorOutput;
import core.PinConfirmHandler;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.common.DataReader;
import diagnostics.InsightBuilder;
import drawables.DrawableManager;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import fonts.FontResources;
import functions.ValueMapper;
import app.adapter.FocusChangeListener;
import r5.LogoutHelper;
import inputcontent.ContentInfoImpl;
import model.EpgItem;
import model.LiveItem;
import models.Playlist;
import items.ServerInfo;
import items.UserInfo;
import listeners.EpgListener;
import listeners.LoginListener;
import listeners.PlaylistListener;
import loading.LoadRequest;
import loading.LoadTask;
import androidx.media3.common.MediaMetadata;
import player.AudioPlayer;
import playerui.PlayerViewHolder;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.util.pool.FactoryPools.Resetter;
import pooling.PooledObject;
import androidx.core.util.Pools.Pool;
import results.ResultCallback;
import rpc.CallStatus;
import io.grpc.Deadline;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.MethodDescriptor.MethodType;
import sending.SendPriority;
import strings.StringUtils;
import app.handlers.ActivityTask2;
import tasks.ApiResponseCallback;
import com.google.common.base.Joiner;
import tracing.TaskTrace;
import transport.Failures;
import transport.SendContext;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import app.ui.SearchWatcher;

/**
 * One object implements many callback interfaces; only the methods that match the role it was
 * built for can be called on it.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class SessionPrefs implements FutureCallback, LoginListener, EpgListener, PlaylistListener, Pool,
        ContentInfoImpl, StreamListener {

    // Set once by each constructor; after construction, only onStart branches on it.
    public final int kind;
    // Role-specific slots, cast at each use: for preferences, source is the SharedPreferences,
    // target its Editor and payload the LogoutHelper.
    public Object payload;
    public Object source;
    public Object target;
    /** Kind 2's preferences file (also in source) and its editor (also in target), as screens read them. */
    public Object sharedPreferences;
    // These aliases are filled only by the preferences branch of the Context constructor, and they
    // point at the same objects as source and target.
    public Object preferences;
    public Object prefs;
    public Object editor;
    /** Kind 22: panel credentials read from a playlist link (server part, user name, password). */
    public Object url;
    public Object username;
    public Object password;

    // Kind 16 builds and shows the PIN dialog right away and keeps the dialog in source; any other
    // kind becomes a preferences holder.
    public SessionPrefs(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 16: {
                // Parental control PIN dialog
                target = context;
                // A separate preferences holder lets the dialog read the stored PIN without
                // touching this instance's slots.
                SessionPrefs dialogPrefs = new SessionPrefs(context, 2);
                payload = dialogPrefs;
                Dialog dialog = new Dialog(context);
                source = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_parental_control);
                dialog.findViewById(R.id.iv_close_adult).setOnClickListener(view -> dialog.dismiss());

                // Each PIN view gets its own six-box input, which keeps that view's hidden
                // EditText in payload.
                SessionPrefs pinOld = new SessionPrefs((View) dialog.findViewById(R.id.pin_old));
                SessionPrefs pinNew = new SessionPrefs((View) dialog.findViewById(R.id.pin_new));
                SessionPrefs pinConfirm = new SessionPrefs((View) dialog.findViewById(R.id.pin_confirm));

                // When hasPin is true, the old-PIN row is shown and the old PIN gets focus first.
                boolean hasPin = !dialogPrefs.getAdultPin().isEmpty();
                dialog.findViewById(R.id.ll_pin_old).setVisibility(hasPin ? View.VISIBLE : View.GONE);
                // The default-PIN hint appears only while getAdultPin resolves to the fallback
                // "000000".
                dialog.findViewById(R.id.tv_default_pin_adult).setVisibility(
                        ("000000".equals(dialogPrefs.getAdultPin())) ? View.VISIBLE : View.GONE);

                // Each box's target holds the handler for its step; the handlers receive
                // references to the other boxes, so the steps can move focus from one box to the
                // next.
                pinOld.target = new PinHandler(this, pinNew, pinOld, 13);

                pinNew.target = new ApiResponseCallback(pinConfirm, 9);

                pinConfirm.target = new PinConfirmHandler(this, pinNew, pinConfirm, hasPin, pinOld);

                Window dialogWindow = dialog.getWindow();
                // Fails at once if the dialog has no window, before any window attribute is set.
                Objects.requireNonNull(dialogWindow);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                // The keyboard stays visible because digits are typed into a hidden EditText
                // rather than into the visible boxes.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // Focus goes to the first box the user must fill: the old PIN when one exists,
                // otherwise the new PIN.
                if (hasPin) {
                    pinOld.requestPinFocus();
                } else {
                    pinNew.requestPinFocus();
                }
                return;
            }
            default: {
                // Used by the credential and PIN getters and setters to decrypt and encrypt stored
                // values.
                payload = new LogoutHelper(context, 18);
                SharedPreferences preferences = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
                source = preferences;
                // One editor is created here and shared by every save method; each apply writes
                // its pending changes asynchronously.
                target = preferences.edit();
                sharedPreferences = this.preferences = prefs = source;
                editor = target;
                return;
            }
        }
    }

    // Wraps the styled attributes as a kind 4 instance; the caller must call recycle when done.
    public static SessionPrefs obtain(Context context, AttributeSet attrs, int[] attrsEnum, int defStyleAttr) {
        return new SessionPrefs(context, context.obtainStyledAttributes(attrs, attrsEnum, defStyleAttr, 0));
    }

    private void noop() {
    }

    // Defaults to "0" only when the key was never written; after clearLoginData it returns "".
    public String getExpiryDate() {
        return ((SharedPreferences) source).getString("exp_date", "0");
    }

    // Returns null when the attribute has no font resource or the context is restricted; the
    // TypedValue is created once and reused from target on later calls.
    public Typeface getFont(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) source).getResourceId(index, 0);
        if (resourceId != 0) {
            if (target == null) {
                target = new TypedValue();
            }
            Context context = (Context) payload;
            TypedValue typedValue = (TypedValue) target;
            if (!context.isRestricted()) {
                return FontResources.getFont(context, resourceId, typedValue, style, callback, true);
            }
        }
        return null;
    }

    // Defaults to 24-hour time until the user changes it.
    public boolean isTimeFormat24() {
        return ((SharedPreferences) source).getBoolean("time_format", true);
    }

    public boolean isDownloadEnabled() {
        return ((SharedPreferences) source).getBoolean("is_download", false);
    }

    // The flag's key depends on the login type: "one_ui", which the user-list login stores for
    // "xui" accounts, reads is_xui_radio, and every other type reads is_stream_radio.
    public Boolean isRadioEnabled() {
        SharedPreferences preferences = (SharedPreferences) source;
        if (getLoginType().equals("one_ui")) {
            return preferences.getBoolean("is_xui_radio", false);
        } else {
            return preferences.getBoolean("is_stream_radio", false);
        }
    }

    public Boolean isShimmerDetails() {
        return ((SharedPreferences) source).getBoolean("shimmer_details", true);
    }

    public Boolean isShimmerHome() {
        return ((SharedPreferences) source).getBoolean("shimmer_home", true);
    }

    public Boolean isXuiEnabled() {
        return ((SharedPreferences) source).getBoolean("is_xui", true);
    }

    // "none" is both the default and the value clearLoginData writes, so callers cannot tell a
    // never-used install from one that has logged out.
    public String getLoginType() {
        return ((SharedPreferences) source).getString("login_type", "none");
    }

    public String getDecodedPassword() {
        return ((LogoutHelper) payload).decrypt(((SharedPreferences) source).getString("password", ""));
    }

    public String buildServerUrl() {
        SharedPreferences preferences = (SharedPreferences) source;
        String protocol = preferences.getString("server_protocol", "http");
        return protocol + "://" + preferences.getString("url_data", "") + ":"
                + (protocol.equals("http")
                ? preferences.getString("port", "")
                : preferences.getString("https_port", ""));
    }

    // getString throws ClassCastException if the key holds a non-string value; the catch turns
    // that into "0".
    public String getUserId() {
        try {
            return ((SharedPreferences) source).getString("user_id", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public String getDecodedUsername() {
        return ((LogoutHelper) payload).decrypt(((SharedPreferences) source).getString("username", ""));
    }

    // Wraps the reader as the input and keeps it in target for getStartTime. Once an extractor is
    // chosen, it is reused without sniffing or another init. A single extractor is taken without
    // sniffing; otherwise the first one whose sniff succeeds wins, and if none does, an exception
    // listing all of them is thrown.
    public void init(DataReader reader, Uri uri, Map headers, long position, long length, ExtractorOutput output)
            throws java.io.IOException {
        DefaultExtractorInput input = new DefaultExtractorInput(reader, position, length);
        target = input;
        if (source != null) {
            return;
        }
        Extractor[] extractors = ((ExtractorsFactory) payload).createExtractors(uri, headers);
        // Gathers the failure details of each extractor that returned false, so they can go into
        // the exception.
        ImmutableList.Builder sniffFailures = ImmutableList.builderWithExpectedSize(extractors.length);
        if (extractors.length == 1) {
            source = extractors[0];
        } else {
            for (Extractor extractor : extractors) {
                try {
                    if (extractor.sniff(input)) {
                        source = extractor;
                        break;
                    }
                    // Extractors that end on EOFException skip this line, so their details are not
                    // collected.
                    sniffFailures.addAll(extractor.getSniffFailureDetails());
                } catch (EOFException e) {
                    // End of input while sniffing: try the next extractor
                } finally {
                    // Sniffing may only peek; the read position must still be the start unless an
                    // extractor has been chosen. The finally block also runs after the break, so
                    // the winner's peek position is reset too.
                    Preconditions.checkState(source != null || input.getPosition() == position);
                    input.resetPeekPosition();
                }
            }
            if (source == null) {
                // The extractors' names come from ValueMapper(6) and are joined with commas into
                // the message.
                String message = "None of the available extractors ("
                        + Joiner.on(", ").join(Lists.transform(ImmutableList.copyOf(extractors), new ValueMapper(6)))
                        + ") could read the stream.";
                throw new UnrecognizedInputFormatException(message, uri, sniffFailures.build());
            }
        }
        ((Extractor) source).init(output);
    }

    public Boolean isHardwareDecoding() {
        return ((SharedPreferences) source).getBoolean("hardware_decoding", true);
    }

    public boolean isLoggedIn() {
        return ((SharedPreferences) source).getBoolean("islogged", false);
    }

    // Ends the kind 4 role; the TypedArray getters must not be used afterwards.
    public void recycle() {
        ((TypedArray) source).recycle();
    }

    // Tells the controller only if the codec was actually tracked and a controller exists.
    public void removeCodec(MediaCodec codec) {
        if (((HashSet<MediaCodec>) payload).remove(codec) && target != null) {
            ((LoudnessCodecController) target).removeMediaCodec(codec);
        }
    }

    // Resets the session to a logged-out state in one batch: credentials are stored as encryptions
    // of "", is_xui goes back to true, user_id to "0", and hidden_notify_ids is removed rather
    // than blanked.
    public void clearLoginData() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        LogoutHelper loginHelper = (LogoutHelper) payload;
        editor.putString("login_type", "none");
        editor.putBoolean("autologin", false);
        editor.putBoolean("islogged", false);
        editor.putString("date_tv", "");
        editor.putString("date_movies", "");
        editor.putString("date_series", "");
        editor.putString("username", loginHelper.encrypt(""));
        editor.putString("password", loginHelper.encrypt(""));
        editor.putString("message", "");
        editor.putString("status", "");
        editor.putString("exp_date", "");
        editor.putString("active_cons", "");
        editor.putString("max_connections", "");
        editor.putBoolean("is_xui", true);
        editor.putString("url_data", "");
        editor.putString("port", "");
        editor.putString("https_port", "");
        editor.putString("server_protocol", "");
        editor.putString("user_id", "0");
        editor.remove("hidden_notify_ids");
        editor.apply();

        // These static caches are shared across screens; they are emptied so the next account does
        // not see the previous one's data.
        if (!AdConfig.liveCache.isEmpty()) AdConfig.liveCache.clear();
        if (!AdConfig.moviesCache.isEmpty()) AdConfig.moviesCache.clear();
        if (!AdConfig.seriesCache.isEmpty()) AdConfig.seriesCache.clear();
        if (!AdConfig.epgCache.isEmpty()) AdConfig.epgCache.clear();
    }

    // Redraws the six boxes from the hidden field. With length 3 and focus, boxes 0–2 show a dot
    // and box 3 is selected; with length 6, all six show dots and box 5 stays selected because of
    // Math.min(len, 5).
    public void updatePinBoxes() {
        TextView[] boxes = (TextView[]) source;
        EditText etBox = (EditText) payload;
        int len = etBox.length();
        boolean focused = etBox.hasFocus();
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(i < len ? "●" : "");
            boxes[i].setSelected(focused && i == Math.min(len, 5));
        }
        // Keeps the cursor at the end, so edits always happen at the last digit.
        etBox.setSelection(len);
    }

    public void saveAnyName(String name) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putString("any_name", name);
        editor.apply();
    }

    // Closes any earlier controller before creating a new one. Each tracked codec is then
    // registered with it, and codecs it rejects are dropped from the set, so removeCodec later
    // skips them.
    public void setLoudnessTarget(int groupPrefix) {
        if (target != null) {
            ((LoudnessCodecController) target).close();
            target = null;
        }
        LoudnessCodecController lcc = AudioCompat.createLoudnessController(
                groupPrefix, new CodecLoudnessListener(this));
        target = lcc;
        Iterator<MediaCodec> iterator = ((HashSet<MediaCodec>) payload).iterator();
        while (iterator.hasNext()) {
            MediaCodec mediaCodec = iterator.next();
            if (!lcc.addMediaCodec(mediaCodec)) {
                iterator.remove();
            }
        }
    }

    // Builder setter used with build; a null name is reported through Failures.failNull and leaves
    // source unchanged.
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.source = backendName;
            return;
        }
        Failures.failNull("Null backendName");
    }

    // Stores the current local time as day-month-year with a 24-hour clock. A new SimpleDateFormat
    // is made on each call because the class is not thread-safe.
    public void saveTimestamp(String key) {
        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        final String formatDateInput = df.format(cal.getTime());
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putString(key, formatDateInput);
        editor.apply();
    }

    // Marks pooled objects as released and resets them, then hands them to the inner pool; returns
    // whether the inner pool accepted the object.
    @Override
    public boolean release(Object instance) {
        if (instance instanceof PooledObject) {
            ((PooledObject) instance).getStateVerifier().released = true;
        }
        ((Resetter) source).reset(instance);
        return ((Pool) target).release(instance);
    }

    // Writes "" instead of removing the key, so getPref returns "" in both cases.
    public void clearPref(String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putString(key, "");
        editor.apply();
    }

    // Delivery of the messages is moved onto the call's executor inside a DeliverTask; the trace
    // calls come first so the task is linked to the current trace.
    @Override
    public void messagesAvailable(MessageSupplier producer) {
        ClientCall call = (ClientCall) target;
        TaskTrace.startTask();
        TaskTrace.attachTag();
        TaskTrace.linkIn();
        call.callExecutor.execute(new DeliverTask(this, producer));
    }

    // onEnd stores 2 when the allowed formats contain m3u8, 1 for other formats, and 0 when none
    // are given.
    public void saveLiveFormat(int format) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putInt("live_format", format);
        editor.apply();
    }

    @Override
    public Uri getContentUri() {
        return (Uri) source;
    }

    // apply runs only at the end of the try, so if any step throws (for example when unboxing a
    // null isXui), nothing in this batch is written.
    public void saveCredentials(UserInfo cred, ServerInfo data) {
        LogoutHelper loginHelper = (LogoutHelper) payload;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        try {
            editor.putString("username", loginHelper.encrypt(cred.username));
            editor.putString("password", loginHelper.encrypt(cred.password));
            editor.putString("message", cred.message);
            editor.putString("status", cred.status);
            editor.putString("exp_date", cred.expDate);
            editor.putString("active_cons", cred.activeCons);
            editor.putString("max_connections", cred.maxConnections);
            editor.putBoolean("is_xui", (Boolean) data.isXui);
            editor.putString("url_data", data.url);
            editor.putString("port", data.port);
            editor.putString("https_port", data.httpsPort);
            editor.putString("server_protocol", data.protocol);
            editor.apply();
        } catch (Exception e) {
            // Credentials are left unsaved
        }
    }

    // A login result from the user list; only "1" counts as success. On success it stores the
    // credentials, the login type, the user id, the live format and the display name, sets the
    // login flags and clears cached data.
    @Override
    public void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
        Dialog progressDialog = (LoginDialog) payload;
        Playlist user = (Playlist) source;
        UsersListActivity activity = (UsersListActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        if (!success.equals("1")) {
            progressDialog.dismiss();
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
            return;
        }
        activity.loginHelper.saveCredentials(userInfo, serverInfo);
        boolean isXui = user.type.equals("xui");
        SessionPrefs prefs = activity.loginHelper;
        if (isXui) {
            prefs.saveLoginType("one_ui");
        } else {
            prefs.saveLoginType("stream");
        }
        activity.loginHelper.saveUserId(user.id);
        // For example "m3u8,ts" gives 2, "ts" gives 1 and "" gives 0.
        if (!allowedFormat.isEmpty()) {
            boolean isHls = allowedFormat.contains("m3u8");
            SessionPrefs formatPrefs = activity.loginHelper;
            if (isHls) {
                formatPrefs.saveLiveFormat(2);
            } else {
                formatPrefs.saveLiveFormat(1);
            }
        } else {
            activity.loginHelper.saveLiveFormat(0);
        }
        activity.loginHelper.saveAnyName(user.anyName);
        // All three editors are the same shared object; each flag is applied separately.
        SharedPreferences.Editor firstOpenEditor = (SharedPreferences.Editor) activity.loginHelper.target;
        firstOpenEditor.putBoolean("first_open", false);
        firstOpenEditor.apply();
        SharedPreferences.Editor loggedEditor = (SharedPreferences.Editor) activity.loginHelper.target;
        loggedEditor.putBoolean("islogged", true);
        loggedEditor.apply();
        SharedPreferences.Editor autoLoginEditor = (SharedPreferences.Editor) activity.loginHelper.target;
        autoLoginEditor.putBoolean("autologin", true);
        autoLoginEditor.apply();
        new PreferenceHelper(activity).clearData();
        activity.loginHelper.clearPref("date_tv");
        activity.loginHelper.clearPref("date_movies");
        activity.loginHelper.clearPref("date_series");
        progressDialog.dismiss();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        com.bumptech.glide.d_2.x(true, activity);
    }

    public void saveLoginType(String loginType) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putString("login_type", loginType);
        editor.apply();
    }

    @Override
    public void requestPermission() {
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        editor.putString("user_id", userId);
        editor.apply();
    }

    // EPG result for one stream id, held in payload. It is ignored if the screen is finishing or
    // if another channel is current by the time it arrives, so a late reply cannot overwrite the
    // newer channel's rows.
    @Override
    public void onEnd(ArrayList list) {
        LinearLayout layout = (LinearLayout) source;
        LiveTvActivity activity = (LiveTvActivity) target;
        if (!activity.isFinishing()) {
            LiveItem channel = activity.currentChannel;
            if (channel != null && ((String) payload).equals(channel.streamId)) {
                layout.removeAllViews();
                if (list.isEmpty()) {
                    activity.addInfoRow(layout, activity.getString(R.string.live_no_epg), "", false);
                    return;
                }
                // Rows show at most four entries; titles are Base64-decoded, and only the first
                // row is passed true.
                boolean is24h = activity.settings.isTimeFormat24();
                // At most four upcoming entries
                for (int i = 0; i < list.size() && i < 4; i++) {
                    EpgItem entry = (EpgItem) list.get(i);
                    String time = FormatUtils.getTimestamp(entry.start, is24h) + " - "
                            + FormatUtils.getTimestamp(entry.end, is24h);
                    activity.addInfoRow(layout, EncrypterUtils.decodeBase64(entry.title), time, i == 0);
                }
            }
        }
    }

    // If the window already has focus, the follow-up task is posted 150 ms later; otherwise a
    // listener waits for window focus before continuing.
    public void requestPinFocus() {
        EditText etBox = (EditText) payload;
        etBox.setFocusableInTouchMode(true);
        etBox.requestFocus();
        if (etBox.hasWindowFocus()) {
            etBox.postDelayed(new ActivityTask2(this, 25), 150);
        } else {
            etBox.getViewTreeObserver().addOnWindowFocusChangeListener(new EditFocusListener(this));
        }
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) target;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) payload;
    }

    // Takes an instance from the inner pool, or creates one from the factory when the pool is
    // empty, and marks pooled objects as not released before returning.
    @Override
    public Object acquire() {
        Object instance = ((Pool) target).acquire();
        if (instance == null) {
            instance = ((Factory) payload).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        if (instance instanceof PooledObject) {
            ((PooledObject) instance).getStateVerifier().released = false;
        }
        return instance;
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    // Lists every missing required property before failing. With both missing, the message is
    // "Missing required properties: backendName priority". The payload bytes are not required.
    public SendContext build() {
        String missing;
        if (source == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (target == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new SendContext((String) source, (byte[]) payload, (SendPriority) target);
        }
        Failures.failState("Missing required properties:".concat(missing));
        return null;
    }

    // Readiness is passed on only for call types other than UNARY and SERVER_STREAMING.
    @Override
    public void onReady() {
        ClientCall call = (ClientCall) target;
        MethodType type = (MethodType) call.method.type;
        if (type != MethodType.UNARY && type != MethodType.SERVER_STREAMING) {
            TaskTrace.startTask();
            TaskTrace.attachTag();
            TaskTrace.linkIn();
            call.callExecutor.execute(new ReadyTask(this));
        }
    }

    @Override
    public void headersRead(Metadata headers) {
        ClientCall call = (ClientCall) target;
        TaskTrace.startTask();
        TaskTrace.attachTag();
        TaskTrace.linkIn();
        call.callExecutor.execute(new DeliverTask(this, headers));
    }

    // A playlist login result, from the saved-users screen or the add screen. On "1" with entries,
    // it stores the playlist, sets the login type "playlist" and the welcome name, and opens the
    // playlist screen above a cleared task top. On failure it shows the server's message.
    @Override
    public void onEnd(String success, String message, ArrayList list) {
        Dialog progressDialog = (LoginDialog) payload;
        // The saved-users list or the add-playlist screen.
        android.app.Activity activity = (android.app.Activity) target;
        if (activity.isFinishing()) {
            return;
        }
        if (success.equals("1")) {
            if (list.isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT).show();
                return;
            }
            new PreferenceHelper(activity).addPlaylist(list);
            if (activity instanceof AddPlaylistActivity) {
                // A playlist added on the add screen is also kept among the saved users, under
                // the name typed there, and becomes the current user.
                String name = ((LoginDialog) payload).welcomeName;
                new SessionPrefs(activity, 2).saveUserId(((AddPlaylistActivity) activity).dbHelper
                        .addPlaylist(new Playlist("", name, name, name, (String) source, "playlist", 0)));
            }
            Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
            new SessionPrefs(activity, 2).saveLoginType("playlist");
            new SessionPrefs(activity, 2).saveAnyName(((LoginDialog) payload).welcomeName);
            Intent intent = new Intent(activity, PlaylistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        progressDialog.dismiss();
        Toasty.makeText(activity, message, 0);
    }

    public String buildUrl(String baseUrl) {
        SharedPreferences preferences = (SharedPreferences) source;
        String protocol = preferences.getString("server_protocol", "http");
        String url = preferences.getString("url_data", "");
        String port = protocol.equals("http")
                ? preferences.getString("port", "")
                : preferences.getString("https_port", "");
        return StringUtils.concat(new StringBuilder().append(protocol).append("://").append(url).append(":").append(port),
                "/", baseUrl);
    }

    // Moves the session to local playback using the player's legacy stream type, then clears
    // source.
    public void applyLocalPlayback() {
        android.support.v4.media.session.b0_2 session = (android.support.v4.media.session.b0_2) payload;
        int streamType = ((AudioPlayer) target).audioAttributes.streamType;
        android.support.v4.media.session.v_2 impl = session.a;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setLegacyStreamType(streamType);
        impl.a.setPlaybackToLocal(builder.build());
        source = null;
    }

    @Override
    public void onFailure(Throwable t) {
        ((View) payload).setVisibility(View.GONE);
    }

    // Kind 9 shows nothing; every other kind shows the progress dialog held in payload.
    @Override
    public void onStart() {
        switch (kind) {
            case 9:
                break;
            case 10:
                ((LoginDialog) payload).show();
                break;
            default:
                ((LoginDialog) payload).show();
                return;
        }
    }

    // Puts the loaded view in the placeholder's place, with the same id, layout params and child
    // index, then attaches it to the controls. If the placeholder has no layout params, this fails
    // instead.
    @Override
    public void onSuccess(Object obj) {
        View view = (View) obj;
        ViewGroup parent = (ViewGroup) source;
        View prevPlaceholder = (View) payload;
        ViewGroup.LayoutParams layoutParams = prevPlaceholder.getLayoutParams();
        if (layoutParams != null) {
            view.setId(R.id.exo_media_route_button_placeholder);
            view.setLayoutParams(layoutParams);
            int index = parent.indexOfChild(prevPlaceholder);
            parent.removeView(prevPlaceholder);
            parent.addView(view, index);
            view.setVisibility(View.VISIBLE);
            ((PlayerViewHolder) target).controlView.attachView(view, true);
            return;
        }
        Failures.failState("The media route button placeholder missing layout params.");
    }

    @Override
    public void closed(CallStatus status, StreamProgress progress, Metadata trailers) {
        TaskTrace.startTask();
        TaskTrace.attachTag();
        closeInternal(status, trailers);
    }

    // A cancellation at or after an expired deadline is reported as DEADLINE_EXCEEDED, with the
    // stream's timeout details and new empty trailers; the close is then delivered on the call's
    // executor.
    public void closeInternal(CallStatus status, Metadata trailers) {
        ClientCall call = (ClientCall) target;
        Deadline deadline = call.context.deadline;
        if (status.code == Status.Code.CANCELLED && deadline != null && deadline.isExpired()) {
            InsightBuilder insight = new InsightBuilder(6);
            call.stream.appendTimeoutInsight(insight);
            status = CallStatus.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + insight);
            trailers = new Metadata();
        }
        TaskTrace.linkIn();
        call.callExecutor.execute(new CloseTask(this, status, trailers));
    }

    // Parental control
    public String getAdultPin() {
        // Nothing stored gives "000000"; a stored value that decrypts to null or to anything but
        // six digits also gives "000000", while "123456" is returned as is.
        String stored = ((SharedPreferences) source).getString("adult_password", "");
        if (stored.isEmpty()) {
            return "000000";
        } else {
            String decoded = ((LogoutHelper) payload).decrypt(stored);
            if (decoded != null && decoded.matches("\\d{6}"))
                return decoded;
            return "000000";
        }
    }

    public String getAgentName() {
        return ((SharedPreferences) source).getString("agent_name", "");
    }

    public String getAnyName() {
        return ((SharedPreferences) source).getString("any_name", "");
    }

    // Defaults to 80 when the key is missing or holds a non-int value.
    public int getBlurRadius() {
        try {
            return ((SharedPreferences) source).getInt("blur_radius", 80);
        } catch (Exception e) {
            return 80;
        }
    }

    // Tries the AppCompat lookup for a resource id first, and falls back to the TypedArray for
    // plain color values or when that lookup returns null.
    public ColorStateList getColorStateList(int index) {
        TypedArray a = (TypedArray) source;
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList((Context) payload, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public String getPref(String key) {
        return ((SharedPreferences) source).getString(key, "");
    }

    // Returns -1 until init has created the input; after that, it is the input's current read
    // position.
    public long getStartTime() {
        return this.target != null ? ((DefaultExtractorInput) this.target).getPosition() : -1L;
    }

    // Resource ids go through AppCompatResources; other values are read straight from the
    // TypedArray.
    public Drawable getDrawable(int index) {
        TypedArray a = (TypedArray) source;
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) payload, resourceId);
            }
        }
        return a.getDrawable(index);
    }

    // Unlike getDrawable, it returns null for missing or non-resource values, and it looks up the
    // drawable while holding the manager's lock.
    public Drawable getDrawableIfKnown(int index) {
        if (((TypedArray) source).hasValue(index)) {
            int resourceId = ((TypedArray) source).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) payload;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    // These generic constructors take the slots in different orders, so each caller must pass
    // objects in the order of the overload it uses.
    public SessionPrefs(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public SessionPrefs(int kind, Object payload, Object source, Object target, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
        this.target = target;
    }

    public SessionPrefs(Object target, Object payload, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.source = source;
    }

    // Six-box PIN input backed by a hidden EditText
    public SessionPrefs(View dialog) {
        // Needs exactly six children in ll_pin_boxes; fewer would leave null boxes that fail in
        // updatePinBoxes.
        this.kind = 17;
        source = new TextView[6];

        payload = (EditText) dialog.findViewById(R.id.et_pin);
        ViewGroup boxContainer = (ViewGroup) dialog.findViewById(R.id.ll_pin_boxes);
        for (int i = 0; i < 6; i++) {
            ((TextView[]) source)[i] = (TextView) boxContainer.getChildAt(i);
        }

        ((EditText) payload).addTextChangedListener(new SearchWatcher(this, 10));
        ((EditText) payload).setOnFocusChangeListener(new FocusChangeListener(this, 2));

        // Draws the empty state before any input or focus change.
        updatePinBoxes();
    }

    // Kind 13: the slots hold the content URI, its description and the link URI for the three
    // getters.
    public SessionPrefs(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 13;
        this.source = contentUri;
        this.payload = description;
        this.target = linkUri;
    }

    // Kind 1: starts with an empty codec set and the default listener; no controller exists until
    // setLoudnessTarget.
    public SessionPrefs() {
        this.kind = 1;
        payload = new HashSet<>();
        source = LoudnessParameterUpdateListener.DEFAULT;
    }

    // Kind 14: no extractor is chosen until the first init call.
    public SessionPrefs(ExtractorsFactory factory) {
        this.kind = 14;
        this.payload = factory;
    }

    // Kind 4: the context resolves resources, and the TypedArray must be recycled once reading
    // ends.
    public SessionPrefs(Context context, TypedArray a) {
        this.kind = 4;
        this.payload = context;
        this.source = a;
    }

    public SessionPrefs(int kind) {
        this.kind = kind;
    }

    public SessionPrefs(String url, String username, String password) {
        this.kind = 22;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    // Kind 0 with bytes only; source stays null because there is no artwork URI.
    public SessionPrefs(byte[] data, ListenableFuture future) {
        this.kind = 0;
        this.payload = data;
        this.source = null;
        this.target = future;
    }

    // Kind 0 from metadata: takes the artwork bytes and URI, either of which may be null.
    public SessionPrefs(MediaMetadata metadata, ListenableFuture future) {
        this.kind = 0;
        this.payload = metadata.artworkData;
        this.source = metadata.artworkUri;
        this.target = future;
    }

    // Kind 21: holds the load task, its result callback and the request.
    public SessionPrefs(LoadTask task, ResultCallback callback, LoadRequest request) {
        this.kind = 21;
        this.target = task;
        this.source = callback;
        this.payload = request;
    }
}
