/*
 * Runs a payment screen that subclasses drive by setting an amount, an extra amount, an optional
 * box and a gateway list, and by implementing the pay and record actions. Every change to the
 * amounts, the balance toggle or the box goes through refreshTotal, which writes the payable total
 * into the total field and re-runs updateButtonVisibility. That method decides whether the balance
 * toggle, gateway view, pay button and record buttons are shown. Each show or hide call is also
 * gated by the loading flag and by a three-state override field. A submit locks the shared
 * CooldownButtonController through beginSubmit, and finishLoading unlocks it. A static field
 * exposes the most recently created live instance.
 */
package ir.brireto.cashbox.activities;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.ViewAnimations;

import app.adapters.GatewaySelectAdapter;

import api2.ApiClient;
import api2.CashboxApi2;

import analytics.Analytics;
import app.analytics.PaymentFlow;

import app.ui.CooldownButtonController;
import app.ui.GateWaySelector;
import app.ui.TopNoticeHelper;

import app.network2.DataManager;
import app.network2.ModelManager;


import app.databinding.SettingsScreenBinding2;

import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;

import java.util.List;

public abstract class BasePaymentActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared by clearInstance, which only clears it while it still points at
     * this activity.
     */
    private static BasePaymentActivity currentInstance;
    /**
     * amount plus extraAmount is the total before any balance is deducted in getPayableAmount.
     */
    private long amount = 0;
    private long extraAmount = 0;
    /**
     * True between startLoading and finishLoading. While it is true, show methods do nothing and
     * hide methods ignore an override that would otherwise keep the view visible.
     */
    private boolean loading = false;
    private boolean alternateTitle = false;
    private Box box;
    /**
     * Upper limit applied to the amount editor as the user types; null means no limit.
     */
    private Long maxAmount;
    /**
     * Read from the "EPMID" intent extra, with -1 meaning the extra was absent (see hasEpmId).
     */
    private int epmId;
    private GatewaySelectAdapter gatewayAdapter;
    private SettingsScreenBinding2 binding;
    private CooldownButtonController submitHelper;

    /**
     * Created lazily by setGateways. Once it is non-null, the gateway view becomes bottomRowLayout
     * instead of itemsList, and resolveGateway reads the selection from here instead of from the
     * adapter.
     */
    private GateWaySelector gatewayPicker;
    /**
     * Each override is three-state. null means no override, false blocks the matching show method,
     * and true blocks the matching hide method (for the gateway view, pay button and record
     * buttons, only while not loading). The forceHide methods set false, and enableRecordButtons
     * sets true.
     */
    private Boolean toggleOverride = null;
    private Boolean gatewayViewOverride = null;
    private Boolean payButtonOverride = null;
    private Boolean recordButtonOverride = null;

    /**
     * Writes the payable total into the total field as raw digits and keeps that field disabled.
     * It then recomputes button visibility and calls the subclass hook. The setText also fires the
     * total field's watcher, which updates the pay button's alpha.
     */
    private void refreshTotal() {
        String payableAmount = String.valueOf(getPayableAmount());
        binding.nameInput.setText(payableAmount);
        binding.nameInput.setEnabled(false);
        binding.nameInput.setTextColor(Color.BLACK);

        updateButtonVisibility();
        onPaymentStateChanged();
    }

    private void applyToolbarStyle() {
        binding.toolbar.applyDarkStyle();
    }

    public static BasePaymentActivity getCurrentInstance() {
        return currentInstance;
    }

    // The balance is deducted from the total while the toggle is checked.
    public long getPayableAmount() {
        // Example: amount 10000, extra 2000 and balance 15000 with the toggle checked gives 12000
        // - 15000 = -3000, which is clamped to 0. That zero makes updateButtonVisibility hide the
        // gateway view.
        long payable = amount + extraAmount;
        if (binding.notificationSwitch.isChecked()) {
            payable -= ModelManager.getInstance().getBalance();
        }
        return Math.max(payable, 0);
    }

    public void showExtraRow() {
        binding.optionGroupFive.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout and installs it as the content view.
        binding = DataBindingUtil.setContentView(this, LayoutIds.paymentScreen);
        setContentView(binding.getRoot());
        applyLightStatusBar(BasePaymentActivity.this);
        currentInstance = this;
        // -1 is the default when the extra is missing, and hasEpmId treats it as "no EPM id".
        this.epmId = getIntent().getIntExtra("EPMID", -1);
        applyToolbarStyle();
        // setupListeners must run before anything that calls submitHelper, and setupGatewayList
        // creates the adapter that resolveGateway and refreshGateways dereference.
        setupListeners();
        setupGatewayList();
        BasePaymentActivity activity = this;
        // Registers the result listener after a one-second delay. A result is cast to
        // ApiTransaction, unsuccessful transactions are ignored, and a successful one finishes the
        // screen with RESULT_OK.
        new Handler().postDelayed(() -> {
            activity.setResultListener(result -> {
                ApiTransaction transaction = (ApiTransaction) result;
                if (!transaction.isSuccess()) {
                    return;
                }
                activity.setResult(RESULT_OK);
                activity.finish();

            });
        }, 1000);
        // Sets the extra amount to 0, which runs refreshTotal with no box yet. That path can show
        // the toggle when the balance is positive, so the hideToggle call that follows hides it
        // again until a box or caller decides otherwise.
        setExtraAmount(0);
        hideToggle();
    }

    @Override
    protected void onDestroy() {
        // Only a finishing destroy cancels the cooldown and clears the static instance; a destroy
        // that is not finishing leaves both as they are.
        if (isFinishing()) {
            CooldownButtonController controller = submitHelper;
            if (controller != null) {
                controller.cancel();
            }
            clearInstance();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Box currentBox = box;
        // Hides the hamyan section when the box lacks that service package. Nothing in this class
        // shows it again.
        if (currentBox != null && !currentBox.hasHamyanServicePackage()) {
            binding.hamyanLayout.setVisibility(View.GONE);
        }
        refreshSubmitState();
    }

    /**
     * Shows or hides the balance toggle, gateway view, pay button and record buttons
     * according to the current box and payable amount. Does nothing while loading.
     */
    private void updateButtonVisibility() {
        // Skipped while loading; finishLoading calls this again once loading ends.
        if (loading) return;
        // Without a box, the toggle is only ever shown here, never hidden, and the gateway view
        // depends on the payable amount alone.
        if (box == null) {
            // No box: show gateway + pay button
            if (ModelManager.getInstance().getBalance() > 0) {
                showToggle();
            }
            if (getPayableAmount() == 0) {
                hideGatewayView();
            } else {
                showGatewayView();
            }
            showPayButton();
            hideRecordButtons();
            return;
        }


        // A single-payer box that the user cannot manage gets no toggle, gateway view or pay
        // button, just like a registrable box.
        boolean isSinglePayer = !box.canManage() && (box.isTypePayableSinglePayer() || box.isTypeHybridSinglePayer());
        // Toggle
        if (ModelManager.getInstance().getBalance() == 0 || box.isTypeRegistrable() || isSinglePayer) {
            hideToggle();
        } else {
            showToggle();
        }

        if (getPayableAmount() == 0 || box.isTypeRegistrable() || isSinglePayer) {
            hideGatewayView();
        } else {
            showGatewayView();
        }

        if (box.isTypeRegistrable() || isSinglePayer) {
            hidePayButton();
        } else {
            showPayButton();
        }

        // Record buttons need isRecordAllowed plus either a worried box or a box that is neither
        // payable nor payable single-payer. For example, a payable box that is not worried always
        // has its record buttons hidden here.
        if (isRecordAllowed(box) &&
                (box.isWorried() || (!box.isTypePayable() && !box.isTypePayableSinglePayer()))) {
            updateRecordButtons();
        } else {
            hideRecordButtons();
        }
    }


    public void showToggle() {
        // Returns early when the toggle is already visible; an override of false keeps it hidden.
        if (binding.sectionFiveLayout.getVisibility() == View.VISIBLE)
            return;
        if (toggleOverride != null && !toggleOverride) return;
        binding.sectionFiveLayout.setVisibility(View.VISIBLE);
    }

    public void hideToggle() {
        if (binding.sectionFiveLayout.getVisibility() == View.GONE)
            return;
        // Unlike the other hide methods, this one does not look at the loading flag; only a true
        // override keeps the toggle visible.
        if (toggleOverride == null || !toggleOverride) {
            binding.sectionFiveLayout.setVisibility(View.GONE);
        }
    }

    public void forceHideToggle() {
        // Setting the override to false makes every later showToggle call do nothing.
        toggleOverride = false;
        hideToggle();
    }

    public ViewGroup getContainer() {
        return binding.panelLayout;
    }

    private void setupListeners() {
        SettingsScreenBinding2 screen = binding;
        Button primaryButton = screen.primaryButton;
        View[] lockedViews = {screen.secondaryButton, screen.tertiaryButton};
        // The primary button drives the cooldown, and the two record buttons are the views it
        // locks alongside it.
        submitHelper = new CooldownButtonController(primaryButton, lockedViews);
        // The amount editor icon starts hidden; setupAmountEdit shows it again.
        hideAmountEditor();
        BasePaymentActivity activity = this;
        // Tapping the whole toggle row flips the switch, which runs the checked-change listener
        // below.
        binding.sectionFiveLayout.setOnClickListener(v -> activity.binding.notificationSwitch.toggle());
        binding.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Paying from the balance needs the payment permission of the box's service package
                if (checked && activity.box != null && !activity.box.getServicePackage().hasPermissionPayment()) {
                    // Detaching the listener while reverting keeps setChecked(false) from
                    // re-entering this method, and the listener is then reattached.
                    activity.binding.notificationSwitch.setOnCheckedChangeListener(null);
                    activity.binding.notificationSwitch.setChecked(false);
                    activity.binding.notificationSwitch.setOnCheckedChangeListener(this);
                    BoxOptionsDialog dialog = new BoxOptionsDialog(activity.getActivityContext(), activity.box);
                    dialog.show();
                    dialog.setMessageText(activity.getString(StringIds.paymentPermissionMessage));
                    // Confirming the dialog only adds the "LimGateway" analytics tag.
                    dialog.setConfirmAction(v -> Analytics.getInstance().getTags().add("LimGateway"));
                    return;
                }
                // Any accepted change of the toggle changes the payable amount, so the total is
                // recomputed.
                activity.refreshTotal();
            }
        });
        binding.amountLayout.setOnClickListener(v -> {
            // refreshTotal disables the total field, so this tap does nothing unless the field has
            // been re-enabled.
            if (!activity.binding.nameInput.isEnabled()) {
                return;
            }
            EditText input = activity.binding.nameInput;
            input.setSelection(input.getText().toString().length());
            activity.binding.nameInput.requestFocus();
            KeyboardUtils.showKeyboard(activity.binding.nameInput);
        });
        EditText editInput = binding.emailInput;
        // The formatting watcher is added before the limit watcher, so it runs first on each
        // change.
        editInput.addTextChangedListener(new AmountFormatWatcher(editInput));
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing past maxAmount replaces the text with the limit. That setText fires this
                // watcher again, and the value then equals the limit and passes. Example: with a
                // limit of 1000000, typing 1500000 leaves 1000000.
                if (activity.maxAmount != null
                        && PersianTextHelper.toDigitsLong(activity.binding.emailInput.getText().toString()) > activity.maxAmount) {
                    activity.binding.emailInput.setText(String.valueOf(activity.maxAmount));
                    return;
                }
                // Empty text hides the currency suffix and restores the hint.
                if (activity.binding.emailInput.getText().toString().length() == 0) {
                    activity.binding.inputSuffix.setVisibility(View.GONE);
                    activity.binding.emailInput.setHint(StringIds.amountHint);
                    return;
                }
                // The suffix is shown and the hint cleared only on the change that makes the text
                // non-empty while the suffix is still hidden.
                if (activity.binding.emailInput.getText().toString().length() >= 1
                        && activity.binding.inputSuffix.getVisibility() == View.GONE) {
                    activity.binding.inputSuffix.setVisibility(View.VISIBLE);
                    activity.binding.emailInput.setHint("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        EditText totalInput = binding.nameInput;
        totalInput.addTextChangedListener(new AmountFormatWatcher(totalInput));
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change to the total field, including those written by
                // refreshTotal.
                activity.updatePayButtonAlpha();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        binding.primaryButton.setOnClickListener(v -> {
            // A locked cooldown means a submit is in progress, so the click is ignored before any
            // analytics is sent.
            if (activity.submitHelper.isLocked()) {
                return;
            }
            Analytics.capture("payment_initiated", activity.buildAnalyticsEvent());
            Box currentBox = activity.box;
            // Without a box there is nothing to confirm, so the pay action runs directly.
            if (currentBox == null) {
                activity.onPayRequested();
                return;
            }
            // For a box that is neither a Zenmetec nor a Cashbox, the click does nothing past the
            // analytics event.
            if (currentBox instanceof Zenmetec) {
                // Managers of a non-hybrid money pool are asked before paying
                if (!currentBox.isTypeHybrid() && activity.box.canManage()) {
                    MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
                    dialog.show();
                    dialog.setTitleText(activity.getString(StringIds.hybridPromptTitle));
                    dialog.setMessageText(activity.getString(StringIds.hybridPromptMessage));
                    dialog.setActionText(activity.getString(StringIds.hybridPromptConfirm));
                    dialog.setActionColor(ColorIds.highlight);
                    dialog.setTitleColor(ColorIds.textDefault);
                    dialog.setActionClickListener(v1 -> {
                        IntentNavigator.openZenmetecDetail(activity.getActivityContext(), activity.box.getId(), false);
                        dialog.dismiss();
                    });
                    return;
                }
                activity.onPayRequested();
                return;
            }
            if (currentBox instanceof Cashbox) {
                // Owners of a non-hybrid cashbox are asked before paying
                if (!currentBox.isTypeHybrid() && ((Cashbox) activity.box).getMembership().isRoleOwner()) {
                    MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
                    dialog.show();
                    dialog.setTitleText(activity.getString(StringIds.hybridPromptTitle));
                    dialog.setMessageText(activity.getString(StringIds.hybridPromptMessage));
                    dialog.setActionText(activity.getString(StringIds.hybridPromptConfirm));
                    dialog.setActionColor(ColorIds.highlight);
                    dialog.setTitleColor(ColorIds.textDefault);
                    dialog.setActionClickListener(v1 -> {
                        IntentNavigator.openCashboxDetail(activity.getActivityContext(), activity.box.getId(), false);
                        dialog.dismiss();
                    });
                    return;
                }
                activity.onPayRequested();
            }
        });
        // The record flow sends its own analytics event, with actor_role taken from getActorRole,
        // and asks for confirmation before calling onRecordRequested.
        binding.secondaryButton.setOnClickListener(v -> {
            if (activity.submitHelper.isLocked()) {
                return;
            }
            Analytics.EventProperties properties = Analytics.newProperties()
                    .put("flow_type", "manager_record")
                    .put("amount", activity.getAmount());
            Box currentBox = activity.box;
            Analytics.capture("payment_record_initiated",
                    properties.put("box_id", currentBox != null ? Integer.valueOf(currentBox.getId()) : null)
                            .put("actor_role", activity.getActorRole()));
            MessageDialog2 dialog = new MessageDialog2(activity.getActivityContext());
            dialog.show();
            dialog.setTitleText(activity.getTitleForMode());
            dialog.setMessageText(activity.getString(StringIds.recordPaymentMessage));
            dialog.setActionText(activity.getString(StringIds.recordPaymentConfirm));
            dialog.setActionColor(ColorIds.highlight);
            dialog.setTitleColor(ColorIds.textDefault);
            dialog.setActionClickListener(v1 -> {
                activity.onRecordRequested();
                dialog.dismiss();
            });
        });
        // The tertiary button shares the secondary button's lock check, analytics and confirmation
        // by delegating to its click.
        binding.tertiaryButton.setOnClickListener(v -> activity.binding.secondaryButton.callOnClick());
        // Starts a repeating animation on the hint section with a 1000 interval.
        ViewAnimations.Repeater.start(binding.hintLayout, 1000);
    }


    /**
     * Hook for subclasses, called at the end of every refreshTotal; empty by default.
     */
    protected void onPaymentStateChanged() {
    }

    private void refreshSubmitState() {
        submitHelper.refresh();
    }

    /**
     * Opening the editor swaps sectionFourLayout for optionGroupTwo. The confirm button inside is
     * rebound on each tap of the icon.
     */
    protected void setupAmountEdit(AppUtils.Callback callback) {
        binding.iconThree.setVisibility(View.VISIBLE);
        BasePaymentActivity activity = this;
        binding.iconThree.setOnClickListener(v -> {
            activity.binding.emailInput.requestFocus();
            KeyboardUtils.showKeyboard(activity.binding.emailInput);
            activity.binding.sectionFourLayout.setVisibility(View.GONE);
            activity.binding.optionGroupTwo.setVisibility(View.VISIBLE);
            activity.binding.buttonLabel.setOnClickListener(v2 -> {
                // Empty text counts as 0; otherwise the digits are parsed, which also handles
                // Persian numerals.
                long value = activity.binding.emailInput.getText().toString().length() == 0 ? 0 :
                        PersianTextHelper.toDigitsLong(activity.binding.emailInput.getText().toString());
                activity.setAmount(value);
                // setAmount runs even without a callback, but the editor closes and the keyboard
                // hides only when a callback is given.
                if (callback != null) {
                    callback.onResult(value);
                    if (value > 0) {
                        // The amount error is cleared only for a positive value.
                        activity.binding.nameInput.setError(null);
                    }
                    activity.binding.optionGroupTwo.setVisibility(View.GONE);
                    activity.binding.sectionFourLayout.setVisibility(View.VISIBLE);
                    activity.binding.emailInput.clearFocus();
                    KeyboardUtils.hideKeyboard(activity.binding.emailInput);
                }
            });
        });
    }

    public String getDescription() {
        return binding.summaryText.getText().toString();
    }

    public void showBanner() {
        binding.optionGroupFour.setVisibility(View.VISIBLE);
    }

    public int getEpmId() {
        return epmId;
    }

    public void updateRecordButtons() {

        // Returns early when both buttons are already visible; otherwise exactly one of them ends
        // up visible below.
        if (binding.secondaryButton.getVisibility() == View.VISIBLE &&
                binding.tertiaryButton.getVisibility() == View.VISIBLE) {
            return;
        }
        if (loading) return;
        if (recordButtonOverride != null && !recordButtonOverride) return;
        // A box on the free service package shows the tertiary button instead of the secondary
        // one; both carry the same text from setRecordButtonText.
        if (box != null && box.hasFreeServicePackage()) {
            binding.secondaryButton.setVisibility(View.GONE);
            binding.tertiaryButton.setVisibility(View.VISIBLE);
        } else {
            binding.secondaryButton.setVisibility(View.VISIBLE);
            binding.tertiaryButton.setVisibility(View.GONE);
        }
    }

    public GateWay getGateway() {
        // A null selection is reported to analytics, but the null is still returned to the caller.
        GateWay result = resolveGateway();
        if (result == null) {
            Analytics.capture("payment_no_gateway_available",
                    Analytics.newProperties()
                            .put("flow_type", PaymentFlow.gatewayForActivity(getActivityContext()))
                            .put("box_id", box != null ? box.getId() : null)
                            .put("box_type", box != null ? box.getType() : null)
            );
        }
        return result;
    }

    protected abstract void onPayRequested();

    protected abstract void onRecordRequested();

    public void enableRecordButtons() {
        // Setting override to TRUE lets the record buttons be shown.
        recordButtonOverride = true;
        // With the override set to true, hideRecordButtons keeps the buttons unless loading is on.
        updateRecordButtons();
    }

    public MyToolbar getToolbar() {
        return binding.toolbar;
    }

    public void setAmount(long amount) {
        this.amount = amount;
        String formattedAmount = NumberFormatUtils.formatWithCommas(amount);
        // The badge shows the amount with thousands separators.
        binding.badgeText.setText(String.format(getString(StringIds.amountFormat), formattedAmount));
        // Writing the formatted amount into the editor also runs the maxAmount watcher.
        binding.emailInput.setText(formattedAmount);
        refreshTotal();
    }

    public void setBox(Box box) {
        this.box = box;
        // A null box is stored, but visibility is not recomputed and no operation is recorded.
        if (this.box == null)
            return;
        updateButtonVisibility();
        // Each non-null box set here is saved as a BoxOperation in the preferences.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here means getCurrentInstance returns null as soon as finish is called, before
        // onDestroy.
        clearInstance();
    }

    private void clearInstance() {
        // The identity check keeps a finishing older instance from clearing a newer one.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    public void setExtraAmount(long extraAmount) {
        this.extraAmount = extraAmount;
        String formattedAmount = NumberFormatUtils.formatWithCommas(extraAmount);
        // dateText shows the extra amount formatted in the same way as the badge in setAmount.
        binding.dateText.setText(String.format(getString(StringIds.amountFormat), formattedAmount));
        refreshTotal();
    }

    public void setSubmitMessage(String message) {
        // Sets the text the cooldown controller shows on the primary button when it is not
        // counting down.
        submitHelper.setIdleText(message);
    }

    public void setMaxAmount(Long maxAmount) {
        // Only later edits are checked against the new limit; the current editor text is not
        // re-clamped.
        this.maxAmount = maxAmount;
    }

    public void setDescription(String description) {
        binding.summaryText.setText(description);
    }

    protected void setSubtitle(String subtitle) {
        binding.footerText.setText(subtitle);
    }

    protected void setCaption(String caption) {
        binding.amountText.setText(caption);
    }

    public void setLabel(String label) {
        binding.subtitleText.setText(label);
    }

    public void setPriceText(String priceText) {
        binding.counterText.setText(priceText);
    }

    public void setRecordButtonText(String text) {
        binding.secondaryButton.setText(text);
        binding.tertiaryButton.setText(text);
    }

    public void setInfoText(String text) {
        binding.infoText.setText(text);
    }

    protected String getTitleForMode() {
        return getString(alternateTitle ? StringIds.recordTitleAlternate : StringIds.recordTitleDefault);
    }

    protected String getActorRole() {
        // A Zenmetec carries its own role. Other boxes take it from their box ship, and the
        // result is null when there is no box or ship.
        if (box instanceof Zenmetec)
            return ((Zenmetec) box).getRole();
        if (box != null && box.getBoxShip() != null)
            return box.getBoxShip().getRole();
        return null;
    }

    protected void styleRecordButton(boolean success) {
        // Only the secondary record button is restyled; the tertiary button keeps its look.
        binding.secondaryButton.setBackgroundResource(success ? DrawableIds.buttonActive : DrawableIds.buttonInactive);
        binding.secondaryButton.setTextColor(ContextCompat.getColor(this, success ? ColorIds.textActive : ColorIds.textDefault));
    }

    protected String getErrorMessage(Throwable t, int code) {
        // The status code is ignored here; subclasses can override this to use it.
        return AppUtils.getErrorMessage(this, t);
    }

    protected Analytics.EventProperties buildAnalyticsEvent() {
        return Analytics.newProperties()
                .put("flow_type", PaymentFlow.gatewayForActivity(getActivityContext()))
                .put("method", "gateway")
                .put("amount", getAmount())
                .put("box_id", box != null ? box.getId() : null)
                .put("is_pay_for_another", hasEpmId());
    }

    protected void requestEasyPayment(EasyPaymentRequestBody body, PaymentFlow.FlowBuilder flow, boolean showGatewayOpenedToast) {
        // If the cooldown is already locked, no request is sent and nothing else happens.
        if (!beginSubmit(true)) return;
        CashboxApi2.easyPayment(
                flow.getFlowType(),
                flow.getEntry(),
                body,
                new ApiClient.BaseCallback<EasyPaymentResponse>() {
                    @Override
                    public void onSuccess(EasyPaymentResponse data) {
                        String payUrl = data == null ? null : data.getPayUrl();
                        // The gateway opens only for a non-empty URL and only while the activity
                        // is not finishing.
                        if (!TextUtils.isEmpty(payUrl) && !isFinishing()) {
                            IntentNavigator.openPaymentGateway(getActivityContext(), payUrl, flow);
                            if (showGatewayOpenedToast) {
                                TopNoticeHelper.showAccentNotice(getActivityContext(), getString(StringIds.gatewayOpenedNotice));
                            }
                        }
                        // Loading finishes on every success, before the missing-URL notice is
                        // shown.
                        finishLoading();
                        if (TextUtils.isEmpty(payUrl)) {
                            TopNoticeHelper.showNotice(getActivityContext(), getString(StringIds.paymentUrlMissing));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        super.onFailure(t, code);
                        // A failure also releases the lock and restores the buttons before the
                        // error message is shown.
                        finishLoading();
                        TopNoticeHelper.showNotice(getActivityContext(), getErrorMessage(t, code));
                    }
                });
    }

    // While loading the buttons are hidden regardless of the override.
    public void hideRecordButtons() {
        if (binding.secondaryButton.getVisibility() == View.GONE &&
                binding.tertiaryButton.getVisibility() == View.GONE) {
            return;
        }
        // An override of true keeps the buttons visible, except while loading.
        if (!loading && recordButtonOverride != null && recordButtonOverride) return;

        binding.secondaryButton.setVisibility(View.GONE);
        binding.tertiaryButton.setVisibility(View.GONE);
    }

    public void forceHideRecordButtons() {
        recordButtonOverride = false;
        hideRecordButtons();
    }

    protected void setGateways(List gateways) {
        if (gatewayPicker == null) {
            // The picker is built in the top row, and from then on the horizontal list is no
            // longer used as the gateway view.
            gatewayPicker = new GateWaySelector(binding.topRowLayout);
        }
        gatewayPicker.setGateWays(gateways);
        binding.itemsList.setVisibility(View.GONE);
        // An empty gateway list hides the bottom row, and showGatewayView will not reopen it.
        if (gatewayPicker.isEmpty()) {
            binding.bottomRowLayout.setVisibility(View.GONE);
        } else {
            updateButtonVisibility();
        }
    }

    protected void refreshGateways() {
        // Resets only the adapter's selection; a picker created by setGateways is not touched.
        gatewayAdapter.resetSelection();
    }

    public void showGatewayView() {
        View gatewayView = getGatewayViewInternal();
        // An empty picker keeps the gateway view hidden regardless of the override.
        if (gatewayPicker != null && gatewayPicker.isEmpty()) return;
        if (gatewayView.getVisibility() != View.VISIBLE) {
            if (loading) return;
            if (gatewayViewOverride == null || gatewayViewOverride) {
                gatewayView.setVisibility(View.VISIBLE);
            }
        }
    }

    private View getGatewayViewInternal() {
        // The gateway view is the picker's bottom row once setGateways has run, and the horizontal
        // list before that.
        if (gatewayPicker != null) {
            return binding.bottomRowLayout;
        }
        return binding.itemsList;
    }

    public void hideGatewayView() {
        View gatewayView = getGatewayViewInternal();
        if (gatewayView.getVisibility() == View.GONE)
            return;
        // A true override keeps the gateway view visible unless loading is on.
        if (!loading && gatewayViewOverride != null && gatewayViewOverride) return;
        gatewayView.setVisibility(View.GONE);
    }

    public void forceHideGatewayView() {
        gatewayViewOverride = false;
        hideGatewayView();
    }

    public void showPayButton() {
        // Already visible, loading, or an override of false each leave the button unchanged.
        if (binding.primaryButton.getVisibility() == View.VISIBLE)
            return;
        if (loading) return;
        if (payButtonOverride != null && !payButtonOverride) return;

        binding.primaryButton.setVisibility(View.VISIBLE);
    }

    public void hidePayButton() {
        if (binding.primaryButton.getVisibility() == View.GONE)
            return;
        // A true override keeps the pay button visible unless loading is on.
        if (!loading && payButtonOverride != null && payButtonOverride) return;

        binding.primaryButton.setVisibility(View.GONE);
    }

    public void forceHidePayButton() {
        payButtonOverride = false;
        hidePayButton();
    }

    public void updateBalanceText() {
        binding.codeText.setText(String.format(getString(StringIds.balanceFormat), NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance())));
        // The total is recomputed because the payable amount subtracts the balance when the toggle
        // is checked.
        refreshTotal();
    }

    protected View setPanelVisible(boolean visible) {
        binding.optionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Returns the panel so callers can fill it after changing its visibility.
        return binding.optionsLayout;
    }

    protected void showStatusMessage(String message) {
        binding.hintLayout.setVisibility(View.GONE);
        // Force-hiding sets the override to false, so later visibility updates cannot bring the
        // gateway view back.
        forceHideGatewayView();
        binding.optionsLayout.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusText.setText(message);
    }

    protected void setErrorText(String errorText) {
        // A null text hides the error label; any other text shows it.
        binding.nameText.setVisibility(errorText == null ? View.GONE : View.VISIBLE);
        binding.nameText.setText(errorText);
    }

    public void setAlternateTitle(boolean alternateTitle) {
        this.alternateTitle = alternateTitle;
    }

    protected void updatePayButtonAlpha() {
        // Checks the entered amount, not the payable total. 4999 dims the button to 0.3 and 5000
        // shows it at full opacity; the button stays clickable either way.
        if (amount < 5000) {
            binding.primaryButton.setAlpha(0.3f);
        } else {
            binding.primaryButton.setAlpha(1f);
        }
    }

    protected GateWay resolveGateway() {
        // Reads from the picker when one exists, otherwise from the list adapter created in
        // onCreate.
        if (gatewayPicker != null) {
            return gatewayPicker.getSelectedGateWay();
        }
        return gatewayAdapter.getSelectedGateway();
    }

    protected void setHelperText(String helperText) {
        binding.valueText.setText(helperText);
    }

    public long getAmount() {
        return amount;
    }

    public long getExtraAmount() {
        return extraAmount;
    }

    public boolean isLoading() {
        return loading;
    }

    public Box getBox() {
        return box;
    }

    protected boolean beginSubmit(boolean showLoadingState) {
        // A failed lock means a submit is already running. Disabling the switch keeps the payable
        // amount fixed until finishLoading re-enables it.
        if (!submitHelper.tryLock(showLoadingState)) {
            return false;
        }
        binding.notificationSwitch.setEnabled(false);
        return true;
    }

    protected void startLoading() {
        // loading is set before the hide calls so that they ignore any true override and hide
        // every button.
        loading = true;
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.notificationSwitch.setEnabled(false);
        hideGatewayView();
        hidePayButton();
        hideRecordButtons();
    }

    protected void finishLoading() {
        // Releasing the lock and clearing loading first lets updateButtonVisibility and the show
        // methods act again.
        submitHelper.release();
        loading = false;
        binding.loadingBar.setVisibility(View.GONE);
        binding.notificationSwitch.setEnabled(true);
        updateButtonVisibility();
        refreshSubmitState();
    }

    public void hideAmountEditor() {
        binding.iconThree.setVisibility(View.GONE);
        // Removing the listener keeps the hidden icon from opening the editor.
        binding.iconThree.setOnClickListener(null);
    }

    private void setupGatewayList() {
        gatewayAdapter = new GatewaySelectAdapter(getActivityContext());
        binding.itemsList.setHasFixedSize(true);
        // Gateways are laid out in a single horizontal row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false);
        binding.itemsList.setLayoutManager(layoutManager);
        binding.itemsList.setAdapter(gatewayAdapter);
    }

    /**
     * Returns true when the amount is invalid and an error was shown, and false when the amount is
     * acceptable.
     */
    protected boolean validateAmount() {
        if (binding.nameInput.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.nameInput, getString(StringIds.amountRequired));
            binding.nameInput.requestFocus();
            return true;
        }
        // An amount of 0 counts as missing even when the total field shows text.
        if (amount == 0) {
            TextStyler.getInstance().setErrorText(binding.nameInput, getString(StringIds.amountRequired));
            binding.nameInput.requestFocus();
            return true;
        }

        // The limit is below Long.MAX_VALUE (about 9.22e18), so the comparison cannot overflow;
        // the message shows the limit with separators.
        if (amount > 5000000000000000000L) {
            binding.nameInput.requestFocus();
            TextStyler.getInstance().setErrorText(binding.nameInput, String.format(getString(StringIds.amountTooLarge), NumberFormatUtils.formatWithCommas(5000000000000000000L)));
            return true;
        }
        return false;
    }

    protected boolean isRecordAllowed(Box box) {
        // Subclasses can override this to change when record buttons are allowed.
        return box.canRecordPayment();
    }

    public boolean hasEpmId() {
        // -1 is the default given when the "EPMID" intent extra is missing.
        return epmId != -1;
    }

    public boolean isToggleChecked() {
        return binding.notificationSwitch.isChecked();
    }
}
