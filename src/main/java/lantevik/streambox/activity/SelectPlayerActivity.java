/*
 * Shows the login-choice screen: a list of sign-in and content options, plus the device's MAC,
 * one-time code and key, and a QR code built from the MAC. onCreate reads extra link pages from
 * the local select_page table and fills the account panel from the stored session. It then starts
 * a status check and builds one option list, which it hands to both the list adapter and the
 * selection callback so both see the same rows in the same order. updateAccountInfo redraws the QR
 * only when the MAC differs from the one last drawn. Back shows an exit dialog instead of leaving,
 * and Home is consumed.
 */
package lantevik.streambox.activity;

import model.LoginOption;
import model.SelectPage;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ViewClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CastAdapter;
import app.callbacks.DialogHelper;
import app.handlers.InsetPaddingListener;
import app.handlers.ActivityTask2;
import app.settings.SessionPrefs;
import app.ui.AppUtils;

import auth.AccountInfo;
import auth.AuthHelper;
import auth.SessionStore;

import com.beeplayer.pro.R;

import theme.ThemeHelper;

import status.ConnectionCheckCallback;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.DatabaseHelper;

import listeners.SelectCallback;

import init.ActivityInitializer;

public class SelectPlayerActivity extends BaseActivity {

    public SessionPrefs prefs;
    /**
     * Link pages read from the select_page table in onCreate, in ascending id order; each non-null
     * page becomes one extra option row after the fixed ones.
     */
    public ArrayList pages;
    public DatabaseHelper dbHelper;
    public boolean isTvBox = false;

    /**
     * MAC the QR code was last generated for; updateAccountInfo compares against it so the bitmap
     * is rebuilt only when the MAC changes.
     */
    public String accountMac;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_select_player;
    }

    /**
     * Fills the account panel from info and shows the placeholder string for any empty value. The
     * MAC comes from info when it has one and otherwise from the session's stored device MAC, so a
     * null info can still show a MAC.
     */
    public final void updateAccountInfo(AccountInfo info) {
        TextView tvAccountMac  = findViewById(R.id.tv_account_mac);
        TextView tvAccountOtp  = findViewById(R.id.tv_account_otp);
        TextView tvAccountKey  = findViewById(R.id.tv_account_key);
        // If any of the three panel views is absent from the current layout, nothing is updated,
        // including the QR image and accountMac.
        if (tvAccountMac == null || tvAccountOtp == null || tvAccountKey == null) return;
        String empty = getString(R.string.gg_account_placeholder);
        String mac = (info != null && !TextUtils.isEmpty(info.mac))
            ? info.mac
            : SessionStore.getInstance(this).deviceMac;
        tvAccountMac.setText(!TextUtils.isEmpty(mac) ? mac.toUpperCase() : empty);
        // The MAC is recorded before encoding starts, so a later call with the same MAC skips the
        // QR step even if this encoding attempt does not produce a bitmap.
        if (!TextUtils.isEmpty(mac) && !mac.equals(accountMac)) {
            accountMac = mac;
            final String qrUrl = AppUtils.getQrCodeUrl(this, mac);
            ImageView ivQr = findViewById(R.id.iv_qr_code);
            if (ivQr != null) {
                barcode.BarcodeMatrix bitMatrix;
                Bitmap bitmap;
                // Side length in pixels of the square QR image; the same value sizes the matrix,
                // the bitmap and both loops.
                final int imageSize = getResources().getDimensionPixelSize(R.dimen._100sdp);
                try {
                    bitMatrix = com.bumptech.glide.c_2.i(imageSize, imageSize, qrUrl);
                    bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                    // Copies the matrix one pixel at a time, dark cells black and the rest white;
                    // for a 300-pixel side that is 90,000 setPixel calls, all on the calling
                    // thread.
                    for (int x = 0; x < imageSize; x++) {
                        for (int y = 0; y < imageSize; y++) {
                            bitmap.setPixel(x, y, bitMatrix.isDark(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                } catch (encoding.EncodeException e) {
                    // On an encoding failure the ImageView keeps whatever image it already had.
                    bitmap = null;
                }
                if (bitmap != null) ivQr.setImageBitmap(bitmap);
            }
        }
        // Code and key have no session fallback, so a null info shows the placeholder in both
        // fields.
        String code = (info != null) ? info.code : null;
        tvAccountOtp.setText(!TextUtils.isEmpty(code) ? code : empty);
        String key = (info != null) ? info.key : null;
        tvAccountKey.setText(!TextUtils.isEmpty(key) ? key : empty);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the screen starts in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(6));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initSystemBars(this);

        prefs = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);

        isTvBox = DeviceUtils.isTvBox(this);

        findViewById(R.id.tv_terms).setOnClickListener(new ViewClickListener(this, 20));

        pages = new ArrayList<>();
        ArrayList<SelectPage> links = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = dbHelper.database.query("select_page", dbHelper.selectPageColumns,
                null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    cursor.getString(cursor.getColumnIndex("select_page_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String redirectType = cursor.getString(cursor.getColumnIndex("redirect_type"));
                    String pageData = cursor.getString(cursor.getColumnIndex("page_data"));
                    links.add(new SelectPage(title, redirectType, pageData));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Pages that cannot be read are left out of the list
        }
        // Because this runs after the try block, rows read before a failure are still kept; only
        // the rows from the failing one onward are dropped.
        pages.addAll(links);
        // deviceInfo may be null here; updateAccountInfo then shows the session MAC and
        // placeholders for code and key.
        updateAccountInfo(SessionStore.getInstance(this).deviceInfo);
        AuthHelper.validateStatus(this, new ConnectionCheckCallback(this, 26));

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setItemAnimator(null);

        ArrayList optionPlayer = new ArrayList<>();
        // The first two options are shown unless their flags are stored as false, since a missing
        // key reads as true. For example, with both flags off and two pages the list has 7 fixed
        // rows plus 2 link rows.
        if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("select_xui", true))) {
            optionPlayer.add(new LoginOption(getString(R.string.login_with_xtream_codes),
                    R.drawable.ic_login_folder_link));
        }
        if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("select_activation_code", true))) {
            optionPlayer.add(new LoginOption(getString(R.string.login_with_activation_code),
                    R.drawable.ic_login_lock_open));
        }
        optionPlayer.add(new LoginOption(getString(R.string.list_users),
                R.drawable.ic_login_user_circle));
        optionPlayer.add(new LoginOption(getString(R.string._1_stream), R.drawable.ic_login_stream));
        optionPlayer.add(new LoginOption(getString(R.string.m3u_playlist), R.drawable.ic_login_playlist));
        optionPlayer.add(new LoginOption(getString(R.string.login_with_device_id), R.drawable.ic_login_device));
        optionPlayer.add(new LoginOption(getString(R.string.play_single_stream), R.drawable.ic_login_single_stream));
        optionPlayer.add(new LoginOption(getString(R.string._downloads), R.drawable.ic_file_download));
        optionPlayer.add(new LoginOption(getString(R.string._local_storage), R.drawable.ic_folders));

        // The icon depends on the page's redirect type, compared ignoring case: whatsapp and
        // telegram get their own icons, and any other value gets the generic link icon.
        if (pages != null && !pages.isEmpty()) {
            for (int i = 0; i < pages.size(); i++) {
                SelectPage page = (SelectPage) pages.get(i);
                if (page != null) {
                    int iconRes;
                    if ("whatsapp".equalsIgnoreCase(page.redirectType)) {
                        iconRes = R.drawable.ic_whatsapp;
                    } else if ("telegram".equalsIgnoreCase(page.redirectType)) {
                        iconRes = R.drawable.ic_telegram;
                    } else {
                        iconRes = R.drawable.ic_link;
                    }
                    optionPlayer.add(new LoginOption(page.title, iconRes));
                }
            }
        }
        // The adapter and the callback receive the same list instance, so a position refers to the
        // same entry in both.
        ArrayList options = new ArrayList<>(optionPlayer);
        SelectCallback selectCallback = new SelectCallback(9, this, options);
        rvList.setAdapter(new CastAdapter(options, selectCallback, 3));
        // On TV boxes the task is posted so that it runs after the list has been laid out.
        if (isTvBox) rvList.post(new ActivityTask2(rvList, 4));

        w0_2 callback = new w0_2(this, 14);
        // Registering with this activity as owner ties the back callback to its lifecycle, so it
        // is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press opens the exit confirmation instead of finishing; returning true stops the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        // Home presses are consumed here as well; other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            com.bumptech.glide.d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
