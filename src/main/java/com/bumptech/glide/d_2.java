/*
 * Collects unrelated static helpers: TV-box focus wiring for category rows, an atom header scan
 * over peeked input, drawable-to-bitmap conversion, a permission check that also consults app ops,
 * tag-prefixed logging, preference lookups, and routing to a home screen chosen by stored
 * preferences. The theme and login helpers n, o, w and x all read the same private preferences
 * file, and w and x call n to turn the stored theme number into a screen. Subclasses supply the
 * abstract q and z, which read a float from an object and apply a float to a Target, while the two
 * lifecycle callbacks do nothing.
 */
package com.bumptech.glide;

import a1.DeferredAdapter;


import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import c3.DataReader;

import com.beeplayer.pro.R;

import e1.PreferenceKey;
import e1.PreferenceStore;

import ek.ExecutionContext;

import fm.SessionBuilder;

import h0.AttributionUtils;

import ik.CompletionHandler;
import ik.Deferred;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import kj.DefaultContext;
import kj.Session;

import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

import qe.ContinuationRunnable;
import qe.CoroutineBuilder;

import r5.LogoutHelper;

import s0.LifecycleListener;

import y.CancellationFuture;
import y.FutureCompleter;
import y.ResolvableFuture;

import y1.ChannelClickListener;

import y4.StringUtils;

import yj.SessionConfig;

import z7.Target;

public abstract class d_2 implements LifecycleListener {

    /**
     * Makes each auto renew row clickable. On TV boxes it also makes the row focusable by D-pad
     * but not in touch mode, draws a focus foreground, and links focus both ways: Up from the row
     * goes to its category button and Down from the button goes to the row. A row missing from the
     * layout is skipped, and the button link is set only when both views exist.
     */
    public static void A(Activity activity) {
        // each pair is a category button and its auto renew row
        int[][] selectViews = {{R.id.select_live, R.id.ll_tv_auto_renew}, {R.id.select_movie, R.id.ll_movie_auto_renew},
                {R.id.select_serials, R.id.ll_series_auto_renew}};
        // Queried once outside the loop because the answer is the same for all three pairs.
        boolean isTvBox = DeviceUtils.isTvBox(activity);
        for (int i = 0; i < selectViews.length; i++) {
            int[] ids = selectViews[i];
            View selectView = activity.findViewById(ids[0]);
            View autoRenewView = activity.findViewById(ids[1]);
            if (autoRenewView != null) {
                autoRenewView.setClickable(true);
                if (isTvBox) {
                    autoRenewView.setFocusable(true);
                    autoRenewView.setFocusableInTouchMode(false);
                    autoRenewView.setForeground(activity.getDrawable(R.drawable.focused_live_card));
                    autoRenewView.setNextFocusUpId(ids[0]);
                    if (selectView != null) {
                        selectView.setNextFocusDownId(ids[1]);
                    }
                }
            }
        }
    }

    /**
     * Peeks atom headers without consuming input. Returns true only when the first atom has the
     * expected type, at least 8 payload bytes, and the expected brand in its first 4 payload
     * bytes. With checkFollowingAtoms false it stops there. Otherwise it skips the rest of the
     * first atom and each later atom until one of the second expected type appears. A short read,
     * or a size smaller than its header, gives false.
     */
    public static boolean B(DataReader input, boolean checkFollowingAtoms) {
        ChannelClickListener scratch = new ChannelClickListener(16);
        boolean isFirstAtom = true;
        while (true) {
            // Every header starts from an 8-byte window: a 4-byte unsigned size, then a 4-byte
            // type.
            scratch.reset(8);
            if (!input.peekFully(scratch.data, 0, 8, true)) {
                return false;
            }

            // Read unsigned into a long so sizes above 2^31 stay positive.
            long atomSize = scratch.readUnsignedInt();
            int atomType = scratch.readInt();

            int headerSize;
            if (atomSize == 1L) {
                // a size of 1 means a 64-bit size follows the type
                if (!input.peekFully(scratch.data, 8, 8, true)) {
                    return false;
                }
                atomSize = scratch.readUnsignedLong();
                // Example: a size field of 1 followed by an extended size of 40 gives a 16-byte
                // header and a 24-byte payload.
                headerSize = 16;
            } else {
                headerSize = 8;
            }
            // Rejects sizes that cannot cover their own header, such as 0 or 4 with an 8-byte
            // header, which would otherwise yield a negative payload.
            if (atomSize < headerSize) {
                return false;
            }
            int payloadSize = (int) (atomSize - headerSize);

            if (isFirstAtom) {
                // the first atom must be 'ftyp' with the major brand 'heic'
                if (atomType != 1718909296 || payloadSize < 8) {
                    return false;
                }
                // The brand is peeked right after the header, so the peek position now sits 4
                // bytes into the payload.
                scratch.reset(4);
                input.peekFully(scratch.data, 0, 4, false);
                if (scratch.readInt() != 1751476579) {
                    return false;
                }
                if (checkFollowingAtoms) {
                    // Calculates size of remaining ftyp atom data.
                    payloadSize -= 4;
                    // Example: a payload of 20 minus the 4 brand bytes leaves 16 to skip, which
                    // lands on the next atom header.
                    input.advancePeek(payloadSize, false);
                    isFirstAtom = false;
                    continue;
                }
            } else if (atomType != 1836086884) {
                // skip every atom until the 'mpvd' atom is found
                if (payloadSize != 0) {
                    input.advancePeek(payloadSize, false);
                }
                continue;
            }
            // Reached either when the first atom passes and following atoms are not checked, or
            // when the sought atom type is found.
            return true;
        }
    }

    /**
     * Subclasses return a float taken from the given object; z is the counterpart that applies a
     * float to a Target.
     */
    public abstract float q(Object value);

    public abstract void z(Target view, float value);

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one. Otherwise it
     * renders the mutated drawable into a new ARGB_8888 bitmap of its intrinsic size. A
     * non-positive intrinsic width or height, such as -1, falls back to 1 pixel, so the bitmap is
     * never zero-sized. A null drawable gives null.
     */
    public static Bitmap C(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        Drawable drawable1 = drawable.mutate();
        final Bitmap bitmap = Bitmap.createBitmap(
                drawable1.getIntrinsicWidth() > 0 ? drawable1.getIntrinsicWidth() : 1,
                drawable1.getIntrinsicHeight() > 0 ? drawable1.getIntrinsicHeight() : 1,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable paints into an empty rectangle. They
        // match the canvas so the whole bitmap is covered.
        drawable1.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable1.draw(canvas);
        return bitmap;
    }

    /**
     * Appends count placeholders separated by commas. For example, a count of 3 appends ?,?,? and
     * a count of 0 or less appends nothing.
     */
    public static final void d(final int count, final StringBuilder stringBuilder) {
        for (int i = 0; i < count; i++) {
            stringBuilder.append("?");
            if (i < count - 1) {
                stringBuilder.append(",");
            }
        }
    }

    /**
     * Wraps a Deferred in a ResolvableFuture. The completer is linked to its future before the
     * Deferred receives a completion handler, so the adapter can resolve that future when the
     * Deferred finishes. If registering the handler throws, the future is failed with that
     * exception instead of being left pending.
     */
    public static ResolvableFuture e(Deferred deferred) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new CancellationFuture();
        ResolvableFuture future = new ResolvableFuture(completer);
        completer.future = future;
        completer.tag = StringUtils.class;
        try {
            final DeferredAdapter deferredAdapter = new DeferredAdapter(1, completer, deferred);
            deferred.D(true, new CompletionHandler(deferredAdapter, 1));
            // The tag begins as a class reference and becomes a descriptive string only once the
            // handler is registered.
            completer.tag = "Deferred.asListenableFuture";
            return future;
        } catch (Exception e) {
            future.t.setException(e);
            return future;
        }
    }

    /**
     * Checks a permission for this process in two stages: first the runtime permission, then, if
     * that permission has an app op, the op mode for the package. Returns PERMISSION_GRANTED,
     * PERMISSION_DENIED, or the -2 described at the return.
     */
    public static int f(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(str, myPid, myUid);
        if (permissionResult == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        final String permissionToOp = AppOpsManager.permissionToOp(str);
        // A permission with no associated app op is decided by the runtime check alone.
        if (permissionToOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        } else if (packageName == null) {

            // Without a package name, the first package sharing this uid is used instead; a uid
            // with no packages is denied.
            final String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }

            packageName = packagesForUid[0];
        }
        int mode;
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            // On Q and later the op is checked without being noted: first for the calling uid,
            // then, only if that is allowed, for this uid under the context's op package name.
            // Both checks must allow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // A missing AppOpsManager counts as MODE_IGNORED, which ends in -2.
                mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(permissionToOp,
                        Binder.getCallingUid(),
                        packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    final String opPackageName = AttributionUtils.getOpPackageName(context);
                    mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(permissionToOp,
                            myUid,
                            opPackageName);
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            // Otherwise the op is noted as a proxy operation for the package, and its mode decides
            // the result.
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        // -2 means the permission is granted but its app op is not allowed
        return mode == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
    }

    /**
     * Closes the resource and swallows any IOException; a null resource is ignored.
     */
    public static void g(java.io.Closeable resource) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (IOException ignored) {}
    }

    public static final void h(final CoroutineBuilder coroutineBuilder, final String str) {
        ExecutionContext context = coroutineBuilder.context;
        Object payload = coroutineBuilder.payload;
        new ContinuationRunnable(coroutineBuilder, context, payload);
    }

    /**
     * Throws only when n is greater than n2. Equal values pass, so 5 with 5 is fine while 6 with 5
     * throws.
     */
    public static final void i(final int n, final int n2) {
        if (n > n2) {
            throw new IndexOutOfBoundsException("toIndex (" + n + ") is greater than size (" + n2 + ").");
        }
    }

    /**
     * Formats and logs at debug level 3 only when the prefixed tag is loggable, so String.format
     * runs only if the output would be kept.
     */
    public static void j(final String s, final String s2, final Object arg) {
        final String buildLogTag = m(s);
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, String.format(s2, arg));
        }
    }

    /**
     * Logs at error level 6 with the exception's stack trace, under the same prefixed tag as j.
     */
    public static void k(final String s, final String message, final Exception ex) {
        final String buildLogTag = m(s);
        if (Log.isLoggable(buildLogTag, 6)) {
            Log.e(buildLogTag, message, ex);
        }
    }

    /**
     * Returns the stored value for the key, or defaultValue when the key is absent or holds null.
     * A byte array is returned as a copy, so callers cannot change the stored bytes.
     */
    public static final Object l(PreferenceStore preferenceStore, PreferenceKey component1, Serializable defaultValue) {
        Object value = preferenceStore.values.get(component1);
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            value = Arrays.copyOf(bytes, bytes.length);
        }
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static String m(String tag) {
        // log tags are limited to 23 characters before API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String logTag = "TRuntime.".concat(tag);
            // Example: a 20-character tag gives a 29-character string, which is cut to its first
            // 23 characters.
            return logTag.length() > 23 ? logTag.substring(0, 23) : logTag;
        }
        return "TRuntime.".concat(tag);
    }

    /**
     * Maps a stored theme number to its home screen activity. Numbers 2 to 10 each have their own
     * screen; 1, 0 and any other value fall back to OneUIActivity. Returns null only for a null
     * activity.
     */
    public static Intent n(Activity activity, int type) {
        if (activity == null) {
            return null;
        }
        Intent intent;
        switch (type) {
            case 2:
                intent = new Intent(activity, GlossyActivity.class);
                break;
            case 3:
                intent = new Intent(activity, BlackPantherActivity.class);
                break;
            case 4:
                intent = new Intent(activity, MovieUiActivity.class);
                break;
            case 5:
                intent = new Intent(activity, VUIActivity.class);
                break;
            case 6:
                intent = new Intent(activity, ChristmasActivity.class);
                break;
            case 7:
                intent = new Intent(activity, HalloweenActivity.class);
                break;
            case 8:
                intent = new Intent(activity, RamadanActivity.class);
                break;
            case 9:
                intent = new Intent(activity, SportsActivity.class);
                break;
            case 10:
                intent = new Intent(activity, VibeUIActivity.class);
                break;
            case 1:
            default:
                intent = new Intent(activity, OneUIActivity.class);
                break;
        }
        return intent;
    }

    /**
     * Picks the background drawable. Theme numbers 2 and 3 have fixed backgrounds. Any other
     * number, including the unset default 0, uses the classic background when the theme page is 1,
     * 2 or 3, and the dark one otherwise.
     */
    public static int o(Activity activity) {
        new LogoutHelper(activity, 18);
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        int type = sharedPreferences.getInt("is_theme", 0);
        int theme = new ThemeEngine(activity).getThemePage();
        int bg;
        switch (type) {
            case 2:
                bg = R.drawable.bg_ui_glossy;
                break;
            case 3:
                bg = R.drawable.bg_dark_panther;
                break;
            default:
                if (theme == 1 || theme == 2 || theme == 3){
                    bg = R.drawable.bg_classic;
                }else {
                    bg = R.drawable.bg_dark;
                }
                break;
        }
        return bg;
    }

    public static String p(String tableName, String columnName) {
        // Starts the backtick-quoted name with the prefix, the table and an underscore, then hands
        // the column and a closing backtick to appendAndBuild.
        return StringUtils.appendAndBuild(new StringBuilder("`room_table_modification_trigger_").append(tableName).append('_'), columnName, '`');
    }

    /**
     * True only for the five listed methods, compared case-sensitively, so "post" gives false; a
     * null method throws.
     */
    public static final boolean r(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Returns the builder itself as the Session, bound to config and the shared DefaultContext
     * instance.
     */
    public static Session s(SessionConfig config) {
        SessionBuilder sessionBuilder = new SessionBuilder();
        sessionBuilder.config = config;
        sessionBuilder.context = DefaultContext.INSTANCE;

        return sessionBuilder;
    }

    /**
     * Logs under the FIAM.Headless tag at debug level only when that level is enabled; u does the
     * same at info level.
     */
    public static void t(String str) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", str);
        }
    }

    public static void u(String str) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", str);
        }
    }

    /**
     * Unlike t and u, warns without checking whether the tag is loggable.
     */
    public static void v(String str) {
        Log.w("FIAM.Headless", str);
    }

    /**
     * Routes by the stored login type. Single stream and playlist logins have fixed screens,
     * one_ui and stream logins go to the themed screen from n, and anything else, including the
     * default none, opens the player picker. The new screen starts with CLEAR_TOP and an empty
     * from extra, then this activity finishes.
     */
    public static void w(Activity activity) {
        Intent intent;
        new LogoutHelper(activity, 18);
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        String loginType = sharedPreferences.getString("login_type", "none");
        if ("single_stream".equals(loginType)) {
            intent = new Intent(activity, SingleStreamActivity.class);
        } else if ("playlist".equals(loginType)) {
            intent = new Intent(activity, PlaylistActivity.class);
        } else if ("one_ui".equals(loginType) || "stream".equals(loginType)){
            int type = sharedPreferences.getInt("is_theme", 0);
            intent = n(activity, type);
        } else {
            intent = new Intent(activity, SelectPlayerActivity.class);
        }
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Restarts the themed home screen with a refresh_data flag and finishes the caller. It returns
     * early for a null or finishing activity, so n receives a non-null activity and the intent is
     * never null.
     */
    public static void x(boolean refresh, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new LogoutHelper(activity, 18);
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        int type = sharedPreferences.getInt("is_theme", 0);
        Intent intent = n(activity, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("refresh_data", refresh);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * True for any method other than GET and HEAD, so unlike r it also accepts methods outside its
     * list, such as OPTIONS.
     */
    public static final boolean y(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Both lifecycle callbacks are no-ops.
     */
    @Override
    public void a() {}

    @Override
    public void b() {}
}
