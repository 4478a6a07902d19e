package ir.brireto.cashbox.activities;

import app.util.ViewAnimations;
import app.util.ViewDimens;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Widens the progress bar in proportion to page progress. At 100 it shrinks to zero over 300 ms
 * after a 1 s delay, and it does this only once.
 */
class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity webViewActivity;
    private boolean progressDone = false;

    ProgressChromeClient(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressDone) {
            return;
        }
        // For example, 40% on a 1080 px wide screen gives 432 px.
        int barMaxWidth = (int) ((newProgress / 100f) * ViewDimens.getScreenWidth());
        ViewGroup.LayoutParams params = webViewActivity.progressBar.getLayoutParams();
        params.width = barMaxWidth;
        webViewActivity.progressBar.setLayoutParams(params);

        if (!progressDone && newProgress == 100) {
            // Later progress events are ignored, so reloads or repeated 100s cannot regrow the
            // bar.
            progressDone = true;
            new Handler().postDelayed(() -> ViewAnimations.SizeAnimations.animateSize(webViewActivity.progressBar, barMaxWidth, 0, 300), 1000);
        }
    }
}
