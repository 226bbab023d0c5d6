/*
 * Shows web content in a single WebView. When the launching Intent carries a KEY_URL extra, that
 * page is loaded with JavaScript enabled and the KEY_HEADER extra becomes the title. Otherwise the
 * bundled index.html asset is read and rendered. The inner WebViewClient keeps every followed link
 * inside the same view, and the home menu item acts as the back key.
 */
package com.quadetia.gudanglagu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.d;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends d {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);

        WebView myWebView = (WebView) findViewById(R.id.webView1);

        Intent intent = getIntent();
        String url_link = intent.getStringExtra("KEY_URL");
        // Both extras come from the same Intent. A null KEY_URL, including a start with no extras
        // at all, selects the asset page.
        if (url_link !=null) {
            setTitle(intent.getStringExtra("KEY_HEADER"));
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.loadUrl(url_link);
            myWebView.setWebViewClient(new myWebClient());
        } else {
            try {
                InputStream fileInput = getAssets().open("index.html");
                byte[] buffer = new byte[fileInput.available()];
                fileInput.read(buffer);
                fileInput.close();
                myWebView.loadDataWithBaseURL(null, new String(buffer, "UTF-8"), "text/html", "UTF-8", null);
            } catch (IOException e) {
                // A failed asset read is only logged, which leaves the WebView blank.
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true makes this WebView handle the navigation
            // itself instead of handing it to another app.
            view.loadUrl(url);
            return true;

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
