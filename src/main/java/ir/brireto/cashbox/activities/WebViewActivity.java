/*
 * Opens the URL from the "welcome_view_url" extra, preferring a Custom Tabs browser and falling
 * back to an embedded WebView. resolveCustomTabPackage lists the browsers that answer a VIEW
 * intent for the URL and keeps those that also expose a Custom Tabs service, then picks one of
 * them. When a package is found, the tab is launched and this activity finishes. Otherwise the
 * page loads in the WebView inside this activity. The chosen package is also stored in the
 * customTabPackage field.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds;
import app.res.LayoutIds;

import app.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebViewActivity extends BaseActivity {

    View progressBar;
    private String customTabPackage = null;


    /**
     * With no Custom Tabs browser the result is null, and with exactly one it is that browser.
     * With several, the default browser wins, but only if it supports Custom Tabs and
     * canHandleIntent finds no dedicated handler for the URL. Failing that, the listed package
     * names are tried in order. If none of them is installed, the field keeps its previous value.
     */
    private String resolveCustomTabPackage(Context ctx, String url)
    {
        PackageManager pm = ctx.getPackageManager();
        Intent urlIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse(url));

        // Resolving with no flags gives the default handler's package, or null when nothing
        // resolves.
        ResolveInfo defaultBrowserResolveInfo = pm.resolveActivity(urlIntent, 0);
        String defaultBrowser = defaultBrowserResolveInfo != null ? defaultBrowserResolveInfo.activityInfo.packageName : null;

        List<ResolveInfo> browsers = pm.queryIntentActivities(urlIntent, 0);
        ArrayList<String> packageNames = new ArrayList<>();
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);

            // A browser counts only if it answers the Custom Tabs connection action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packageNames.add(info.activityInfo.packageName);
            }
        }
        if (packageNames.isEmpty()) {
            customTabPackage = null;
        } else if (packageNames.size() == 1) {
            customTabPackage = packageNames.get(0);
        } else if (!TextUtils.isEmpty(defaultBrowser) && !canHandleIntent(ctx, urlIntent) && packageNames.contains(defaultBrowser)) {
            // Prefer the default browser if it supports Custom Tabs.
            customTabPackage = defaultBrowser;
        } else if (packageNames.contains("com.android.chrome")) {
            // Else default to Chrome if installed.
            customTabPackage = "com.android.chrome";
        } else if (packageNames.contains("com.chrome.beta")) {
            // Use Chrome Beta if installed.
            customTabPackage = "com.chrome.beta";
        } else if (packageNames.contains("com.chrome.dev")) {
            // Use Chrome Dev if installed.
            customTabPackage = "com.chrome.dev";
        } else if (packageNames.contains("com.google.android.apps.chrome")) {
            // Else try com.google.android.apps.chrome.
            customTabPackage = "com.google.android.apps.chrome";
        }
        return customTabPackage;
    }

    /**
     * Returns true if any activity resolving the intent declares an intent filter with both data
     * authorities and data paths, as an app tied to specific URLs would. Generic handlers without
     * such filters are skipped. Runtime exceptions from the package manager are treated as false.
     */
    private boolean canHandleIntent(Context ctx, Intent intent) {
        try {
            PackageManager pm = ctx.getPackageManager();
            List<ResolveInfo> browsers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (browsers == null || browsers.size() == 0) return false;

            Iterator<ResolveInfo> it = browsers.iterator();
            while (it.hasNext()) {
                ResolveInfo info = it.next();
                IntentFilter filter = info.filter;
                if (filter == null) continue;
                int dataCount = filter.countDataAuthorities();
                if (dataCount == 0 || filter.countDataPaths() == 0) continue;
                if (info.activityInfo == null) continue;
                return true;
            }
        } catch (RuntimeException ignored) {}

        return false;
    }

    /**
     * The activity finishes right after launching, so pressing back from the tab does not return
     * to this blank screen.
     */
    private void launchCustomTab(String tabPackage, String url)
    {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage(tabPackage);
        customTabsIntent.launchUrl(this, Uri.parse(url));
        finish();
    }

    private void loadInWebView(String url)
    {
        WebView webView = findViewById(ResourceIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        // Below API 25 the night-mode bits are cleared before the override is applied, so on those
        // versions this screen always uses the day configuration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        super.applyOverrideConfiguration(overrideConfiguration);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web_view);
        applyDarkStatusBar(this);

        String webUrl = getIntent().getStringExtra("welcome_view_url");

        progressBar = findViewById(ResourceIds.progress_bar);

        String tabPackage = resolveCustomTabPackage(this, webUrl);
        if(tabPackage != null)
            launchCustomTab(tabPackage, webUrl);
        else
            loadInWebView(webUrl);
    }



}
