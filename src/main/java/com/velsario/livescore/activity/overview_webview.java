/*
 * Shows a heading and description from the intent above a WebView that loads the url extra, with
 * JavaScript, DOM storage and caching on and file access off. OverviewWebViewClient keeps every
 * link tapped in the page inside the same WebView. The back button closes the activity and calls
 * AdManager.onAdFinished.
 */
package com.velsario.livescore.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.spinbitapps.mplguide.R;

import app.ads.AdManager;

public class overview_webview extends AppCompatActivity {
    public TextView headingText;
    public TextView descText;
    public WebView webView;
    public ImageView backButton;

    @Override
    @SuppressLint({"WrongConstant", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_overview_webview);
        backButton = findViewById(R.id.back);
        descText = findViewById(R.id.desc);
        headingText = findViewById(R.id.heding);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish only schedules the close, so the AdManager call still runs right after
                // it.
                AdManager.getInstance(overview_webview.this).onAdFinished();
            }
        });

        String urlString = getIntent().getStringExtra("url");
        String desc = getIntent().getStringExtra("desc");
        String heading = getIntent().getStringExtra("heading");
        descText.setText(desc);
        headingText.setText(heading);
        webView = findViewById(R.id.web);
        webView.loadUrl(urlString);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // These three turn off file access, so pages cannot read local files through file: URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The whole user agent becomes the word Android, so pages receive no browser or version
        // details.
        webSettings.setUserAgentString("Android");
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new OverviewWebViewClient());
    }

    public class OverviewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps each navigation inside this WebView
            // instead of passing it to another app.
            webView.loadUrl(url);
            return true;
        }
    }
}
