/*
 * Builds a JavaScript-enabled WebView in code as the whole content view and loads the url extra
 * into it.
 */
package com.velrovia.cricketbdlivet;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The web page of the "url" extra, titled by the "title" extra when there is one: gallery links
 * and the channels played on the web ("webtube", "youtube").
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        // Without a title extra the bar keeps its default title.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
