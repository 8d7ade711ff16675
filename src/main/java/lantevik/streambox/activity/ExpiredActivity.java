/*
 * Shows the blocked or expired screen: the heading depends on the "gg_status" extra, and the
 * device MAC from SessionStore is shown along with a QR code built from the URL that AppUtils
 * gives for that MAC. The key comes from the stored account info. When it is missing and a MAC is
 * known, a POST to /login_by_mac sends the MAC, and a ChannelClickListener built with the key
 * TextView handles the result. Both the back key and the back dispatcher callback are handled, and
 * the back key finishes every activity with the same affinity in the task.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.w0_2;

import app.ui.AppUtils;

import com.beeplayer.pro.R;

import theme.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;

import encoding.EncodeException;

import barcode.BarcodeMatrix;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ChannelClickListener;

import setup.ActivityInitializer;

import app.handlers.InsetPaddingListener;

import androidx.core.view.ViewCompat;

import auth.AccountInfo;
import auth.ApiClient;
import auth.SessionStore;

/**
 * Activity shown when the subscription has expired or the device is blocked.
 *
 * <p>Displays the device MAC address, its key and a QR code.</p>
 *
 * <p>Layout: {@code res/layout/activity_expired.xml}</p>
 */
public class ExpiredActivity extends AppCompatActivity {

    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        setContentView(R.layout.activity_expired);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(15));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupSystemBars(this);
        ActivityInitializer.setupDisplay(this);

        // Any status other than "BLOCKED", including a missing extra, shows the expired heading;
        // equals on the literal is null-safe.
        String gg_status = getIntent().getStringExtra("gg_status");
        TextView title   = findViewById(R.id.tv_expired_title);
        TextView message = findViewById(R.id.tv_expired_message);
        TextView tvMac   = findViewById(R.id.tv_mac);

        // ── Title: BLOCKED vs EXPIRED ───────────────────────────────────
        if ("BLOCKED".equals(gg_status)) {
            title.setText(R.string.gg_blocked_heading);
        } else {
            title.setText(R.string.gg_expired_heading);
        }

        // Support message
        message.setText(R.string.gg_expired_support_message);

        // ── Populate MAC ────────────────────────────────────────────────
        String mac = SessionStore.getInstance(this).deviceMac;
        // A null or empty MAC is shown as "--".
        tvMac.setText(getString(R.string.gg_mac_label, !TextUtils.isEmpty(mac) ? mac : "--"));

        // ── QR Code Support ──────────────────────────────────────────────
        String qrUrl = AppUtils.getQrCodeUrl(this, mac);
        final View llQrContainer = findViewById(R.id.ll_expired_qr);
        final ImageView ivQrCode = findViewById(R.id.iv_qr_code);

        // The bitmap is square at the _60sdp dimension in pixels, and each pixel is set black or
        // white from the matrix, so size × size setPixel calls run on the main thread.
        int size = getResources().getDimensionPixelSize(R.dimen._60sdp);
        Bitmap bitmap = null;
        try {
            BarcodeMatrix matrix = com.bumptech.glide.c_2.i(size, size, qrUrl);
            bitmap = Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.isDark(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
                }
            }
        } catch (EncodeException e) { bitmap = null; }

        // If encoding throws EncodeException the QR block is hidden rather than left empty.
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
            llQrContainer.setVisibility(View.VISIBLE);
        } else {
            llQrContainer.setVisibility(View.GONE);
        }

        // Resolve the key from the loaded deviceInfo; fetch it when missing
        final TextView tvKey = findViewById(R.id.tv_key);
        // "--" is both the text shown and the marker that starts the fetch below.
        String key = "--";
        AccountInfo deviceInfo = SessionStore.getInstance(this).deviceInfo;
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.key)) {
            key = deviceInfo.key;
        }
        tvKey.setText(getString(R.string.gg_key_label, key));

        // Fetch the key by MAC if it is missing
        if ("--".equals(key)) {
            // No request is sent without a MAC, so the key then stays "--".
            String macToFetch = SessionStore.getInstance(this).deviceMac;
            if (!android.text.TextUtils.isEmpty(macToFetch)) {
                // Built with tvKey as an argument along with the code 5 and this activity.
                ChannelClickListener onKeyFetched = new ChannelClickListener(5, this, tvKey);
                JSONObject request = new JSONObject();
                try {
                    request.put("mac", macToFetch);
                } catch (JSONException e) {
                    // not reached for a string value
                }
                ApiClient.postRequest(
                        "/login_by_mac",
                        request,
                        null,
                        onKeyFetched
                );
            }
        }

        // ── Back-press callback ──────────────────────────────────────────
        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 6));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, not just this screen.
            finishAffinity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
