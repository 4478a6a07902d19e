package ir.brireto.cashbox.activities;

import app.util.ViewAnimations;
import app.util.ViewDimens;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Draws page-load progress as the width of the activity's divider, then shrinks the divider away
 * once.
 */
class ProgressChromeClient extends WebChromeClient {
    final MpWebViewActivity activity;
    private boolean progressDone = false;

    ProgressChromeClient(MpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressDone)
            return;

        // Fraction of the screen width, e.g. 40 on a 1080 px screen gives 432 px.
        var width = (int) (((float) newProgress / 100) * ViewDimens.getScreenWidth());
        ViewGroup.LayoutParams params = activity.binding.divider.getLayoutParams();
        params.width = width;
        activity.binding.divider.setLayoutParams(params);
        if (!progressDone && newProgress == 100) {
            // Latched so that later reports of 100 do not restart the animation. After 1000 ms the
            // divider shrinks to 0 over 300 ms.
            progressDone = true;
            new Handler().postDelayed(() -> ViewAnimations.SizeAnimations.animateSize(activity.binding.divider, width, 0, 300), 1000);
        }
    }
}
