/*
 * Keeps link navigation inside the same WebView by loading the requested URL there and returning
 * true, so no other app handles it.
 */
package app.handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadUrlWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // view.loadUrl(url) to stay within this WebView.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
