/*
 * Picks the title and URL from the STATUS extra, then loads that page into a WebView with
 * JavaScript on; the back button closes the screen.
 */
package com.queue.user.activityes;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.queue.user.R;

import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import app.ui.listeners.PageWebViewClient;
import base.BaseActivity;

/**
 * The terms (STATUS 1) or privacy (STATUS 2) page in a WebView. PageWebViewClient closes the
 * progress dialog when the page has loaded.
 */
public class WebPageActivity extends BaseActivity implements View.OnClickListener {

    public static final String TERMS_URL = "https://api.service.example/Home/Terms";
    public static final String PRIVACY_URL = "https://api.service.example/Home/Privacy";

    public final WebPageActivity self = this;
    public WebView webView;
    public TextView titleLabel, backButton;
    public int status;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        getSupportActionBar().hide();

        webView = findViewById(R.id.scr_web_view);
        titleLabel = findViewById(R.id.scr_title);
        backButton = findViewById(R.id.scr_back_button);
        backButton.setOnClickListener(this);

        // A missing STATUS defaults to 1; any value other than 1, not only 2, opens the privacy
        // page.
        status = getIntent().getIntExtra("STATUS", 1);
        String url;
        if (status == 1) {
            // Label keys 117 and 118 title the two pages, with the bundled strings alongside.
            titleLabel.setText(DateLabelUtils.lookupLabel(117, self, getString(R.string.scr_terms)));
            url = TERMS_URL;
        } else {
            titleLabel.setText(DateLabelUtils.lookupLabel(118, self, getString(R.string.scr_privacy)));
            url = PRIVACY_URL;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // PageWebViewClient kind 1 here, where the website screen uses kind 0.
        webView.setWebViewClient(new PageWebViewClient(this, 1));
        System.out.println("#@ Web page URL : " + url);
        // Runs before loadUrl, ahead of any page callbacks.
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
