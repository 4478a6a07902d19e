package ir.brireto.cashbox.activities;

import android.os.Bundle;

public class SubscriptionPackagePayActivity extends GeneralSubscriptionPackagePayActivity {

    /**
     * Set in onCreate to the most recently created instance; null before any is created
     * and after that instance is destroyed.
     */
    private static SubscriptionPackagePayActivity instance;

    public static SubscriptionPackagePayActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        applyAccentStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
