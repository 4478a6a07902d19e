/*
 * Offers the commission package for one cashbox or zenmetec looked up from intent extras, and on
 * submit asks the server to switch that box to it. The submit tap runs a chain of checks: app-wide
 * blocked or restricted purchase states open the support dialog, a box that already has a premium
 * service package needs confirmation first, and otherwise the switch request goes out at once. On
 * success this screen, and PlansFeatureActivity if its instance is set, are finished and the
 * payment-response screen opens for the box. The static instance is set in onCreate only after a
 * box is found.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import api2.BoxApi;
import api2.ApiClient;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.dialog.SupportDialog;
import app.dialog.MessageDialog2;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianTextHelper;
import app.util.UpgradeType;

import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.SwitchToCommissionResponse;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.databinding.MainScreenBinding;

import app.network2.ModelManager;

/**
 * Switches a cashbox or zenmetec to the commission package. The static instance lets the purchase
 * flow finish this screen from outside.
 */
public class BuyCommissionPackageActivity extends BaseActivity {

    private MainScreenBinding binding;
    private Box box = null;
    /**
     * Set in onCreate once a box is found; read by finishAndOpenBox and by outside callers through
     * getInstance.
     */
    private static BuyCommissionPackageActivity instance;

    public static BuyCommissionPackageActivity getInstance() {
        return instance;
    }

    /**
     * The image, title and description are chosen by the box's runtime type.
     */
    private void updateHeader() {
        if (box instanceof Cashbox) {
            binding.arrowImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.commission_cashbox_image));
            binding.valueText.setText(getString(StringIds.commission_cashbox_title));
            binding.labelText.setText(getString(StringIds.commission_cashbox_description));
        } else if (box instanceof Zenmetec) {
            binding.arrowImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.commission_zenmetec_image));
            binding.valueText.setText(getString(StringIds.commission_zenmetec_title));
            binding.labelText.setText(getString(StringIds.commission_zenmetec_description));
        }
    }

    private void setupClickListeners() {
        // The support phone number comes from ModelManager's extras map under
        // "contact_support_tel" and is formatted before display; tapping it dials support.
        binding.hintText.setText(PersianTextHelper.toLocalPhone((String) ModelManager.getInstance().getExtras().get("contact_support_tel")));
        updateHeader();
        binding.hintText.setOnClickListener(view -> IntentNavigator.dialSupport(this));
        // The icon and the content area both act as a back press.
        binding.iconImage.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.contentLayout.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.submitButton.setOnClickListener(view -> {
            // The checks run in order and the first match wins: blocked, then restricted, then an
            // existing premium package, then a direct switch.
            if (MyApp.isPackagePurchaseBlocked()) {
                SupportDialog.showWithTitle(getActivityContext(), getString(StringIds.package_purchase_blocked_message), UpgradeType.COMMISSION_PACKAGE, box);
            } else if (MyApp.isPackagePurchaseRestricted()) {
                SupportDialog.showWithTitle(getActivityContext(), getString(StringIds.package_purchase_restricted_message), UpgradeType.COMMISSION_PACKAGE, box);
            } else if (box.hasPremiumServicePackage()) {
                MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                dialog.show();
                dialog.setMessageText(getString(StringIds.premium_package_switch_warning));
                dialog.setTitleText(getString(StringIds.commission_dialog_button));
                dialog.setActionColor(ColorIds.dialog_button_accent);
                dialog.setTitleColor(ColorIds.dialog_button);
                // Confirming starts the switch request before the dialog closes.
                dialog.setActionClickListener(view1 -> {
                    switchToCommission();
                    dialog.dismiss();
                });
            } else {
                switchToCommission();
            }
        });
    }

    /**
     * The progress bar replaces the info group while the request is in flight.
     */
    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.infoGroup.setVisibility(View.GONE);
    }

    /**
     * Closes the plans screen and this one through their static instances, then opens the
     * payment-response screen for this box.
     */
    private void finishAndOpenBox() {
        if (PlansFeatureActivity.getInstance() != null) PlansFeatureActivity.getInstance().finish();
        if (getInstance() != null) getInstance().finish();
        IntentNavigator.openPaymentResponseBoughtPackage(getActivityContext(), true, null, box, -1, 0L, true);
    }

    private void switchToCommission() {
        showProgress();
        String boxType = null;
        // The type code sent to the server is "csb" for a cashbox and "mnp" for a zenmetec.
        if (box instanceof Cashbox) boxType = "csb";
        else if (box instanceof Zenmetec) boxType = "mnp";
        // The server call uses the box id together with the type code chosen above.
        BoxApi.switchToCommission(boxType, box.getId(), new ApiClient.BaseCallback<SwitchToCommissionResponse>() {

            @Override
            public void onSuccess(SwitchToCommissionResponse response) {
                onSwitchSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
                // On failure the error toast shows and the info group returns so the user can try
                // again.
                hideProgress();
            }

            public void onSwitchSuccess(SwitchToCommissionResponse response) {
                finishAndOpenBox();
                hideProgress();
            }

        });
    }

    /**
     * Ends with the progress bar hidden and the info group visible.
     */
    protected void hideProgress() {
        showProgress();
        binding.progressBar.setVisibility(View.GONE);
        binding.infoGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutIds.activity_buy_commission_package);
        applyAccentStatusBar(this);
        // Here EMPID is checked before ECBID, so if both extras are present the zenmetec wins.
        if (getIntent().hasExtra("EMPID")) {
            int zenmetecId = getIntent().getIntExtra("EMPID", -1);
            box = ModelManager.getInstance().getZenmetecById(zenmetecId);
        } else if (getIntent().hasExtra("ECBID")) {
            int cashboxId = getIntent().getIntExtra("ECBID", -1);
            box = ModelManager.getInstance().getCashboxById(cashboxId);
        }
        // A missing extra or a failed lookup closes the screen before the instance is set or any
        // handler that uses the box is attached.
        if (box == null) {
            finish();
            return;
        }
        instance = this;
        setupClickListeners();
    }

}
