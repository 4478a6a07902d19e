/*
 * Loads a zenmetec by the id from the intent, then lets the user change its switches and bank
 * account. onCreate starts an asynchronous bank account fetch, wires the listeners and fills the
 * switches from the stored values. The switch listeners check service-package permissions and
 * revert a switch that isn't allowed. The submit button validates the account, may ask for
 * confirmation, and builds the request. A success code records a box operation, adds a lightbox
 * message and opens the box detail screen.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.databinding.ProfileSettingsBindingBase;

import res.LayoutIds;
import res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.TextStyler;

import api2.ApiClient;
import api2.CashboxApi2;
import api2.ZenmetecApi;

import analytics.Analytics;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.dialog.BoxOptionsDialog;
import app.dialog.ButtonDialog;
import app.dialog.BankAccountDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Settings screen for an existing zenmetec. The SMS announcement, payment gateway and worried-box
 * switches are sent together through ZenmetecApi.updateBox. It requires an "EMPID" extra.
 */
public class ZenmetecManagementActivity extends BaseActivity {

    /**
     * Package-private so WorriedBoxListener and BankAccountDisconnectListener can reach the
     * switches and fields.
     */
    ProfileSettingsBindingBase binding;
    private int empId;
    /**
     * Shared with the listener classes; setupListeners may change its image id in place.
     */
    Zenmetec zenmetec;
    /**
     * The account sent on submit. It stays null until the user picks one, the fetch in
     * loadBankAccounts finishes, a worried zenmetec is populated, or request 10007 returns.
     */
    private BankAccount bankAccount;
    /**
     * Sent as the image id on submit. setupListeners sets it to 1 to 3 for a stock image, or to 4
     * when the zenmetec has a custom avatar.
     */
    private int imageId = 1;
    /**
     * Set at the start of submitZenmetec and cleared in both callbacks, so taps while a request is
     * in flight send nothing.
     */
    private boolean submitting = false;

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // When the screen was opened as a payment response, back opens the box detail for this
            // id before finishing, instead of only closing.
            if (getIntent().getBooleanExtra("mp_is_payment_response", false)) {
                IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), empId);
                finish();
                return;
            }
            finish();
        }
    };

    /**
     * Marks the bank account field with an error when the worried-box switch is on but no account
     * is chosen. It is checked before the confirmation dialog and again in submitZenmetec,
     * because that dialog can submit later.
     */
    private boolean hasMissingBankAccount() {
        if (binding.worriedBoxSwitch.isChecked() && bankAccount == null) {
            TextStyler.getInstance().setErrorText(binding.bankAccountField, getString(StringIds.selectBankAccountError));
            return true;
        }
        return false;
    }

    private void updateTitle() {
        binding.toolbar.setTitle(getString(StringIds.zenmetecSettingsTitle));
    }

    private void setupListeners() {
        // empId is never -1 here because onCreate returns first; only 0 skips this, which leaves
        // imageId at 1.
        if (empId != 0) {
            if (zenmetec.getCustomAvatar() == null) {
                // This writes back to the zenmetec object itself, not only to the local field.
                if (zenmetec.getImageId() > 3) zenmetec.setImageId(1);
                // Example: a stored image id of 5 with no custom avatar is reset to 1, so 1 is
                // sent; a stored 2 is sent as 2.
                imageId = zenmetec.getImageId();
            } else
                imageId = 4;

        }

        binding.smsAnnouncementSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only turning the switch on is checked; turning it off needs no permission.
                    if (!zenmetec.getServicePackage().hasPermissionSmsAnnouncement()) {
                        BoxOptionsDialog boxDialog = new BoxOptionsDialog(getActivityContext(), zenmetec);
                        boxDialog.show();
                        boxDialog.setMessageText(getString(StringIds.smsAnnouncementLimit));
                        boxDialog.setConfirmAction(v -> {
                            Analytics.getInstance().getPurchaseTags().add("LimSMS");
                            Analytics.getInstance().logEvent("sms_zenmetec_buy", "zenmetec_setting");
                        });
                        boxDialog.setCancelAction(v -> {
                            Analytics.getInstance().logEvent("sms_zenmetec_cancel", "zenmetec_setting");
                        });
                        // Revert the toggle without triggering this listener again
                        binding.smsAnnouncementSwitch.setOnCheckedChangeListener(null);
                        binding.smsAnnouncementSwitch.setChecked(false);
                        binding.smsAnnouncementSwitch.setOnCheckedChangeListener(this);
                    }
                }
            }
        });

        // The click listener only logs, while the checked-change listener above does the gating,
        // so one tap runs both.
        binding.smsAnnouncementSwitch.setOnClickListener(view -> Analytics.getInstance().logEvent("smsbutton_zenmetec", "zenmetec_setting"));

        binding.paymentGatewaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ModelManager.getInstance().getUser();
                    if (!zenmetec.getServicePackage().hasPermissionPayment()) {
                        BoxOptionsDialog boxDialog = new BoxOptionsDialog(getActivityContext(), zenmetec);
                        boxDialog.show();
                        boxDialog.setMessageText(getString(StringIds.paymentGatewayLimit));
                        boxDialog.setConfirmAction(v -> {
                            Analytics.getInstance().getPurchaseTags().add("LimGateway");
                            Analytics.getInstance().logEvent("gatewaylim_zenmetec_buy", "zenmetec_setting");
                        });

                        boxDialog.setCancelAction(v -> {
                            Analytics.getInstance().logEvent("gatewaylim_zenmetec_cancel", "zenmetec_setting");
                        });

                        // Revert the toggle without triggering this listener again
                        binding.paymentGatewaySwitch.setOnCheckedChangeListener(null);
                        binding.paymentGatewaySwitch.setChecked(false);
                        binding.paymentGatewaySwitch.setOnCheckedChangeListener(this);
                    }
                }
            }
        });

        binding.paymentGatewaySwitch.setOnClickListener(view -> Analytics.getInstance().logEvent("gatewaylim_zenmetec", "zenmetec_setting"));

        binding.worriedBoxSwitch.setOnCheckedChangeListener(new WorriedBoxListener(this));

        binding.worriedBoxSwitch.setOnClickListener(view -> Analytics.getInstance().logEvent("tshmbutton_zenmetec", "zenmetec_setting"));

        binding.bankAccountField.setOnClickListener(v -> {
            BankAccountDialog bankAccountDialog = new BankAccountDialog(getActivityContext());

            bankAccountDialog.show();

            // Opens the picker with the current account preselected by its id when one is set.
            if (bankAccount != null)
                bankAccountDialog.selectPosition(bankAccount.getId());

            // A non-null selection replaces bankAccount, shows its holder and bank, and clears the
            // error that hasMissingBankAccount set. No selection keeps the old account and shows a
            // toast. The dialog closes in both cases.
            bankAccountDialog.setAddAction(() -> {
                if (bankAccountDialog.getSelectedAccount() != null) {
                    bankAccount = bankAccountDialog.getSelectedAccount();
                    binding.bankAccountField.setText(bankAccount.holderAndBank(ZenmetecManagementActivity.this));
                    binding.bankAccountField.setError(null);
                } else
                    AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.noBankAccountSelected));
                bankAccountDialog.dismiss();
            });
        });

        binding.submitButton.setOnClickListener(v -> {
            // Logged on every tap, before validation can stop the submit.
            Analytics.getInstance().logEvent("create_mp", "zenmetec_Account_creation");

            if (hasMissingBankAccount()) return;

            // With worried-box on, a trusted zenmetec needs an extra confirmation and an
            // untrusted one submits directly. Cancelling the confirmation sends nothing.
            if (binding.worriedBoxSwitch.isChecked()) {
                if (!zenmetec.isTrusted()) {
                    submitZenmetec();
                } else {
                    ButtonDialog messageDialog = new ButtonDialog(getActivityContext());
                    messageDialog.show();

                    messageDialog.setPrimaryText(getString(StringIds.confirm));
                    messageDialog.setSecondaryText(getString(StringIds.cancel));
                    messageDialog.setMessage(getString(StringIds.trustedZenmetecWarning));

                    messageDialog.setPrimaryClickListener(v1 -> {
                        messageDialog.dismiss();
                        submitZenmetec();
                    });
                }

            } else
                submitZenmetec();
        });
    }

    /**
     * Called by the bank account fetch and by request 10007; the account must be non-null because
     * holderAndBank is called on it.
     */
    private void showBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
        binding.bankAccountField.setText(bankAccount.holderAndBank(this));
    }

    /**
     * Only code 2050 is acted on: the operation is stored, a lightbox message is added, the box
     * detail opens and this screen closes. With any other code the user stays here, and the
     * callback has already cleared the loading state.
     */
    private void onSubmitResult(int statusCode) {
        if (statusCode == 2050) {
            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
            NotifiableCache.getInstance().getLightboxMessages().add(new LightboxMessage(getString(StringIds.zenmetecUpdated)));
            IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());
            finish();
        }
    }

    private void submitZenmetec() {
        // The guard comes before setLoading, so a rejected call leaves the submit button visible.
        if (submitting || hasMissingBankAccount()) return;
        submitting = true;
        setLoading(true);

        String boxType;
        String smsBox;

        // Gateway on always sends "mt_hbrd". Otherwise a registrable zenmetec sends "mt_rgst" and
        // any other sends "mt_hbrd_sp".
        if (binding.paymentGatewaySwitch.isChecked())
            boxType = "mt_hbrd";
        else if (zenmetec.isTypeRegistrable())
            boxType = "mt_rgst";
        else
            boxType = "mt_hbrd_sp";

        // SMS on sends "custom" when the zenmetec already uses a custom list, otherwise "all".
        // SMS off sends "jo".
        if (binding.smsAnnouncementSwitch.isChecked())
            smsBox = zenmetec.isSmsAnnounceCustom() ? "custom" : "all";
        else
            smsBox = "jo";

        // Most values go unchanged from the stored zenmetec. Only the image id, worried flag, bank
        // account, box type and SMS mode come from this screen, and bankAccount may be null when
        // worried-box is off.
        ZenmetecApi.updateBox(
                zenmetec.getId(),
                zenmetec.getName(),

                imageId,
                zenmetec.getCustomAvatar(), binding.worriedBoxSwitch.isChecked(),
                zenmetec.getInterval(),

                zenmetec.getShareValueAmount(),
                zenmetec.getDayOfDue(),

                bankAccount,
                boxType,

                zenmetec.getNotificationAnnounce(),

                smsBox,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSubmitResponse((JsonObject) data);
                    }

                    @Override
                    public void onFailure(Throwable error, int responseCode) {
                        // Failure only clears the loading state and the guard, so the user can tap
                        // submit again.
                        super.onFailure(error, responseCode);
                        setLoading(false);
                        submitting = false;
                    }

                    public void handleSubmitResponse(JsonObject element) {
                        setLoading(false);
                        submitting = false;
                        // The response must carry an integer "code" field, and its value alone
                        // decides what happens next.
                        onSubmitResult(element.get("code").getAsInt());
                    }
                });
    }

    /**
     * Runs after setupListeners, so each setChecked that changes a switch also runs that switch's
     * listener. A stored setting the package does not allow is therefore turned back off with a
     * limit dialog.
     */
    private void populateFields() {
        // SMS counts as on for either the all or the custom announcement mode.
        binding.smsAnnouncementSwitch.setChecked(zenmetec.isSmsAnnounceAll() || zenmetec.isSmsAnnounceCustom());
        binding.paymentGatewaySwitch.setChecked(zenmetec.isTypeHybrid());

        // For a zenmetec that is already worried, the account is fixed: the field is disabled and
        // the switch gets BankAccountDisconnectListener. Switching it off then leads to a
        // disconnect request instead.
        if (zenmetec.isWorried()) {
            binding.worriedBoxSwitch.setChecked(true);

            bankAccount = zenmetec.getBankAccount();
            if (bankAccount != null)
                binding.bankAccountField.setText(bankAccount.holderAndBank(this));

            binding.bankAccountField.setEnabled(false);

            // Replaced only after setChecked(true) above, so WorriedBoxListener still handles that
            // first change.
            binding.worriedBoxSwitch.setOnCheckedChangeListener(new BankAccountDisconnectListener(this));
        }
    }

    private void setLoading(boolean isLoading) {
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        binding.submitButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    private void loadBankAccounts() {
        // The result arrives after onCreate has finished. The list under "bank_accounts" replaces
        // the user's cached accounts, and then the zenmetec's stored account is shown again,
        // overwriting the field text.
        CashboxApi2.getBankAccounts(null, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBankAccountsResponse((Map<String, Object>) data);
            }

            public void handleBankAccountsResponse(Map<String, Object> object) {
                ArrayList<BankAccount> bankAccounts = (ArrayList) object.get("bank_accounts");
                ModelManager.getInstance().getUser().loadBankAccounts(bankAccounts);

                if (zenmetec.getBankAccount() != null)
                    showBankAccount(zenmetec.getBankAccount());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each handled request returns early; results other than RESULT_OK are ignored for all
        // three codes.
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            // Shows the last entry of the user's list, so the list must hold at least one account;
            // an empty list would give index -1.
            int size = ModelManager.getInstance().getUser().getBankAccounts().size();
            showBankAccount(ModelManager.getInstance().getUser().getBankAccounts().get(size - 1));
            return;
        }

        // Checking the switch runs whichever listener it has at that moment, so its checks apply
        // again.
        if (requestCode == 10034 && resultCode == RESULT_OK) {
            binding.worriedBoxSwitch.setChecked(true);
            return;
        }

        // As with 10034, the payment gateway listener checks the permission again and may turn the
        // switch back off.
        if (requestCode == 10053 && resultCode == RESULT_OK) {
            binding.paymentGatewaySwitch.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityZenmetecManagement);
        setContentView(binding.getRoot());

        applyLightStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // -1 marks a missing extra; nothing here works without a zenmetec id.
        empId = getIntent().getIntExtra("EMPID", -1);

        if (empId == -1) {
            finish();
            return;
        }

        zenmetec = ModelManager.getInstance().getZenmetecById(empId);

        loadBankAccounts();
        // setupListeners must come before populateFields, because it fixes imageId from the
        // zenmetec and attaches the listeners that populateFields' setChecked calls trigger.
        setupListeners();
        updateTitle();
        populateFields();
    }

}
