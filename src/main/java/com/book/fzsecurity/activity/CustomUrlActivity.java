/*
 * Shows a web page in a screen with an up button, taking the toolbar title and the address from
 * the intent.
 */
package com.book.fzsecurity.activity;

import android.os.Bundle;

import app.helper.WebPageHelper;

import com.book.fzsecurity.R;

/**
 * Shows the web page of the extras "title" and "url" in a WebView.
 */
public class CustomUrlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_url);
        // Both values must be set before setupToolbar, which reads them. A missing "title" extra
        // is null, so the toolbar keeps its default title.
        setDisplayHomeAsUp(true);
        setTitleText(getIntent().getStringExtra("title"));
        setupToolbar();

        WebPageHelper webPageHelper = new WebPageHelper(findViewById(R.id.web_view), this);
        webPageHelper.setupWebView();
        webPageHelper.loadUrl(getIntent().getStringExtra("url"));
    }
}
