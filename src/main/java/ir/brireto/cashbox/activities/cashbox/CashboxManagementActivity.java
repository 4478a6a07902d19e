/*
 * Lets the user edit a cashbox's settings (SMS announcements and payment gateway) and, for the
 * owner, link a bank account to the cashbox. onCreate reads the cashbox id from the intent, takes
 * the cached Cashbox from ModelManager and fills the checkboxes before attaching their listeners,
 * so the initial state does not open the plan-limit dialogs. Linking follows this path: the
 * checkbox runs gate checks, startLinking loads the user's bank accounts into a spinner, and a
 * confirm dialog calls linkBankAccount. After that, reloadCashbox refreshes the cached cashbox and
 * updateLinkState redraws the section. The fields hasTransactions, linkInProgress and
 * pendingSelectionIndex are shared between these asynchronous callbacks and decide whether the
 * checkbox is enabled and which spinner entry is selected. The submit button sends the settings
 * and, on success, reopens the cashbox detail screen.
 */
package ir.brireto.cashbox.activities.cashbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.activity.BaseActivity;
import analytics.Analytics;
import app.databinding.ProfileSettingsBindingBase;
import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;
import app.dialog.SupportDialog;
import res.LayoutIds;
import res.ResourceIds;
import res.ResourceIds2;
import app.ui.TopNoticeHelper;
import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.UpgradeType;
import api2.ApiClient;
import api2.CashboxApi;
import api2.CashboxApi2;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.NotifiableCache;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every network callback checks isFinishing() before it touches views, because responses can
 * arrive after the activity has closed.
 */
public class CashboxManagementActivity extends BaseActivity {

    /**
     * Id of the cashbox being managed; -1 means the intent carried none, and onCreate then closes
     * the screen.
     */
    private int cashboxId;
    private Cashbox currentCashbox;
    /**
     * Generated binding for the layout; it holds both the settings checkboxes and the bank link
     * section.
     */
    private ProfileSettingsBindingBase binding;

    /**
     * Handles back presses; registered in onCreate with this activity as owner, so it is active
     * only while the activity is.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Intent intent = getIntent();
            // When the screen was reached as the result of a payment, plain finishing would not
            // return to the cashbox, so the detail screen is opened in a new task first.
            if (intent.getBooleanExtra("is_payment_response", false)) {
                IntentNavigator.openCashboxDetailNewTask(getContext(), cashboxId);
                finish();
            } else {
                finish();
            }
        }
    };

    // Card link section
    private AppCompatCheckBox linkCheckBox;
    /**
     * Views of the link section below are looked up only for an owner, so they stay null for other
     * members and must not be used unless setupLinkSection got past its owner check.
     */
    private TextView accountNameText;
    private View accountRow;
    private View linkStatusView;
    private TextView messageText;
    private TextView actionText;
    private View linkingPanel;
    private TextView loadingText;
    private View emptyAccountsView;
    private AppCompatSpinner accountSpinner;
    private Button linkButton;

    /**
     * Accounts in spinner order: spinner position n (n >= 1) shows bankAccounts[n - 1], because
     * position 0 is the "select" prompt.
     */
    private final List bankAccounts = new ArrayList<>();
    /**
     * Null until checkHasTransactions answers; updateLinkCheckEnabled keeps the link checkbox
     * disabled while it is null.
     */
    private Boolean hasTransactions;
    /**
     * True between the link request and the end of the reload; it keeps the link checkbox disabled
     * and the link button greyed out.
     */
    private boolean linkInProgress;
    /**
     * Set to the account count before opening the create-account screen; if a reload then returns
     * more accounts, the newest one is selected. -1 means no pending selection.
     */
    private int pendingSelectionIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ProfileSettingsBindingBase) DataBindingUtil.setContentView(this, LayoutIds.activity_cashbox_management);
        setContentView(this.binding.getRoot());
        // Status bar styling comes after the content view has been set.
        applyLightStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);

        this.cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (this.cashboxId == -1) {
            finish();
            return;
        }

        // The same cached Cashbox object is later changed in place by reloadCashbox.
        this.currentCashbox = ModelManager.getInstance().getCashboxById(this.cashboxId);

        // Checkboxes are filled before listeners are attached; the other order would run the limit
        // checks on the initial values.
        updateSettingSwitches();
        setupSettingListeners();
        setupLinkSection();
        setupToolbar();
    }

    private void setupToolbar() {
        this.binding.toolbar.setTitle(getString(ResourceIds2.cashbox_management_title));
    }

    private void setupSettingListeners() {
        // Checking SMS announcement without the package permission opens the upgrade dialog and
        // reverts the box; unchecking is always allowed.
        this.binding.smsAnnounceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !currentCashbox.getServicePackage().hasPermissionSmsAnnouncement()) {
                    BoxOptionsDialog smsDialog = new BoxOptionsDialog(getContext(), currentCashbox);
                    smsDialog.show();
                    smsDialog.setMessageText(getString(ResourceIds2.sms_announcement_limited));
                    smsDialog.setConfirmAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().getLimitTags().add("LimSMS");
                            Analytics.getInstance().logEvent("sms_cashbox_buy", "cashbox_Setting");
                        }
                    });
                    smsDialog.setCancelAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().logEvent("sms_cashbox_cancel", "cashbox_Setting");
                        }
                    });
                    // The listener is detached while the box is unchecked so that
                    // setChecked(false) does not call it again; "this" is the anonymous listener
                    // itself, which is then attached again.
                    binding.smsAnnounceCheckBox.setOnCheckedChangeListener(null);
                    binding.smsAnnounceCheckBox.setChecked(false);
                    binding.smsAnnounceCheckBox.setOnCheckedChangeListener(this);
                }
            }
        });
        this.binding.smsAnnounceCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent("smsbutton_cashbox", "cashbox_Setting");
            }
        });
        // Same guard as for SMS, but based on the package's payment permission and with its own
        // analytics tags.
        this.binding.paymentGatewayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !currentCashbox.getServicePackage().hasPermissionPayment()) {
                    BoxOptionsDialog gatewayDialog = new BoxOptionsDialog(getContext(), currentCashbox);
                    gatewayDialog.show();
                    gatewayDialog.setMessageText(getString(ResourceIds2.payment_gateway_limited));
                    gatewayDialog.setConfirmAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().getLimitTags().add("LimGateway");
                            Analytics.getInstance().logEvent("gatewaylim_cashbox_buy", "cashbox_Setting");
                        }
                    });
                    gatewayDialog.setCancelAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance().logEvent("gatewaylim_cashbox_cancel", "cashbox_Setting");
                        }
                    });
                    binding.paymentGatewayCheckBox.setOnCheckedChangeListener(null);
                    binding.paymentGatewayCheckBox.setChecked(false);
                    binding.paymentGatewayCheckBox.setOnCheckedChangeListener(this);
                }
            }
        });
        this.binding.paymentGatewayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent("gatewaylim_cashbox", "cashbox_Setting");
            }
        });

        // The submit button saves the settings, although it is named after creating a cashbox.
        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent("crat_cash", "new_cashbox_Account_creation");
                createNewCashbox();
            }
        });
    }

    /**
     * Hides the layout parts that do not belong to a cashbox, then builds the link section only
     * for the cashbox owner.
     */
    private void setupLinkSection() {
        this.binding.hiddenSectionView.setVisibility(View.GONE);
        this.binding.hiddenSectionHeader.setVisibility(View.GONE);
        this.binding.hiddenFooterView.setVisibility(View.GONE);
        this.binding.hiddenFooterHeader.setVisibility(View.GONE);
        // The layout is shared with the loan fund's management screen: its switches are not the cashbox's.
        for (View fundView : new View[]{binding.paymentGatewaySwitch, binding.smsAnnouncementSwitch, binding.worriedBoxSwitch, binding.worriedBoxHint, binding.bankAccountField})
            fundView.setVisibility(View.GONE);

        View linkSection = this.binding.bankLinkSection;

        // A null membership counts as not being the owner, so the section stays hidden and the
        // link views are never assigned.
        boolean isManager = currentCashbox.getMembership() != null && currentCashbox.getMembership().isRoleOwner();
        linkSection.setVisibility(isManager ? View.VISIBLE : View.GONE);
        if (!isManager) return;

        linkCheckBox = linkSection.findViewById(ResourceIds.link_account_check);
        accountNameText = linkSection.findViewById(ResourceIds.linked_account_name);
        accountRow = linkSection.findViewById(ResourceIds.linked_account_row);
        linkStatusView = linkSection.findViewById(ResourceIds.link_blocked_view);
        messageText = linkSection.findViewById(ResourceIds.link_blocked_message);
        actionText = linkSection.findViewById(ResourceIds.link_blocked_action);
        linkingPanel = linkSection.findViewById(ResourceIds.linking_panel);
        loadingText = linkSection.findViewById(ResourceIds.accounts_loading_text);
        emptyAccountsView = linkSection.findViewById(ResourceIds.accounts_empty_view);
        accountSpinner = linkSection.findViewById(ResourceIds.account_spinner);
        linkButton = linkSection.findViewById(ResourceIds.link_account_button);

        // A click listener is used instead of a checked-change listener, so the many setChecked
        // calls in this class do not re-run the gate checks.
        linkCheckBox.setOnClickListener(v -> onLinkCheckChanged());

        linkSection.findViewById(ResourceIds.unlink_support_button).setOnClickListener(v -> {
            Analytics.capture("cashbox_account_link_blocked",
                    Analytics.newProperties().put("cashbox_id", String.valueOf(cashboxId)).put("reason", "unlink_support"));
            SupportDialog.showForBox(getContext(), UpgradeType.DISCONNECT_BANK_ACCOUNT, currentCashbox);
        });

        linkSection.findViewById(ResourceIds.add_bank_account_button).setOnClickListener(v -> {
            // Records how many accounts exist now, so populateAccountSpinner can select the
            // account that is added. For example, with 3 accounts this is 3, and a reload
            // returning 4 selects spinner position 4.
            pendingSelectionIndex = bankAccounts.size();
            IntentNavigator.openCreateBankAccountForResult(this, BankAccount.OwnershipType.MEMBER_OWNED);
        });

        linkButton.setOnClickListener(v -> showLinkConfirmDialog());

        // The first draw leaves the checkbox disabled, because hasTransactions is still null until
        // checkHasTransactions answers.
        updateLinkState();
        checkHasTransactions();
    }

    /**
     * Runs after the click has already toggled the checkbox, so each branch sets the checked state
     * itself. Checks run in order: already linked, panel open (treated as cancel), plan, profile,
     * existing transactions. Only a cashbox passing all of them starts linking.
     */
    private void onLinkCheckChanged() {
        final Cashbox cashbox = currentCashbox;
        // Normally unreachable, because updateLinkCheckEnabled disables the box once linked, but
        // it keeps a linked cashbox from being relinked here.
        if (cashbox.isLinkedToManager()) {
            return;
        }

        if (linkingPanel.getVisibility() == View.VISIBLE) {
            // Already showing panel, user wants to cancel
            linkingPanel.setVisibility(View.GONE);
            linkCheckBox.setChecked(false);
            return;
        }

        User user = ModelManager.getInstance().getUser();

        // Service package primary key 2 blocks linking and offers the plans screen instead.
        if (cashbox.getServicePackagePK() == 2) {
            showBlockedMessage("plan",
                    ResourceIds2.link_blocked_plan,
                    ResourceIds2.upgrade_plan,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentNavigator.openPlansFeatureFromActivity(
                                    CashboxManagementActivity.this, currentCashbox, false);
                        }
                    });
            return;
        }

        // A missing user or a blank first or last name blocks linking until the profile is
        // completed.
        if (user == null || isBlank(user.getFirstName()) || isBlank(user.getLastName())) {
            showBlockedMessage("profile",
                    ResourceIds2.link_blocked_profile,
                    ResourceIds2.complete_profile,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentNavigator.openCompleteProfileForTashim(CashboxManagementActivity.this);
                        }
                    });
            return;
        }

        // Boolean.TRUE.equals treats a still-unknown (null) answer as "no transactions".
        if (Boolean.TRUE.equals(hasTransactions)) {
            showBlockedMessage("has_payment", ResourceIds2.link_blocked_has_payment, 0, null);
            return;
        }

        startLinking();
    }

    /**
     * True for null, empty or whitespace-only text, e.g. "  ".
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Unchecks the box, closes the linking panel and shows the reason. An actionRes of 0 means
     * there is no follow-up action, so the action text is hidden. Each block is logged with its
     * reason key.
     */
    private void showBlockedMessage(String reason, int messageRes, int actionRes, View.OnClickListener actionListener) {
        linkCheckBox.setChecked(false);
        linkingPanel.setVisibility(View.GONE);
        linkStatusView.setVisibility(View.VISIBLE);
        messageText.setText(messageRes);

        if (actionRes == 0) {
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(actionRes);
            actionText.setOnClickListener(actionListener);
        }

        Analytics.capture("cashbox_account_link_blocked",
                Analytics.newProperties().put("cashbox_id", String.valueOf(cashboxId)).put("reason", reason));
    }

    /**
     * Opens the linking panel and fetches accounts on every start, so the spinner reflects the
     * server each time the panel is opened.
     */
    private void startLinking() {
        linkCheckBox.setChecked(true);
        linkStatusView.setVisibility(View.GONE);
        linkingPanel.setVisibility(View.VISIBLE);
        Analytics.capture("cashbox_account_link_started",
                Analytics.newProperties().put("cashbox_id", String.valueOf(cashboxId)));
        loadBankAccounts();
    }

    /**
     * Shows the loading text until populateAccountSpinner replaces it with either the spinner or
     * the empty view.
     */
    private void loadBankAccounts() {
        loadingText.setVisibility(View.VISIBLE);
        emptyAccountsView.setVisibility(View.GONE);
        accountSpinner.setVisibility(View.GONE);

        CashboxApi2.getBankAccounts(null, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                Map response = (Map) result;
                if (isFinishing()) {
                    return;
                }
                // A missing "bank_accounts" entry is shown as an empty list; the raw value is
                // still passed to the user model first.
                ArrayList accounts = (ArrayList) response.get("bank_accounts");
                ModelManager.getInstance().getUser().loadBankAccounts(accounts);
                populateAccountSpinner(accounts == null ? new ArrayList<>() : accounts);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                if (isFinishing()) {
                    return;
                }
                // On failure the list is emptied, so the user sees the empty view with its
                // add-account button instead of a lasting loading text.
                populateAccountSpinner(new ArrayList<>());
            }
        });
    }

    /**
     * Rebuilds the spinner with a prompt at position 0 followed by one line per account, then
     * applies and clears any pending selection.
     */
    private void populateAccountSpinner(List accounts) {
        bankAccounts.clear();
        bankAccounts.addAll(accounts);

        loadingText.setVisibility(View.GONE);
        emptyAccountsView.setVisibility(bankAccounts.isEmpty() ? View.VISIBLE : View.GONE);
        accountSpinner.setVisibility(bankAccounts.isEmpty() ? View.GONE : View.VISIBLE);

        List spinnerItems = new ArrayList<>();
        spinnerItems.add(getString(ResourceIds2.select_bank_account));

        for (BankAccount bankAccount : (List<BankAccount>) bankAccounts) {
            spinnerItems.add(bankAccount.pickerLine());
        }

        ArrayAdapter adapter = new ArrayAdapter<>(this, LayoutIds.spinner_item, spinnerItems);
        adapter.setDropDownViewResource(LayoutIds.spinner_item);
        accountSpinner.setAdapter(adapter);

        // Only applies when the list grew past the recorded size. setSelection(size) picks the
        // last spinner entry, which is the last account because of the prompt offset.
        if (pendingSelectionIndex >= 0 && bankAccounts.size() > pendingSelectionIndex) {
            accountSpinner.setSelection(bankAccounts.size());
        }
        // Cleared in every case, so a later reload does not jump to the last account again.
        pendingSelectionIndex = -1;
    }

    /**
     * Searches the cashbox's transactions with empty filters only to learn whether any exist.
     */
    private void checkHasTransactions() {
        CashboxApi.searchTransactions(cashboxId, "", "", new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList transactions = (ArrayList) result;
                if (isFinishing()) {
                    return;
                }
                hasTransactions = transactions != null && !transactions.isEmpty();
                updateLinkCheckEnabled();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                if (isFinishing()) {
                    return;
                }
                // A failed check counts as "no transactions", which enables the checkbox instead
                // of leaving it disabled forever.
                hasTransactions = false;
                updateLinkCheckEnabled();
            }
        });
    }

    /**
     * Checks that a real account (not the prompt) is selected, then asks for confirmation; the
     * title slot holds the cancel text and only closes the dialog.
     */
    private void showLinkConfirmDialog() {
        final BankAccount selectedAccount = getSelectedBankAccount();
        if (selectedAccount == null) {
            AppUtils.showErrorToast(this, getString(ResourceIds2.select_bank_account_error));
            return;
        }

        final MessageDialog2 dialog = new MessageDialog2(getContext());
        dialog.show();
        dialog.setMessageText(getString(ResourceIds2.link_account_description));
        dialog.setActionText(getString(ResourceIds2.confirm));
        dialog.setTitleText(getString(ResourceIds2.cancel));
        dialog.setActionClickListener(v -> {
            dialog.dismiss();
            linkBankAccount(selectedAccount);
        });
        dialog.setTitleClickListener(v -> dialog.dismiss());
    }

    /**
     * Marks linking as in progress, then sends the chosen account id with the cashbox. The cashbox
     * state is read before the request so that the analytics event reports the state at link time.
     */
    private void linkBankAccount(BankAccount bankAccount) {
        final String state = currentCashbox.getState();
        setLinkingState(true);
        CashboxApi.updateCashbox(currentCashbox, bankAccount.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                Analytics.capture("cashbox_account_link_saved",
                        Analytics.newProperties().put("cashbox_id", String.valueOf(cashboxId)).put("state", state));
                // The operation is recorded even if the activity is finishing, because it does not
                // touch views.
                DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(currentCashbox));
                if (isFinishing()) {
                    return;
                }
                // The panel is hidden now, but the progress state stays until reloadCashbox
                // finishes, so the checkbox cannot be used in between.
                TopNoticeHelper.showAccentNotice(getContext(), getString(ResourceIds2.bank_account_linked));
                linkingPanel.setVisibility(View.GONE);
                reloadCashbox();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                Analytics.capture("cashbox_account_link_failed",
                        Analytics.newProperties().put("cashbox_id", String.valueOf(cashboxId))
                                .put("status", statusCode)
                                .put("code", extractErrorCode(error)));
                if (isFinishing()) {
                    return;
                }
                setLinkingState(false);
                TopNoticeHelper.showNotice(getContext(),
                        ErrorMessageParser.getErrorMessage(getContext(), error, statusCode, ResourceIds2.link_bank_account_failed));
            }
        });
    }

    /**
     * Reads a numeric "code" from an error message formatted as a JSON object; for example
     * {"code":42} gives 42. A null message, a non-object, a non-numeric code or unparsable text
     * gives null.
     */
    private static Integer extractErrorCode(Throwable error) {
        if (error == null || error.getMessage() == null) {
            return null;
        }
        try {
            String body = error.getMessage().trim();
            JsonElement parsed = JsonParser.parseString(body);
            JsonElement codeValue = parsed.isJsonObject() ? parsed.getAsJsonObject().get("code") : null;
            if (codeValue != null && codeValue.isJsonPrimitive() && codeValue.getAsJsonPrimitive().isNumber()) {
                return codeValue.getAsInt();
            }
        } catch (RuntimeException e) {
            // Body is not JSON; no code to report
        }
        return null;
    }

    /**
     * Fetches the cashbox again so that the link flag and bank account reflect the server. On both
     * success and failure it clears the progress state and redraws the section.
     */
    private void reloadCashbox() {
        CashboxApi.getCashboxShares(cashboxId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                Cashbox updatedCashbox = (Cashbox) result;
                if (updatedCashbox != null) {
                    // Changes the cached object in place; this happens before the isFinishing
                    // check because it does not touch views.
                    currentCashbox.update(updatedCashbox, true, true, false);
                }
                if (isFinishing()) {
                    return;
                }
                setLinkingState(false);
                updateLinkState();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                if (isFinishing()) {
                    return;
                }
                setLinkingState(false);
                updateLinkState();
            }
        });
    }

    /**
     * Redraws the link section from the cashbox: a linked cashbox shows its account and hides the
     * status view and the panel, and an unlinked one shows the description text.
     */
    private void updateLinkState() {
        boolean isLinked = currentCashbox.isLinkedToManager();
        linkCheckBox.setText(isLinked ? ResourceIds2.linked_to_manager : ResourceIds2.link_to_manager);
        linkCheckBox.setChecked(isLinked);
        accountRow.setVisibility(isLinked ? View.VISIBLE : View.GONE);

        if (isLinked) {
            BankAccount linkedAccount = currentCashbox.getBankAccount();
            // A missing account or an empty holder/bank text falls back to the "unknown account"
            // string.
            String accountName = linkedAccount == null ? "" : linkedAccount.holderAndBank();
            accountNameText.setText(accountName.isEmpty() ? getString(ResourceIds2.linked_account_unknown) : accountName);
            linkStatusView.setVisibility(View.GONE);
            linkingPanel.setVisibility(View.GONE);
        } else {
            accountNameText.setText(ResourceIds2.link_account_description);
        }

        updateLinkCheckEnabled();
    }

    /**
     * Single place that decides whether the link checkbox can be used: not when already linked,
     * while the transaction check is pending, or while a link is in progress.
     */
    private void updateLinkCheckEnabled() {
        boolean disabled = currentCashbox.isLinkedToManager() || hasTransactions == null || linkInProgress;
        linkCheckBox.setEnabled(!disabled);
    }

    /**
     * Used in pairs: true before the link request, false after the reload or on failure.
     */
    private void setLinkingState(boolean linking) {
        linkInProgress = linking;
        linkButton.setEnabled(!linking);
        linkButton.setAlpha(linking ? 0.5f : 1.0f);
        linkButton.setText(linking ? ResourceIds2.linking : ResourceIds2.link_account);
        updateLinkCheckEnabled();
    }

    /**
     * Converts the spinner position to an account. Position 0 (the prompt) or an out-of-range
     * position gives null; for example, position 2 gives bankAccounts[1].
     */
    private BankAccount getSelectedBankAccount() {
        int selectedIndex = accountSpinner.getSelectedItemPosition();
        if (selectedIndex < 1 || selectedIndex > bankAccounts.size()) {
            return null;
        }
        return (BankAccount) bankAccounts.get(selectedIndex - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10007: result of the create-bank-account screen
        if (requestCode == 10007
                && resultCode == RESULT_OK
                && linkCheckBox != null
                && linkingPanel.getVisibility() == View.VISIBLE) {
            loadBankAccounts();
        }
    }

    /**
     * SMS is shown as enabled only when the cashbox has it on and the package permits it, so a
     * package without permission starts unchecked.
     */
    private void updateSettingSwitches() {
        if (currentCashbox.getServicePackage().isHamyan()) {
            this.binding.nonHamyanSection.setVisibility(View.GONE);
        }
        this.binding.smsAnnounceCheckBox.setChecked(currentCashbox.isSmsAnnounceAll() && currentCashbox.getServicePackage().hasPermissionSmsAnnouncement());
        this.binding.paymentGatewayCheckBox.setChecked(currentCashbox.isTypeHybrid());
    }

    private void setProgressVisible(boolean visible) {
        this.binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // INVISIBLE instead of GONE keeps the button's space, so the layout does not shift while
        // the progress bar shows.
        this.binding.submitButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds the payment and SMS values from the cashbox type and the two checkboxes: each checked
     * box overrides its default value. Then it sends them with the current shares and bank
     * account.
     */
    private void createNewCashbox() {
        setProgressVisible(true);

        String sms = "jo";
        String payment = (currentCashbox.isTypeRegistrable()) ? "ct_rgst" : "ct_hbrd_sp";
        boolean smsEnabled = this.binding.smsAnnounceCheckBox.isChecked();
        boolean gatewayEnabled = this.binding.paymentGatewayCheckBox.isChecked();

        if (smsEnabled) sms = "all";
        if (gatewayEnabled) payment = "ct_hbrd";

        CashboxApi.updateCashboxSettings(
                currentCashbox,
                currentCashbox.getMembership().getNumberOfShares(),
                false,
                currentCashbox.getBankAccount(),
                payment,
                "all",
                sms,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // On success the progress is hidden and the screen hands over to
                        // finishWithSuccess; on failure it stays open with an error dialog so the
                        // user can retry.
                        setProgressVisible(false);
                        finishWithSuccess();
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        setProgressVisible(false);
                        AppUtils.showErrorDialog(getContext(), error, statusCode);
                    }
                }
        );
    }

    /**
     * Records the operation and queues a "settings saved" message for the cashbox list, then opens
     * the cashbox detail in a new task and closes this screen.
     */
    private void finishWithSuccess() {
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(currentCashbox));
        NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(getString(ResourceIds2.cashbox_settings_saved)));
        IntentNavigator.openCashboxDetailNewTask(getContext(), cashboxId);
        finish();
    }

}
