/*
 * Runs the playlist (users) list screen. It shows the account MAC, OTP, key and a QR code, checks
 * status through AuthHelper, and fills a vertical list. BackgroundTask runs in onCreate and again
 * on every resume after the first, while fetchPlaylist requests "/playlist" with the stored JWT on
 * every resume. userChangeListener is registered with SessionStore2 from onStart to onStop.
 * loadLocalUsers reads local-only rows from the users table and passes each one to
 * DialogHolder.addPlaylist.
 */
package lantevik.streambox.activity;

import models.Playlist;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.c_2;

import theme.ThemeHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.WeakHashMap;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.DatabaseHelper;

import app.adapter.PlaylistAdapter;

import app.handlers.BackgroundTask;
import app.handlers.CallbackDispatcher;
import app.handlers.InsetPaddingListener;
import app.handlers.UsersListCallbacks;
import app.handlers.UsersListClickListener;

import viewsupport.ViewInsetsHelper;
import viewsupport.ViewTagStore;

import auth.AccountInfo;
import auth.ApiClient;
import auth.AuthHelper;
import auth.DialogHolder;
import auth.SessionStore2;
import auth.SessionStore;

import barcode.BarcodeMatrix;

import encoding.EncodeException;

import window.ActivityInitializer;

public class UsersListActivity extends BaseActivity {

    public ArrayList<Playlist> users;
    public RecyclerView usersView;
    public PlaylistAdapter usersAdapter;
    public SessionPrefs loginHelper;
    public DatabaseHelper userDb;
    /**
     * onCreate already starts a BackgroundTask, so the first onResume skips it: create then resume
     * gives one run, and each later resume adds one.
     */
    public boolean firstResume = true;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_users_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetPaddingListener insetsListener = new InsetPaddingListener(24);
        WeakHashMap insetViews = ViewTagStore.views;
        ViewInsetsHelper.setInsetsListener(themeBg, insetsListener);

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupStatusBar(this);

        loginHelper = new SessionPrefs(this, 2);
        userDb = new DatabaseHelper(this);
        users = new ArrayList<>();

        findViewById(R.id.iv_back_page).setOnClickListener(new UsersListClickListener(this, 0));
        findViewById(R.id.btn_refresh).setOnClickListener(new UsersListClickListener(this, 1));
        findViewById(R.id.btn_settings).setOnClickListener(new UsersListClickListener(this, 2));

        // deviceInfo may be null; showAccountInfo then falls back to the stored MAC and
        // placeholders.
        showAccountInfo(SessionStore.getInstance(this).deviceInfo);

        AuthHelper.validateStatus(this, new UsersListCallbacks(this));

        usersView = findViewById(R.id.rv);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        usersView.setLayoutManager(layoutManager);
        usersView.setItemAnimator(new DefaultItemAnimator());

        new BackgroundTask(this).execute();

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 19));
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Non-down events go straight to the default handling; only a BACK key-down is consumed
        // and routed to goBack.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!firstResume) {
            new BackgroundTask(this).execute();
        }
        firstResume = false;
        // Runs on every resume, including the first, but does nothing when no JWT is stored.
        fetchPlaylist();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SessionStore2 events = SessionStore2.getInstance(this);
        // The same field instance is used for add and remove, so onStop removes exactly the object
        // onStart registered; the field initializer runs during construction, so it is set before
        // onStart.
        CallbackDispatcher listener = userChangeListener;
        synchronized (events) {
            events.listeners.add(listener);
        }
    }

    @Override
    public final void onStop() {
        SessionStore2 events = SessionStore2.getInstance(this);
        CallbackDispatcher listener = userChangeListener;
        synchronized (events) {
            events.listeners.remove(listener);
        }
        super.onStop();
    }

    public final void goBack() {
        // When the screen was opened with "from" = "app" it just closes; otherwise it opens
        // SelectPlayerActivity, where CLEAR_TOP clears the activities above an existing instance,
        // passes an empty "from" and then closes itself.
        if ("app".equals(getIntent().getStringExtra("from"))) {
            finish();
        } else {
            final Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
            finish();
        }
    }

    public final void loadLocalUsers() {
        DatabaseHelper db = userDb;
        ArrayList list = new ArrayList<>();
        // Only rows with remote_id 0 or NULL are read, ordered by user_id: rows with remote_id 0,
        // 5 and NULL give two playlists. try-with-resources closes the cursor, and an exception
        // leaves whatever rows were already read.
        try (Cursor cursor = db.database.query("users", db.userColumns, "remote_id=0 OR remote_id IS NULL", null, null, null, "user_id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(db.readPlaylist(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        for (final Object item : list) {
            final Playlist playlist = (Playlist) item;
            // Each playlist is passed with its anyName as the key argument.
            DialogHolder.addPlaylist(this, playlist.anyName, playlist);
        }
    }

    public final void showAccountInfo(final AccountInfo info) {
        final TextView macView = findViewById(R.id.tv_account_mac);
        final TextView otpView = findViewById(R.id.tv_account_otp);
        final TextView keyView = findViewById(R.id.tv_account_key);
        final String placeholder = getString(R.string.gg_account_placeholder);

        String mac = info != null ? info.mac : null;
        // Falls back to the stored device MAC when info is null or has no MAC.
        if (TextUtils.isEmpty(mac)) mac = SessionStore.getInstance(this).deviceMac;
        // Upper-casing uses Locale.ROOT so the result does not depend on the device language;
        // "ab:cd" shows as "AB:CD".
        macView.setText(!TextUtils.isEmpty(mac) ? mac.toUpperCase(Locale.ROOT) : placeholder);

        final String code = info != null ? info.code : null;
        otpView.setText(!TextUtils.isEmpty(code) ? code : placeholder);

        final String key = info != null ? info.key : null;
        keyView.setText(!TextUtils.isEmpty(key) ? key : placeholder);

        // The QR URL is built from mac before upper-casing, since only the displayed text is
        // upper-cased.
        final String qrCodeUrl = AppUtils.getQrCodeUrl(this, mac);

        final ImageView qrCodeView = findViewById(R.id.iv_qr_code);
        // Matrix and bitmap share one size so each cell is exactly one pixel.
        final int qrCodeSize = getResources().getDimensionPixelSize(R.dimen._80sdp);
        Bitmap bitmap = null;
        try {
            final BarcodeMatrix bitMatrix = c_2.i(qrCodeSize, qrCodeSize, qrCodeUrl);
            bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < qrCodeSize; x++) {
                for (int y = 0; y < qrCodeSize; y++) {
                    final boolean isBlackPixel = bitMatrix.isDark(x, y);
                    bitmap.setPixel(x, y, isBlackPixel ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (EncodeException e) {
            bitmap = null;
        }
        if (bitmap != null) {
            qrCodeView.setVisibility(View.VISIBLE);
            qrCodeView.setImageBitmap(bitmap);
        } else {
            // INVISIBLE keeps the QR area's layout space when encoding fails.
            qrCodeView.setVisibility(View.INVISIBLE);
        }
    }

    public final void fetchPlaylist() {
        final String jwtToken = SessionStore.getInstance(this).jwtToken;
        // Without a JWT no request is made, so the list is not refreshed from the server.
        if (jwtToken == null || jwtToken.isEmpty()) return;
        // Sends GET "/playlist" with no body and the JWT, with the result going to
        // UsersListCallbacks.
        ApiClient.enqueueRequest("GET", "/playlist", null, jwtToken, new UsersListCallbacks(this));
    }

    public final CallbackDispatcher userChangeListener = new CallbackDispatcher(this, 1);

    public static final int defaultFlag = 0;
}
