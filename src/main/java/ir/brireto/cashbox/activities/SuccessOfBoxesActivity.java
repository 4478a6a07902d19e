/*
 * Shows a count of boxes fetched from the server and opens the add-box flow when the content area
 * is tapped. A spinner is shown from the request until a reply arrives. On failure, the HTTP error
 * is shown as a toast and the text is left unchanged.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import analytics.Analytics;

import res.Layouts;
import res.Strings;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import api2.ApiClient;
import api2.BoxApi;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.HamyanBoxCount;

import app.databinding.VideoPlayerLayoutBinding;

public class SuccessOfBoxesActivity extends BaseActivity {

    private VideoPlayerLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activitySuccessOfBoxes);
        setContentView(binding.getRoot());
        applyHeaderStatusBar(this);
        setupToolbar();
        setupListeners();
        loadBoxCount();
    }

    private void loadBoxCount() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        BoxApi.getBoxCount(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCount((HamyanBoxCount) response);
            }

            // Hides the spinner before showing the count, formatted with thousands separators; for
            // example, 12500 is shown as "12,500".
            public void handleCount(HamyanBoxCount boxList) {
                binding.loadingBar.setVisibility(View.GONE);
                showBoxCount(boxList.getCount());
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                binding.loadingBar.setVisibility(View.GONE);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(Strings.boxesSuccessTitle));
        binding.toolbar.showBackButton();
        // The toolbar's back button goes through the back dispatcher, so it behaves like a system
        // back press.
        binding.toolbar.setBackOnClickListener((v) -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void showBoxCount(int boxCount) {
        binding.descriptionText.setText(NumberFormatUtils.formatWithCommas(boxCount));
    }

    private void setupListeners() {
        binding.contentLayout.setOnClickListener((v) -> {
            Analytics.getInstance().logEvent("create_box_story");
            // A tap is logged as create_box_story before the add-box screen opens. The false
            // argument is passed through to IntentNavigator unchanged.
            IntentNavigator.openAddBox(this, false);
        });
    }
}
