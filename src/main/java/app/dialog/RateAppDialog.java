/*
 * Asks the user to rate the app in a non-cancelable, title-less dialog. The rate button, or a
 * rating of at least 4.5, logs an analytics event and opens the app's store page. The cancel
 * button logs its own event and closes the dialog. Views are looked up by ID after setContentView.
 */
package app.dialog;

import app.res.ResourceIds;

import app.res.LayoutIds;

import app.util.IntentNavigator;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import analytics.Analytics;

/**
 * Dialog asking the user to rate the app.
 */
public class RateAppDialog extends BaseDialog {

    public RateAppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.n2);

        RatingBar ratingBar = (RatingBar) findViewById(ResourceIds.gq);
        Button rateButton = (Button) findViewById(ResourceIds.fq);
        Button cancelButton = (Button) findViewById(ResourceIds.Y4);

        // Back and outside taps do not close it; only the cancel button dismisses, and the rate
        // paths leave the dialog open.
        setCancelable(false);

        rateButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("RATE_DIALOG_RATE_BUTTON");
            IntentNavigator.openAppInStore(getContext());
        });
        cancelButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("RATE_DIALOG_CANCEL_BUTTON");
            dismiss();
        });
        ratingBar.setOnRatingBarChangeListener((view, v, b) -> {
            // Ratings below 4.5 only change the bar and log nothing.
            if (v >= 4.5f) {
                Analytics.getInstance().logEvent("RATE_DIALOG_RATE_BAR");
                IntentNavigator.openAppInStore(getContext());
            }
        });
    }
}
