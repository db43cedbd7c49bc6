package app.helper;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prepares a WebView to show pages inside the app and loads them.
 */
public class WebPageHelper {

    private WebView webView;

    /**
     * The activity is not kept; the pages open in the given view.
     */
    public WebPageHelper(WebView webView, Activity activity) {
        this.webView = webView;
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
