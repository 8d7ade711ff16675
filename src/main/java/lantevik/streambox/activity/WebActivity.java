/*
 * Opens a web page in a landscape screen and keeps navigation inside it. onCreate themes the
 * window, fills the heading from the intent and loads the URL into a WebView with JavaScript on.
 * The back key and the on-screen back button share the exit path: onKeyDown walks the page history
 * first, and onDestroy releases the WebView.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.InsetPaddingListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import setup.ActivityInitializer;
import theme.ThemeHelper;

/**
 * Shows one web page inside the app: the "web_url" extra is loaded, "page_title" is shown as the
 * heading. Links stay in the page view; back steps back through the page history first.
 */
public class WebActivity extends BaseActivity {

    /**
     * Set in onCreate; it is null before that, so onKeyDown and onDestroy check it.
     */
    public WebView webView;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(29));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        // On a TV box the on-screen button is hidden; the remote's back key reaches onKeyDown
        // instead.
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // A missing extra gives an empty heading.
        String title = getIntent().getStringExtra("page_title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes link clicks load in this view rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // Without a URL the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is taken, and true is returned so the default back handling
        // doesn't also finish the screen; every other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the page stops running with the screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
