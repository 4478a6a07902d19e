/*
 * Drives an abstract payment screen that shows an amount and a tip, lets the user offset them with
 * the wallet balance through a switch, and starts a gateway transaction whose pay URL is opened
 * outside the app. Changes to the amount, tip, wallet switch or wallet text go through
 * resetAmountField, which rewrites the payable figure and calls refreshPaymentOptions. That method
 * decides which of walletLayout, walletRv, gatewayBtn and the two options buttons are visible.
 * Subclasses supply the three abstract hooks and drive the screen through the public setters, the
 * disable methods, startPayment and startSplitPayment. A loading flag is held around each request;
 * while it is set, refreshes are skipped and the lists and buttons stay hidden.
 */
package ir.brireto.cashbox.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.InputDialog;
import app.dialog.ChoiceDialog;
import app.dialog.BoxOptionsDialog;

import ek.ApiCallback;
import ek.BankAccountApi;

import app.util.IntentNavigator;
import app.util.TextStyler;
import app.util.KeyboardUtils;
import app.util.ViewAnimations;
import app.util.NumberFormatUtils;
import app.util.VpnDetector;
import app.util.PersianTextHelper;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import androidx.core.util.Consumer;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

import app.activity.BaseActivity;

import analytics.Analytics;

import ri.PaymentSession;

import app.adapters.GatewaySelectAdapter;

import app.network2.ModelManager;
import app.network2.DataManager;

import yi.ActivityPayBinding;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.GateWay;

/**
 * Base for concrete payment screens. Visibility of each control is decided in two layers:
 * refreshPaymentOptions asks for show or hide from the current box and amounts, and a per-control
 * Boolean override lets a subclass pin a control so those requests are ignored.
 */
public abstract class PayActivity extends BaseActivity {

    private static PayActivity currentInstance;
    private ActivityPayBinding binding;
    private GatewaySelectAdapter adapter;
    /**
     * Read from the "EPMID" intent extra; -1 means it was absent, which hasEpmId checks.
     */
    private int epmId;
    /**
     * Box chosen by the subclass; null means no box is selected, and refreshPaymentOptions then
     * uses its simpler default layout.
     */
    private Box selectedPaymentMethod;
    private Long selectedItemId;
    /**
     * Base amount, in the same unit as tipAmount and the wallet balance; getPayableAmount adds the
     * tip and subtracts the balance from it.
     */
    private long amount = 0;
    private long tipAmount = 0;
    /**
     * Set only by markResumePending; once it is true, every later onResume runs resumeAction.
     */
    private boolean resumePending = false;
    /**
     * Defaults to the subclass hook; setResumeAction can replace it, and a null action makes
     * onResume skip the call.
     */
    private Runnable resumeAction = this::onResumeRequested;

    /**
     * Tri-state override for walletLayout: null means no override, false blocks showPayButton, and
     * true blocks hidePayButton even while loading.
     */
    private Boolean payButtonVisibleOverride = null;
    /**
     * Overrides for walletRv, gatewayBtn and the options buttons: null means no override, false
     * blocks show, and true blocks hide except while loading.
     */
    private Boolean walletListVisibleOverride = null;
    private Boolean gatewayButtonVisibleOverride = null;
    private Boolean optionsVisibleOverride = null;

    /**
     * True between setLoadingState and finishLoading; refreshPaymentOptions and the show methods
     * do nothing while it is set.
     */
    private boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This static reference is cleared in finish and onDestroy and is reachable through getCurrentInstance.
        currentInstance = this;
        // The default of -1 is the sentinel that hasEpmId tests for.
        epmId = getIntent().getIntExtra("EPMID", -1);

        setupListeners();
        setupWalletList();

        // The result listener is registered one second after creation rather than at once, so any
        // result delivered before then is not routed to onTransactionResult.
        new Handler().postDelayed(this::onTransactionReady, 1000);

        // Setting a zero tip also runs resetAmountField, so the amount field and the control
        // visibility are laid out once, with no box yet selected.
        setTipAmount(0);

        // walletLayout starts hidden; refreshPaymentOptions shows it later when a wallet balance
        // allows it.
        hidePayButton();
    }


    private void onTransactionReady() {
        // The callback casts the result to ApiTransaction, so any other result type passed here
        // would throw a ClassCastException.
        setResultListener(result -> onTransactionResult((ApiTransaction) result));
    }



    @Override
    public void finish() {
        super.finish();
        currentInstance = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance that is destroyed late from clearing the reference
        // held by a newer instance.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only hides the icon, and only when a box is set; it never shows the icon again.
        if (selectedPaymentMethod != null && !selectedPaymentMethod.hasHamyanServicePackage()) {
            binding.statusIcon.setVisibility(android.view.View.GONE);
        }

        if (resumePending && resumeAction != null) {
            resumeAction.run();
        }
    }

    private void setupListeners() {
        // Dark mode on API 29 and later: the header image is kept out of force-dark and tinted
        // with a fixed colour instead, and setForceDarkAllowed exists only from that API level.
        if ((getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            binding.headerImage.setForceDarkAllowed(false);
            binding.headerImage.setColorFilter(android.graphics.Color.parseColor("#191919"));
        }

        // selectAmountBtn starts hidden with no listener, so a tap on amountTv does nothing until
        // showAmountSelector installs one.
        hideSelectButton();

        binding.amountTv.setOnClickListener(this::onSelectButtonClicked);
        binding.walletLayout.setOnClickListener(this::onToggleClicked);

        binding.walletSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on is refused when the box's service package lacks payment
                // permission. Turning it off, or turning it on with no box selected, recomputes
                // the payable amount.
                if (isChecked && (selectedPaymentMethod != null) && !selectedPaymentMethod.getServicePackage().hasPermissionPayment()) {
                    // The listener is detached while the switch is unchecked, so setChecked(false)
                    // does not call back into this method, and is then attached again.
                    binding.walletSwitch.setOnCheckedChangeListener(null);
                    binding.walletSwitch.setChecked(false);
                    binding.walletSwitch.setOnCheckedChangeListener(this);

                    final BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), selectedPaymentMethod);
                    dialog.show();
                    dialog.setMessageText(getString(R.string.unavailable_feature_gateway));
                    // The confirm action only records an analytics event; the dialog is left to
                    // its own dismissal handling.
                    dialog.setConfirmAction(view -> logLimitClick(view));

                } else {
                    resetAmountField();
                }
            }

            private static void logLimitClick(android.view.View view) {
                Analytics.getInstance().getTracker().track("LimGateway");
            }
        });

        binding.amountLayout.setOnClickListener(this::onAmountFieldClicked);

        // The first watcher formats the typed amount; the second only refreshes the gateway button
        // alpha, which reads the amount field rather than the text.
        binding.amountEt.addTextChangedListener(new AmountFormatWatcher(binding.amountEt));
        binding.amountEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonAlpha();
            }

        });

        binding.gatewayBtn.setOnClickListener(this::onGatewayClicked);
        // Both options buttons end in onWalletSelected: optionsBtn calls it directly, and
        // splitOptionsBtn forwards its click to optionsBtn.
        binding.optionsBtn.setOnClickListener(this::onWalletClicked);
        binding.splitOptionsBtn.setOnClickListener(this::onOptionsClicked);

        ViewAnimations.Repeater.start(binding.loadingAnimation, 1000);
    }

    private void onSelectButtonClicked(android.view.View ignored) {
        // Routes taps on the amount label to selectAmountBtn, which has a listener only while
        // showAmountSelector is in effect.
        binding.selectAmountBtn.callOnClick();
    }

    private void onToggleClicked(android.view.View view) {
        binding.walletSwitch.toggle();
    }

    private void onAmountFieldClicked(android.view.View view) {
        // The field is disabled by resetAmountField, so in that state the tap neither focuses it
        // nor opens the keyboard.
        if (!binding.amountEt.isEnabled()) return;

        // Puts the cursor at the end of the current text before focusing, so typing appends to the
        // amount.
        binding.amountEt.setSelection(binding.amountEt.getText().toString().length());
        binding.amountEt.requestFocus();
        KeyboardUtils.showKeyboard(binding.amountEt);
    }

    private void onGatewayClicked(android.view.View ignored) {
        onGatewaySelected();
    }

    private void onWalletClicked(android.view.View ignored) {
        onWalletSelected();
    }

    private void onOptionsClicked(android.view.View ignored) {
        binding.optionsBtn.callOnClick();
    }

    /**
     * The three hooks are called for the gateway button, the options buttons and, when a resume is
     * pending, onResume.
     */
    protected abstract void onGatewaySelected();

    protected abstract void onWalletSelected();

    protected abstract void onResumeRequested();


    private void onTransactionResult(ApiTransaction transaction) {
        // A failed transaction is ignored and the screen stays open; a successful one returns
        // RESULT_OK to the caller.
        if (!transaction.isSuccess()) return;

        setResult(RESULT_OK);
        finish();
    }


    private void resetAmountField() {
        // Shows the computed payable amount rather than anything typed, then locks the field. For
        // example, an amount of 10000, a tip of 2000, the switch on and a balance of 5000 give
        // 7000.
        binding.amountEt.setText(String.valueOf(getPayableAmount()));
        binding.amountEt.setEnabled(false);
        binding.amountEt.setTextColor(Color.BLACK);

        binding.editIcon.setVisibility(android.view.View.INVISIBLE);

        refreshPaymentOptions();
    }

    private void refreshPaymentOptions() {
        // While a request runs, visibility belongs to setLoadingState; finishLoading calls this
        // method again afterwards.
        if (loading) return;

        if (selectedPaymentMethod == null) {
            // With no box selected, walletLayout is shown when the balance is positive, but this
            // branch never hides it.
            if (ModelManager.getInstance().getBalance() > 0) {
                showPayButton();
            }

            if (getPayableAmount() == 0) {
                hideWalletList();
            } else {
                showWalletList();
            }

            showGatewayButton();
            hideOptionsButtons();
            return;
        }

        // A box is restricted when it is registrable, or when it is a single-payer (payable or
        // hybrid) box that the user cannot manage. walletLayout needs a nonzero balance and no
        // restriction.
        if (ModelManager.getInstance().getBalance() != 0 && !selectedPaymentMethod.isTypeRegistrable() &&
                (selectedPaymentMethod.canManage() || (!selectedPaymentMethod.isTypePayableSinglePayer() && !selectedPaymentMethod.isTypeHybridSinglePayer()))) {
            showPayButton();
        } else {
            hidePayButton();
        }

        // walletRv follows the same restriction, but it depends on a nonzero payable amount
        // instead of the balance. For example, when the wallet covers the whole amount, the
        // payable amount is 0 and the list is hidden.
        if (getPayableAmount() != 0 && !selectedPaymentMethod.isTypeRegistrable() &&
                (selectedPaymentMethod.canManage() || (!selectedPaymentMethod.isTypePayableSinglePayer() && !selectedPaymentMethod.isTypeHybridSinglePayer()))) {
            showWalletList();
        } else {
            hideWalletList();
        }

        // gatewayBtn is hidden in exactly the restricted case defined above.
        if (selectedPaymentMethod.isTypeRegistrable() ||
                (!selectedPaymentMethod.canManage() && (selectedPaymentMethod.isTypePayableSinglePayer() || selectedPaymentMethod.isTypeHybridSinglePayer()))) {
            hideGatewayButton();
        } else {
            showGatewayButton();
        }

        // Options are shown only when the box can record payments and is either worried or neither
        // payable nor single-payer payable.
        if (selectedPaymentMethod.canRecordPayment() && (selectedPaymentMethod.isWorried() || (!selectedPaymentMethod.isTypePayable() && !selectedPaymentMethod.isTypePayableSinglePayer()))) {
            showOptionsButtons();
        } else {
            hideOptionsButtons();
        }
    }


    protected void updateButtonAlpha() {
        // Below 5000 the gateway button is only dimmed to 0.3 alpha; it stays clickable.
        if (amount < 5000) {
            binding.gatewayBtn.setAlpha(0.3f);
        } else {
            binding.gatewayBtn.setAlpha(1f);
        }
    }

    protected void startPayment() {

        // With a VPN active, no request is sent. The secondary button dismisses the dialog and
        // calls startPayment again, which repeats the check; the primary button dismisses it and
        // shows a general error toast.
        if (VpnDetector.isVpnActive()) {
            final ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.show();
            dialog.setBodyText(getString(R.string.connection_error_to_gateway));
            dialog.setFooterText(getString(R.string.connection_error_dialog_question2));
            dialog.setSecondaryClickListener(view -> onRetryClicked(dialog, view));
            dialog.setPrimaryClickListener(view -> onCancelErrorClicked(dialog, view));

            return;
        }

        // Must come before the request so the controls are hidden and the switch locked; each
        // callback path calls finishLoading.
        setLoadingState();
        // Sends the payable amount and the id of the gateway selected in the adapter;
        // getSelectedAccount has to return a gateway here.
        BankAccountApi.startTransaction(getPayableAmount(), getSelectedAccount().getId(), new ApiCallback.ResponseCallback<ApiTransaction>() {

            @Override
            public void onSuccess(ApiTransaction data) {
                finishLoading();

                final String payUrl = data.getPayUrl();
                // With no pay URL, loading has already ended, and nothing is opened or recorded.
                if (payUrl == null) return;

                // A single payment clears the session. The split path leaves it as the subclass
                // set it.
                PaymentSession.box = null;
                PaymentSession.unpaidItemsJson = null;

                IntentNavigator.openUrl(getActivityContext(), payUrl);
                // The transaction is stored locally after the browser is launched.
                DataManager.getInstance().getModelManager().addTransaction(data);
            }

            @Override
            public void onError(Throwable error, int code) {
                super.onError(error, code);
                finishLoading();


                // A 423 response whose message contains the ongoing-payment text gets its own
                // toast; every other error, including a 423 with no message, goes to the generic
                // HTTP error display.
                if (code == 423 && error.getMessage() != null) {
                    if (error.getMessage().contains("there's already an ongoing payment")) {
                        AppUtils.showSuccessToast(getActivityContext(), getString(R.string.there_is_already_an_ongoing_payment));
                    }else
                    {
                        AppUtils.showHttpError(getActivityContext(), code);
                    }

                }
                else
                {
                    AppUtils.showHttpError(getActivityContext(), code);
                }
            }
        });

    }



    /**
     * Same flow as startPayment, but the VPN retry path re-sends the same item list, and
     * PaymentSession is left as it is.
     */
    protected void startSplitPayment(final ArrayList<EasyPaymentItem> items) {

        if (VpnDetector.isVpnActive()) {
            final ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.show();
            dialog.setBodyText(getString(R.string.connection_error_to_gateway));
            dialog.setFooterText(getString(R.string.connection_error_dialog_question2));
            dialog.setSecondaryClickListener(view -> onRetryWithListClicked(dialog, items, view));
            dialog.setPrimaryClickListener(view -> onDismissErrorClicked(dialog, view));
            return;
        }

        setLoadingState();
        // The items are not sent with the request; only the payable amount and the selected
        // gateway id are.
        BankAccountApi.startTransaction(getPayableAmount(), getSelectedAccount().getId(), new ApiCallback.ResponseCallback<ApiTransaction>() {
            @Override
            public void onSuccess(ApiTransaction data) {
                finishLoading();

                final String payUrl = data.getPayUrl();
                if (payUrl == null) return;

                // The subclass has put the box and the items in the session; they stay there for
                // when the gateway returns.

                IntentNavigator.openUrl(getActivityContext(), payUrl);
                DataManager.getInstance().getModelManager().addTransaction(data);
            }

            @Override
            public void onError(Throwable error, int code) {
                super.onError(error, code);
                finishLoading();


                if (code == 423 && error.getMessage() != null) {
                    if (error.getMessage().contains("there's already an ongoing payment")) {
                        AppUtils.showSuccessToast(getActivityContext(), getString(R.string.there_is_already_an_ongoing_payment));
                    }else
                    {
                        AppUtils.showHttpError(getActivityContext(), code);
                    }

                }
                else
                {
                    AppUtils.showHttpError(getActivityContext(), code);
                }
            }
        });
    }


    private void onRetryClicked(final ChoiceDialog dialog, android.view.View view) {
        dialog.dismiss();
        startPayment();
    }

    private void onCancelErrorClicked(final ChoiceDialog dialog, android.view.View view) {
        dialog.dismiss();
        AppUtils.showSuccessToast(this, getString(R.string.error_general));
    }

    private void onRetryWithListClicked(final ChoiceDialog dialog, final ArrayList<EasyPaymentItem> items, android.view.View view) {
        dialog.dismiss();
        startSplitPayment(items);
    }

    private void onDismissErrorClicked(final ChoiceDialog dialog, android.view.View view) {
        dialog.dismiss();
        AppUtils.showSuccessToast(this, getString(R.string.error_general));
    }


    /**
     * Hides the gateway list, gateway button and options even when an override pins them visible,
     * because the hide methods ignore a true override while loading. walletLayout is not touched.
     */
    protected void setLoadingState() {
        loading = true;
        binding.progressLayout.setVisibility(android.view.View.VISIBLE);
        binding.walletSwitch.setEnabled(false);

        hideWalletList();
        hideGatewayButton();
        hideOptionsButtons();
    }


    /**
     * Clears the flag first, so the refresh that follows is not skipped and the show methods can
     * act again.
     */
    protected void finishLoading() {
        loading = false;
        binding.progressLayout.setVisibility(android.view.View.GONE);
        binding.walletSwitch.setEnabled(true);

        refreshPaymentOptions();
    }


    /**
     * Returns true when the amount is invalid and has put an error on the field. An empty field is
     * checked from its text, while zero and the upper bound are checked from the amount value.
     */
    protected boolean validateAmount() {
        if (binding.amountEt.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.amountEt, getString(R.string.pay_activity_no_value_error));
            binding.amountEt.requestFocus();
            return true;
        }

        if (amount == 0) {
            TextStyler.getInstance().setErrorText(binding.amountEt, getString(R.string.pay_activity_no_value_error));
            binding.amountEt.requestFocus();
            return true;
        }

        if (amount > 5000000000000000000L) {
            binding.amountEt.requestFocus();
            TextStyler.getInstance().setErrorText(binding.amountEt, String.format(getString(R.string.pay_activity_big_error), NumberFormatUtils.formatWithCommas(5000000000000000000L)));
            return true;
        }

        return false;
    }


    /**
     * The callback, which may be null, gets the number entered in the dialog after setAmount has
     * already applied it.
     */
    protected void showAmountSelector(final Consumer<Long> callback) {
        binding.selectAmountBtn.setVisibility(android.view.View.VISIBLE);
        binding.selectAmountBtn.setOnClickListener(view -> onAmountButtonClicked(callback, view));
    }


    protected void hideSelectButton() {
        binding.selectAmountBtn.setVisibility(android.view.View.GONE);
        // Clearing the listener makes taps on amountTv, which forward here, do nothing.
        binding.selectAmountBtn.setOnClickListener(null);
    }


    private void onAmountButtonClicked(final Consumer<Long> callback, android.view.View view) {
        final InputDialog dialog = new InputDialog(getActivityContext());
        dialog.show();

        dialog.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        dialog.setConfirmListener(view1 -> onAmountConfirmed(dialog, callback, view1));
    }


    private void onAmountConfirmed(final InputDialog dialog, final Consumer<Long> callback, android.view.View view) {
        // The dialog text is converted twice, once for setAmount and once for the callback, so
        // both receive the same value.
        setAmount(PersianTextHelper.toDigitsLong(dialog.getInputText()));

        if (callback != null) {
            callback.accept(PersianTextHelper.toDigitsLong(dialog.getInputText()));
        }

        dialog.dismiss();
    }


    private void setupWalletList() {
        adapter = new GatewaySelectAdapter(getActivityContext());

        // The list runs horizontally with a fixed size; the adapter owns the selection that
        // getSelectedAccount reads.
        binding.walletRv.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.walletRv.setLayoutManager(layoutManager);
        binding.walletRv.setAdapter(adapter);
    }


    protected void refreshAdapter() {
        adapter.resetSelection();
    }



    public GateWay getSelectedAccount() {
        // Returns whatever the adapter reports; after refreshAdapter resets the selection, that
        // may be no gateway.
        return adapter.getSelectedGateway();
    }


    public void setAmount(long amount) {
        this.amount = amount;
        // amountTv shows the base amount only; the payable figure goes into amountEt through
        // resetAmountField.
        binding.amountTv.setText(String.format(getString(R.string.amount_and_currency), NumberFormatUtils.formatWithCommas(amount)));

        resetAmountField();
    }

    public long getAmount() {
        return amount;
    }

    public void setTipAmount(long tipAmount) {
        this.tipAmount = tipAmount;
        // Like setAmount, this also recomputes the payable figure and the visibility of the
        // controls.
        binding.tipAmountTv.setText(String.format(getString(R.string.amount_and_currency), NumberFormatUtils.formatWithCommas(tipAmount)));

        resetAmountField();
    }

    public long getTipAmount() {
        return tipAmount;
    }


    public void setHintText(String title) {
        binding.hintTv.setText(title);
    }


    public void setSelectedItemId(Long selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public void setPaymentMethod(Box paymentMethod) {
        // The field is assigned even for null, but a null box skips the refresh and the operation
        // record, so the controls keep their last layout.
        this.selectedPaymentMethod = paymentMethod;
        if (paymentMethod == null) return;

        refreshPaymentOptions();

        // Each non-null call stores a BoxOperation in preferences, including repeated calls with
        // the same box.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(paymentMethod));
    }

    public void setPayButtonText(String text) {
        binding.payButtonTv.setText(text);
    }

    public boolean isWalletChecked() {
        return binding.walletSwitch.isChecked();
    }

    public void setWalletText(String text) {
        binding.walletTv.setText(text);
    }

    public void setWalletUseText() {
        // Shows the current balance, then recomputes the payable amount, which may change if the
        // switch is on.
        binding.useWalletTv.setText(String.format(getString(R.string.pay_activity_use_wallet_tv), NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance())));
        resetAmountField();
    }

    public void showPayButton() {
        // Returns early when walletLayout is already visible, or when an override of false pins it
        // hidden.
        if (binding.walletLayout.getVisibility() == android.view.View.VISIBLE) return;
        if (payButtonVisibleOverride != null && !payButtonVisibleOverride) return;

        binding.walletLayout.setVisibility(android.view.View.VISIBLE);
    }

    public void hidePayButton() {
        if (binding.walletLayout.getVisibility() == android.view.View.GONE) return;
        // Unlike the other hide methods, a true override here is honoured even while loading.
        if (payButtonVisibleOverride != null && payButtonVisibleOverride) return;

        binding.walletLayout.setVisibility(android.view.View.GONE);
    }

    public void disablePayButton() {
        payButtonVisibleOverride = false;
        hidePayButton();
    }

    public void showWalletList() {
        if (binding.walletRv.getVisibility() == android.view.View.VISIBLE) return;
        // Nothing is shown while loading; finishLoading's refresh restores the list afterwards.
        if (loading) return;
        if (walletListVisibleOverride != null && !walletListVisibleOverride) return;

        binding.walletRv.setVisibility(android.view.View.VISIBLE);
    }

    public void hideWalletList() {
        if (binding.walletRv.getVisibility() == android.view.View.GONE) return;
        // While loading, the list is hidden regardless of the override
        if (!loading && walletListVisibleOverride != null && walletListVisibleOverride) return;

        binding.walletRv.setVisibility(android.view.View.GONE);
    }

    public void disableWalletList() {
        walletListVisibleOverride = false;
        hideWalletList();
    }

    public void showGatewayButton() {
        if (binding.gatewayBtn.getVisibility() == android.view.View.VISIBLE) return;
        if (loading) return;
        if (gatewayButtonVisibleOverride != null && !gatewayButtonVisibleOverride) return;

        binding.gatewayBtn.setVisibility(android.view.View.VISIBLE);
    }

    public void hideGatewayButton() {
        if (binding.gatewayBtn.getVisibility() == android.view.View.GONE) return;
        if (!loading && gatewayButtonVisibleOverride != null && gatewayButtonVisibleOverride) return;

        binding.gatewayBtn.setVisibility(android.view.View.GONE);
    }

    public void disableGatewayButton() {
        gatewayButtonVisibleOverride = false;
        hideGatewayButton();
    }

    public void showOptionsButtons() {
        if (binding.optionsBtn.getVisibility() == android.view.View.VISIBLE && binding.splitOptionsBtn.getVisibility() == android.view.View.VISIBLE) return;
        if (loading) return;
        if (optionsVisibleOverride != null && !optionsVisibleOverride) return;

        // Only one of the two buttons is shown: optionsBtn when no box is set or the box has no
        // free service package, otherwise splitOptionsBtn.
        if (selectedPaymentMethod == null || !selectedPaymentMethod.hasFreeServicePackage()) {
            binding.optionsBtn.setVisibility(android.view.View.VISIBLE);
            binding.splitOptionsBtn.setVisibility(android.view.View.GONE);
        }

        else {
            binding.optionsBtn.setVisibility(android.view.View.GONE);
            binding.splitOptionsBtn.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void hideOptionsButtons() {
        // Returns early only when both buttons are already gone.
        if (binding.optionsBtn.getVisibility() == android.view.View.GONE && binding.splitOptionsBtn.getVisibility() == android.view.View.GONE) return;
        if (!loading && optionsVisibleOverride != null && optionsVisibleOverride) return;

        binding.optionsBtn.setVisibility(android.view.View.GONE);
        binding.splitOptionsBtn.setVisibility(android.view.View.GONE);
    }

    public void disableOptions() {
        optionsVisibleOverride = false;
        hideOptionsButtons();
    }

    public void enableOptions() {
        // Pins the options visible: later hide requests are ignored except during loading, and
        // showOptionsButtons still returns early while loading.
        optionsVisibleOverride = true;
        showOptionsButtons();
    }

    public void setGatewayText(String text) {
        binding.gatewayBtn.setText(text);
    }

    public void setOptionsText(String text) {
        binding.optionsBtn.setText(text);
        binding.splitOptionsBtn.setText(text);
    }

    public void hideStatusIcon() {
        binding.statusIcon.setVisibility(android.view.View.GONE);
    }

    public void hideBannerView() {
        binding.bannerView.setVisibility(android.view.View.GONE);
    }

    public void hideFooterView() {
        binding.footerView.setVisibility(android.view.View.GONE);
    }


    public int getEpmId() {
        return epmId;
    }

    public boolean hasEpmId() {
        // -1 is the default used when the intent carries no "EPMID" extra.
        return epmId != -1;
    }

    public void markResumePending() {
        resumePending = true;
    }


    public void setResumeAction(final Runnable callback) {
        resumeAction = callback;
    }


    public ViewGroup getOverlayContainer() {
        return binding.overlayContainer;
    }


    public long getPayableAmount() {
        // The balance is subtracted only while the switch is checked, and the result is clamped at
        // 0. For example, an amount of 3000, a tip of 0 and a balance of 5000 give max(-2000, 0) =
        // 0.
        return Math.max((amount) + tipAmount - (isWalletChecked() ? ModelManager.getInstance().getBalance() : 0), 0);
    }


    public static PayActivity getCurrentInstance() {
        // Null after finish, and after onDestroy of the instance it refers to.
        return currentInstance;
    }

    /** True while a payment request is under way (the screen's loading state). */
    public boolean isBusy() {
        return loading;
    }

}
