/*
 * Shows the page whose URL comes from the "EWURL" intent extra in an in-app WebView with
 * JavaScript enabled, and the back button closes the screen.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds;
import app.res.LayoutIds;

import app.activity.BaseActivity;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class WebActivity extends BaseActivity {


    private String ewUrl;

    private void setupWebView() {

        ImageView backButton = findViewById(ResourceIds.back_button);
        WebView webView = findViewById(ResourceIds.web_view);

        backButton.setOnClickListener(view -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Returning false keeps every link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        webView.loadUrl(ewUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web);
        applyDarkStatusBar(this);
        // If the extra is absent this is null, and it is passed to loadUrl as is.
        ewUrl = getIntent().getStringExtra("EWURL");

        setupWebView();
    }

}
