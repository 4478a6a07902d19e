package ir.brireto.cashbox.activities;

import app.util.ViewAnimations;
import app.util.ViewDimens;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Draws page-load progress as the width of the activity's divider (MpWebViewActivity) or progress
 * bar (WebViewActivity), then shrinks it away once.
 */
class ProgressChromeClient extends WebChromeClient {
    final MpWebViewActivity activity;
    final WebViewActivity webViewActivity;
    private boolean progressDone = false;

    ProgressChromeClient(MpWebViewActivity activity) {
        this.activity = activity;
        this.webViewActivity = null;
    }

    ProgressChromeClient(WebViewActivity webViewActivity) {
        this.activity = null;
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressDone)
            return;

        View bar = activity != null ? activity.binding.divider : webViewActivity.progressBar;
        // Fraction of the screen width, e.g. 40 on a 1080 px screen gives 432 px.
        var width = (int) (((float) newProgress / 100) * ViewDimens.getScreenWidth());
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.width = width;
        bar.setLayoutParams(params);
        if (!progressDone && newProgress == 100) {
            // Latched so that later reports of 100 do not restart the animation. After 1000 ms the
            // bar shrinks to 0 over 300 ms.
            progressDone = true;
            new Handler().postDelayed(() -> ViewAnimations.SizeAnimations.animateSize(bar, width, 0, 300), 1000);
        }
    }
}
