/*
 * Opens a URL in a WebView and keeps every navigation inside it. onCreate reads the extras and,
 * when a box id is given, takes the page title and the back behaviour from the cached entry before
 * setupWebView applies the settings and starts loading. When a page finishes, the divider is
 * hidden and, if a title is known, the print button appears; tapping it hands the page to the
 * system print service. ProgressChromeClient draws load progress on the divider while the page
 * loads.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.IntentNavigator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import androidx.databinding.DataBindingUtil;

import app.databinding.WebViewBinding;

import app.network2.ModelManager;

/**
 * Shows the URL given as "welcome_view_url". When "EMPID" is present, the page title comes from
 * the cached zenmetec, printing is offered, and back can reopen the box detail.
 */
public class MpWebViewActivity extends BaseActivity {

    WebViewBinding binding;
    private String pageTitle;
    /**
     * -1 means no "EMPID" extra was given; pageTitle and refreshOnBack then stay null and the
     * print button never appears.
     */
    private int empId;
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // refreshOnBack is set only when empId is not -1, and the && stops before reading it
            // otherwise, so the null Boolean is never unboxed.
            if (empId != -1 && refreshOnBack) {
                finish();
                IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), empId);
            } else
                finish();
        }
    };
    private Boolean refreshOnBack = null;

    private void printPage(WebView webView) {// Obtaining the PrintManager
        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

        // Creating object of PrintDocumentAdapter
        // and passing our web view's document adapter to it
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter(getString(StringIds.print_job_name, pageTitle));

        // Passing to print manager a request to create a print job
        printManager.print(getString(StringIds.app_name) + "Print", printDocumentAdapter, new PrintAttributes.Builder().build());
    }

    private void setupWebView(String url) {
        binding.webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Page loading finished
                binding.divider.setVisibility(View.GONE);
                // The print button depends on the title, which exists only when a box id was
                // passed.
                if (pageTitle != null)
                    binding.actionButton.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        binding.actionButton.setOnClickListener(v -> printPage(binding.webView));

        binding.webView.loadUrl(url);
        // Replaces the plain WebChromeClient set earlier, so progress reports from here on drive
        // the divider width through ProgressChromeClient.
        binding.webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Below API level N_MR1 the night-mode bits are cleared from the override configuration,
        // so the page always renders in the non-night UI mode there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_MP_WEB_VIEW);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        Intent intent = getIntent();
        String url = intent.getStringExtra("welcome_view_url");

        empId = intent.getIntExtra("EMPID", -1);
        if (empId != -1) {
            // Looks up the cached entry for the id to get the page title, and reads whether back
            // should reopen the box detail, defaulting to false.
            var mp = ModelManager.getInstance().getZenmetecById(empId);
            pageTitle = mp.getName();
            refreshOnBack = intent.getBooleanExtra("back_by_refresh", false);
        }

        setupWebView(url);
    }
}
