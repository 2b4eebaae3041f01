/*
 * Loads a URL from the intent into a WebView with JavaScript on, and shows the final URL as the
 * title. PageWebViewClient 0 handles the page events, and the back button closes the screen.
 */
package com.queue.user.activityes;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.queue.user.R;

import app.queue.handlers.QueueResponseHandler;
import app.ui.listeners.PageWebViewClient;
import base.BaseActivity;

/**
 * A vendor's website inside the app: extra URL, with https:// added when it has no scheme.
 */
public class VendorWebSiteViewActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public TextView titleLabel, backButton;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        getSupportActionBar().hide();

        webView = findViewById(R.id.scr_web_view);
        titleLabel = findViewById(R.id.scr_title);
        backButton = findViewById(R.id.scr_back_button);
        backButton.setOnClickListener(this);

        // Precondition: the URL extra must be present, since it is used without a null check.
        url = getIntent().getStringExtra("URL");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        // The title shows the URL after the scheme is added.
        titleLabel.setText(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient(this, 0));
        // Runs before loadUrl, so it happens before any page callbacks from PageWebViewClient.
        QueueResponseHandler.runOnActivity(this);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
