package app.helper;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prepares a WebView to show pages inside the app and loads them.
 */
public class WebPageHelper {

    private WebView webView;
    private Activity activity;

    public WebPageHelper(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * JavaScript on, and links open in the same view rather than in a browser.
     */
    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
