/*
 * Inflates a toolbar layout into this RelativeLayout and wires its back, guide and scan areas.
 * Back finishes the hosting Activity, and logs an analytics event first when that host is a
 * BankAccountActivity. Guide and scan run whatever listeners the host supplies through the two
 * setters. The scan area is removed when the Google Play services check fails.
 */
package ir.brireto.cashbox.customViews;

import com.google.android.gms.common.GoogleApiAvailability;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.BankAccountActivity;
import analytics.Analytics;

public class MyNewToolbar extends RelativeLayout {

    private View backView, scanView, guideView;
    private OnClickListener scanClickListener, guideClickListener;

    public MyNewToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LinearLayout view =  (AppBarLayout) LayoutInflater.
                from(getContext())
                .inflate(R.layout.my_new_toolbar, null, true);

        addView(view);

        backView = view.findViewById(R.id.lyt_back);
        guideView = view.findViewById(R.id.lyt_guide);
        scanView = view.findViewById(R.id.lyt_scan);

        backView.setOnClickListener(this::onBackClick);
        // The listener fields are still unset when the constructor runs this, so these two calls
        // take effect only through the setters below, which re-apply the listener to the existing
        // views.
        guideView.setOnClickListener(this.guideClickListener);
        scanView.setOnClickListener(this.scanClickListener);
        // Scanning is hidden unless the availability check reports success (0)
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != 0) {
            scanView.setVisibility(GONE);
        }
    }

    /**
     * Only a host that is an Activity is finished; with any other context the click does nothing
     * beyond the optional analytics event.
     */
    private void onBackClick(View v) {
        if (getContext() instanceof BankAccountActivity) {
            Analytics.getInstance().logEvent("back_bank_acc", "setting");
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();

        }

    }

    /**
     * Stores the listener and attaches it at once, replacing any earlier one on the guide area;
     * the scan setter below works the same way.
     */
    public void setOnGuideClickListener(OnClickListener l) {
        this.guideClickListener = l;
        if (guideView != null) {
            guideView.setOnClickListener(guideClickListener);
        }
    }

    public void setOnScanClickListener(OnClickListener l) {
        this.scanClickListener = l;
        if (scanView != null) {
            scanView.setOnClickListener(scanClickListener);
        }
    }

    /**
     * Hides the guide area without clearing its listener, and nothing in this class shows it
     * again.
     */
    public void hideGuideView() {
        guideView.setVisibility(GONE);
    }
}
