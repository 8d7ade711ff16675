// Stand-in: the shrunk androidx.webkit WebViewProviderFactory interface, with the members the
// code implements; the work is done by the WebView provider's boundary interfaces.
package app.web;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebProviderFactory {

    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView view);
}
