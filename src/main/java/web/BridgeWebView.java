package web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Web view whose page the app drives by calling JavaScript functions on it. */
public class BridgeWebView extends WebView {
    /**
     * Both constructors only pass through; the two-argument one lets layouts inflate the view.
     */
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
