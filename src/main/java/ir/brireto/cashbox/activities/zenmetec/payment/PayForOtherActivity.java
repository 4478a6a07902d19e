/*
 * Lets the user pay another member's unpaid share in a fund from the wallet or through a payment
 * gateway, or manually record a cash-in for it. onCreate reads the fund, the target membership id
 * and a source tag from the intent, then starts two independent requests. loadPayee fetches the
 * target's name and unpaid portion and passes that amount to requestInitPay, while
 * loadCashinPermission decides whether manual recording is allowed. applyInitPayResponse stores
 * the invoice and switches between gateway mode and record mode. refreshActionButtons shows the
 * record buttons only once permission, invoice and a positive unpaid portion are all known, and
 * the shared linkOpenLogged flag keeps the "opened from link" analytics event to one per screen.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import app.res.DrawableIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.VpnDetector;

import app.adapters.PayablesAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.PayForOther;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import analytics.Analytics;
import app.analytics.PaymentFlow;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.ui.TopNoticeHelper;

import app.dialog.ChoiceDialog;

import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;

import java.util.ArrayList;
import java.util.Collections;

/**
 * پرداخت برای عضو دیگر صندوق: سهم پرداخت‌نشده‌ی مشارکت مقصد از کیف‌پول یا درگاه پرداخت
 * می‌شود یا به‌صورت دستی ثبت می‌شود.
 */
public class PayForOtherActivity extends BasePaymentActivity {

    /**
     * Fund resolved from the intent id; onCreate finishes the screen when it is null, so every
     * later method and callback can dereference it.
     */
    private Zenmetec zenmetec;
    /** شناسه‌ی مشارکت مقصد. */
    private int payForPsId;
    /**
     * Tag read from the intent extra; it is only copied into analytics events and stays null when
     * the extra is absent.
     */
    private String source;

    /** نام/مانده مشارکت مقصد. {@code null} تا پاسخ سرور برسد. */
    private PayForOther.Payee payee;
    /** آخرین صورتحساب (init-pay) مشارکت. */
    private InitPayResponse initPayResponse;
    /** آیا ثبت دستی واریز مجاز است. */
    private Boolean canRecordCashin;
    /**
     * Shared by logOpenedFromLink and showLinkFailure, so whichever outcome arrives first sends
     * the single "opened from link" event and the other sends nothing.
     */
    private boolean linkOpenLogged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to -1 when missing; the null check below closes the screen with a
        // generic error when no fund is found.
        zenmetec = ModelManager.getInstance().getZenmetecById(
                getIntent().getIntExtra("EMPID", -1));
        // A missing extra yields 0, which the check further down treats as an invalid link.
        payForPsId = getIntent().getIntExtra("EPAYFORPS", 0);
        source = getIntent().getStringExtra("EPAYFORSRC");
        if (zenmetec == null) {
            AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.error_generic));
            finish();
            return;
        }
        setBox(null);
        getToolbar().setTitle(getString(ResourceIds2.pay_for_other_title));
        setSubtitle(getString(ResourceIds2.pay_for_other_subtitle));
        setCaption(getString(ResourceIds2.pay_for_other_caption));
        showExtraRow();
        setDescription(getString(ResourceIds2.pay_for_other_description));
        showBanner();
        setPriceText(zenmetec.getName());
        setHelperText(getString(ResourceIds2.pay_for_other_helper));

        // دکمه‌های ثبت تا رسیدن پاسخ‌ها پنهان می‌مانند.
        forceHideRecordButtons();

        // The listener's value is cast to Long and unboxed, so a null amount here would throw.
        setupAmountEdit(amount -> onAmountChanged((Long) amount));
        // Called once up front so the hint text matches the wallet toggle's initial state before
        // the user touches it.
        onPaymentStateChanged();

        // With no usable target id (for example the extra absent, giving 0), no network request is
        // made and the screen shows the link-invalid message.
        if (payForPsId <= 0) {
            // بدون شناسه‌ی مشارکت مقصد، همان شکست لینک (404) گزارش می‌شود.
            showLinkFailure(404);
            return;
        }
        // Both requests run in parallel and may finish in either order; refreshActionButtons
        // rechecks all three inputs each time, so the order does not matter.
        loadPayee();
        loadCashinPermission();
    }

    @Override
    protected String getTitleForMode() {
        return getString(ResourceIds2.pay_for_other_mode_title);
    }

    @Override
    protected void onPayRequested() {
        // Ignored until an invoice exists, while the invoice is in record mode (the pay button is
        // hidden then), or while another request is running.
        if (initPayResponse == null || initPayResponse.isRecordMode() || isLoading()) return;
        if (getAmount() <= 0) {
            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.amount_required));
            return;
        }
        // When walletCovers accepts the toggle state, cached balance, amount and commission, the
        // whole payment goes through payFromWallet and no gateway is needed.
        if (PayForOther.walletCovers(isToggleChecked(),
                ModelManager.getInstance().getBalance(), getAmount(), getExtraAmount())) {
            payFromWallet();
            return;
        }
        GateWay gateWay = resolveGateway();
        if (gateWay == null) {
            // بدون درگاه انتخاب‌شده پرداخت غیر-ولتی معنا ندارد.
            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.gateway_required));
            return;
        }
        // با VPN فعال، پیش از ادامه هشدار داده می‌شود.
        if (VpnDetector.isVpnActive()) {
            final ChoiceDialog dialog = new ChoiceDialog(getActivityContext());
            dialog.show();
            dialog.setFooterText(getString(ResourceIds2.vpn_warning_footer));
            dialog.setBodyText(getString(ResourceIds2.vpn_warning_body));
            dialog.setSecondaryClickListener(v -> {
                dialog.dismiss();
                onPayRequested();
            });
            dialog.setPrimaryClickListener(v -> dialog.dismiss());
            return;
        }
        // The single payment item takes its values from the first invoice receiver with fallbacks.
        // With no receivers the item is (amount, "psp", payForPsId, fund id, extra amount,
        // description). A receiver with an empty type still gets "psp", and one with id 0 still
        // uses payForPsId.
        final InitPayResponse.InitPayResponseReceiver receiver = getFirstReceiver();
        final EasyPaymentRequestBody body = new EasyPaymentRequestBody();
        body.setPaymentItems(Collections.singletonList(EasyPaymentItemRequestBody.of(
                getAmount(),
                receiver != null && !TextUtils.isEmpty(receiver.getType())
                        ? receiver.getType() : "psp",
                receiver != null && receiver.getId() > 0 ? receiver.getId() : payForPsId,
                zenmetec.getId(),
                receiver != null ? receiver.getCommission() : getExtraAmount(),
                getString(ResourceIds2.pay_for_other_description))));
        EasyPaymentGateway easyPaymentGateway = new EasyPaymentGateway();
        easyPaymentGateway.setUniqueCode(gateWay.getUniqueCode());
        body.setGateway(easyPaymentGateway);
        body.setClientType("android");
        body.setUseWallet(isToggleChecked());
        // The analytics flow records the gateway code and getPayableAmount, which may differ from
        // the plain amount placed in the request body.
        requestEasyPayment(body,
                new PaymentFlow.Builder(PaymentFlow.gatewayForActivity(getActivityContext()))
                        .setEntry("pay_for_other")
                        .setGateway(gateWay.getUniqueCode())
                        .setAmount(getPayableAmount())
                        .setBox(zenmetec.getId()), true);
    }

    @Override
    protected void onRecordRequested() {
        // Needs a loaded payee with a positive unpaid portion. The value is captured once, so the
        // recorded and logged amount is the full unpaid portion, not the amount typed in the
        // field.
        if (payee == null || payee.unpaidPortion <= 0 || isLoading()) return;
        final long expected = payee.unpaidPortion;
        startLoading();
        ZenmetecApi.sendCashin(zenmetec.getId(), payForPsId, expected,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onResult((com.google.gson.JsonElement) response);
                    }

                    @Override
                    public void onFailure(Throwable t, int responseCode) {
                        super.onFailure(t, responseCode);
                        finishLoading();
                        // Loading is reset before this check, so a closing screen never keeps a
                        // spinner, but it skips analytics and the notice.
                        if (isFinishing()) return;
                        Analytics.capture("payforother_register_failed", Analytics.newProperties()
                                .put("fund_id", zenmetec.getId())
                                .put("status", responseCode)
                                .put("source", source));
                        TopNoticeHelper.showNotice(getActivityContext(),
                                getString(ResourceIds2.pay_for_other_failed));
                    }

                    public void onResult(com.google.gson.JsonElement response) {
                        finishLoading();
                        if (isFinishing()) return;
                        Analytics.capture("payforother_registered", Analytics.newProperties()
                                .put("fund_id", zenmetec.getId())
                                .put("amount", expected)
                                .put("source", source));
                        // Adds a local operation entry for this fund before the screen closes.
                        DataManager.getInstance().getPreferences()
                                .insertOperation(new BoxOperation(zenmetec));
                        AppUtils.showSuccessToast(getActivityContext(),
                                getString(ResourceIds2.pay_for_other_registered));
                        // RESULT_OK tells the caller that the cash-in was recorded, and finish
                        // ends the flow.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onPaymentStateChanged() {
        // The hint switches between wallet and gateway wording each time the payment state
        // changes.
        setErrorText(getString(isToggleChecked()
                ? ResourceIds2.pay_for_other_wallet_hint : ResourceIds2.pay_for_other_gateway_hint));
    }

    /** تغییر مبلغ، صورتحساب را دوباره می‌سازد. */
    private void onAmountChanged(long amount) {
        // Amount edits made before the payee arrives are dropped; after that, each change sends a
        // new init-pay request for the new amount.
        if (payee == null) return;
        requestInitPay(amount);
    }

    /** اطلاعات مشارکت مقصد را می‌خواند و سپس صورتحساب سهم پرداخت‌نشده‌ی او را می‌سازد. */
    private void loadPayee() {
        // Any request failure is shown as a link failure that carries the server's response code.
        startLoading();
        ZenmetecApi.getPoolshipGrant(zenmetec.getId(), payForPsId,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onResult((JsonObject) response);
                    }

                    @Override
                    public void onFailure(Throwable t, int responseCode) {
                        super.onFailure(t, responseCode);
                        finishLoading();
                        if (isFinishing()) return;
                        showLinkFailure(responseCode);
                    }

                    public void onResult(JsonObject json) {
                        finishLoading();
                        if (isFinishing()) return;
                        // When Payee.of returns null, the body is treated as a link failure with
                        // status 200. Because that status is not 0, the user sees the link-invalid
                        // message rather than the generic error.
                        final PayForOther.Payee found = PayForOther.Payee.of(json);
                        if (found == null) {
                            // پاسخ نامعتبر مثل شکست لینک گزارش می‌شود.
                            showLinkFailure(200);
                            return;
                        }
                        payee = found;
                        // The title changes to include the payee's name only when the response
                        // provides one; otherwise the generic title stays.
                        if (found.name != null) {
                            getToolbar().setTitle(getString(
                                    ResourceIds2.pay_for_other_title_with_name, found.name));
                        }
                        // The first invoice is always built for the payee's full unpaid portion.
                        requestInitPay(found.unpaidPortion);
                    }
                });
    }

    /** مجوز ثبت دستی واریز را بر اساس نقش کاربر در صندوق و پاسخ سرور تعیین می‌کند. */
    private void loadCashinPermission() {
        // The role is read before the request, and a fund without membership data gives a null
        // role.
        final String role = zenmetec.getMembership() == null
                ? null : zenmetec.getMembership().getRole();
        ZenmetecApi.getZenmetecDetails(zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onResult((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);
                // On failure, canRecordCashin is still called, with null in place of the details,
                // so the decision is left to the role alone. The loading state is not touched
                // here, so this request never hides loadPayee's spinner.
                canRecordCashin = PayForOther.canRecordCashin(null, role);
                if (!isFinishing()) {
                    refreshActionButtons();
                }
            }

            public void onResult(JsonObject json) {
                canRecordCashin = PayForOther.canRecordCashin(json, role);
                if (!isFinishing()) {
                    refreshActionButtons();
                }
            }
        });
    }

    /** صورتحساب (init-pay) را برای مبلغ داده‌شده می‌سازد. */
    private void requestInitPay(long amount) {
        // Builds a one-item request for the target membership: type "psp", cash-in type "cnp" and
        // paid object 0.
        startLoading();
        final ArrayList<InitPay> paymentItem = new ArrayList<>();
        final InitPay pay = new InitPay();
        pay.setId(payForPsId);
        pay.setType("psp");
        pay.setAmount(amount);
        pay.setCashinType("cnp");
        pay.setPaidObjId(0);
        paymentItem.add(pay);
        BoxApi.payTransactions(paymentItem, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onResult((InitPayResponse) response);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);
                finishLoading();
                if (isFinishing()) return;
                // A 404 means the target cannot be paid and is shown as an invalid link. Other
                // errors show an HTTP toast and refresh the buttons using the previous invoice, if
                // one exists.
                if (responseCode == 404) {
                    showLinkFailure(responseCode);
                } else {
                    AppUtils.showHttpErrorToast(getActivityContext(), t, responseCode);
                    refreshActionButtons();
                }
            }

            public void onResult(InitPayResponse response) {
                finishLoading();
                if (isFinishing()) return;
                // A null body keeps whatever invoice was applied before and only shows a failure
                // notice.
                if (response == null) {
                    TopNoticeHelper.showNotice(getActivityContext(),
                            getString(ResourceIds2.pay_for_other_failed));
                    return;
                }
                applyInitPayResponse(response);
            }
        });
    }

    /**
     * اعمال خروجی «صورتحساب».
     * در حالت ثبت دستی، کلید کیف‌پول، درگاه و دکمه‌ی پرداخت پنهان می‌شوند؛ وگرنه درگاه‌ها نمایش داده می‌شوند.
     */
    private void applyInitPayResponse(InitPayResponse response) {
        // The invoice is stored first so that getFirstReceiver and refreshActionButtons see it.
        // The server's wallet balance then replaces the cached balance before the balance text is
        // redrawn.
        initPayResponse = response;
        setAmount(response.getAmount());
        setExtraAmount(response.getCommission());
        ModelManager.getInstance().setBalance(response.getWalletBalance());
        updateBalanceText();
        final boolean recordMode = response.isRecordMode();
        // In record mode the toggle, gateway picker and pay button are all hidden, matching the
        // record-mode guard in onPayRequested.
        if (recordMode) {
            forceHideToggle();
            forceHideGatewayView();
            forceHidePayButton();
        } else {
            setGateways(response.getGateWays());
        }
        bindRecordBox(response, recordMode);
        refreshActionButtons();
        logOpenedFromLink(response);
    }

    /**
     * کارت ثبت دستی را در حالت ثبت با اطلاعات اولین RecordBox پر می‌کند
     * ({@link EasyPaymentItem.ManualPayment}: شماره‌ی ارسال‌کننده + برچسب دریافت‌کننده).
     */
    private void bindRecordBox(InitPayResponse response, boolean recordMode) {
        // setPanelVisible returns the panel view, which is filled only in record mode.
        final View payBox = setPanelVisible(recordMode);
        if (!recordMode) return;
        payBox.setBackgroundResource(DrawableIds.record_box_background);
        // Only the first record box is used; an empty list passes nulls for the box name, reason,
        // phone and manual payment.
        InitPayResponse.RecordBox recordBox = response.getRecordBoxes().isEmpty()
                ? null : response.getRecordBoxes().get(0);
        final EasyPaymentItem.ManualPayment manualPayment = recordBox == null
                ? null : recordBox.getManualPayment();
        final String senderNumber = manualPayment == null ? null : manualPayment.getPhone();
        final String receiverLabel = recordBox == null ? null : recordBox.getBoxName();
        final String amount = recordBox == null ? null : recordBox.getReason();
        PayablesAdapter.bindManualPayment(getActivityContext(), payBox, receiverLabel,
                manualPayment, senderNumber, amount, getAmount(),
                isPayerAllowed(senderNumber), "pay_for_other", true);
    }

    /** اولین دریافت‌کننده‌ی صورتحساب یا {@code null}. */
    private InitPayResponse.InitPayResponseReceiver getFirstReceiver() {
        // Returns null when there is no invoice, or when its receiver list is null or empty.
        return initPayResponse == null || initPayResponse.getReceivers() == null
                || initPayResponse.getReceivers().isEmpty()
                ? null : initPayResponse.getReceivers().get(0);
    }

    /** صاحب/مدیر صندوق، یا کاربری که شماره‌اش با شماره‌ی ارسال‌کننده یکی است. */
    private boolean isPayerAllowed(String senderNumber) {
        // Owners and managers pass without any phone check. Everyone else passes only when the
        // logged-in user's phone matches the sender number, and with no user the result is false.
        if (zenmetec.getMembership() != null
                && zenmetec.getMembership().isRoleOwnerOrManager()) {
            return true;
        }
        final User user = ModelManager.getInstance().getUser();
        return user != null && PayablesAdapter.samePhone(user.getPhoneNumber(), senderNumber);
    }

    /** پرداخت کامل از کیف‌پول بدون درگاه. */
    private void payFromWallet() {
        final InitPayResponse.InitPayResponseReceiver receiver = getFirstReceiver();
        // Expected cost is amount plus commission, for example 100000 + 2000 = 102000. With a
        // captured balance of 150000, success leaves 48000 locally; with 90000 the max clamps it
        // to 0. Only the amount itself is sent to the server.
        final long expected = getAmount() + getExtraAmount();
        final long balance = ModelManager.getInstance().getBalance();
        // The destination string comes from the first receiver's destination, or null when there
        // is none, combined with the fund's isWorried flag.
        final String briretoPool = PayForOther.destination(
                receiver == null ? null : receiver.getDestination(),
                zenmetec.isWorried());
        // فقط شناسه‌ی معتبر دریافت‌کننده جایگزین مشارکت مقصد می‌شود.
        final int destinationId = receiver != null && receiver.getId() > 0
                ? receiver.getId() : payForPsId;
        // Stops here without sending when beginSubmit returns false.
        if (!beginSubmit(false)) return;
        ZenmetecApi.sendTransaction(zenmetec.getId(), destinationId,
                getAmount(), briretoPool, new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onResult((com.google.gson.JsonElement) response);
                    }

                    @Override
                    public void onFailure(Throwable t, int responseCode) {
                        super.onFailure(t, responseCode);
                        finishLoading();
                        if (isFinishing()) return;
                        Analytics.capture("payment_wallet_failed", Analytics.newProperties()
                                .put("entry", "pay_for_other")
                                .put("status", responseCode));
                        // A 423 response shows the wallet-locked message; any other failure shows
                        // the general wallet failure message.
                        TopNoticeHelper.showNotice(getActivityContext(),
                                getString(responseCode == 423
                                        ? ResourceIds2.wallet_payment_locked
                                        : ResourceIds2.wallet_payment_failed));
                    }

                    public void onResult(com.google.gson.JsonElement response) {
                        finishLoading();
                        if (isFinishing()) return;
                        Analytics.capture("payment_wallet_paid", Analytics.newProperties()
                                .put("entry", "pay_for_other")
                                .put("amount", getAmount())
                                .put("zenmetec_id", zenmetec.getId()));
                        // مانده‌ی کیف‌پول به‌صورت محلی کم می‌شود.
                        ModelManager.getInstance().setBalance(
                                Math.max(0L, balance - expected));
                        DataManager.getInstance().getPreferences()
                                .insertOperation(new BoxOperation(zenmetec));
                        // Opens the fund detail screen with a success notice, then closes this
                        // screen with RESULT_OK.
                        IntentNavigator.openZenmetecDetailWithNotice(getActivityContext(),
                                zenmetec.getId(), getString(ResourceIds2.pay_for_other_wallet_paid));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }


    /** دکمه‌های ثبت فقط با مجوز ثبت، صورتحساب و سهم پرداخت‌نشده‌ی مثبت نمایش داده می‌شوند. */
    private void refreshActionButtons() {
        // Boolean.TRUE.equals treats a permission that has not arrived yet (null) as no
        // permission.
        if (Boolean.TRUE.equals(canRecordCashin) && initPayResponse != null
                && payee != null && payee.unpaidPortion > 0) {
            // The record button's style follows whether the invoice is in record mode.
            styleRecordButton(initPayResponse.isRecordMode());
            enableRecordButtons();
        } else {
            forceHideRecordButtons();
        }
    }

    /** لاگ یک‌باره‌ی باز شدن فرم از مسیر لینک صندوق. */
    private void logOpenedFromLink(InitPayResponse response) {
        // The flag is set before capturing, so a later showLinkFailure cannot log a second open
        // event.
        if (linkOpenLogged) return;
        linkOpenLogged = true;
        Analytics.capture("pay_for_other_opened_from_link", Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("found", Boolean.TRUE)
                .put("pay_mode", response.getPayMode())
                .put("has_wallet", response.getWalletBalance() > 0)
                .put("source", source));
    }

    /** شکست لینک؛ رویداد باز شدن فرم فقط یک‌بار ثبت می‌شود. */
    private void showLinkFailure(int status) {
        if (!linkOpenLogged) {
            linkOpenLogged = true;
            Analytics.capture("pay_for_other_opened_from_link", Analytics.newProperties()
                    .put("fund_id", zenmetec.getId())
                    .put("found", Boolean.FALSE)
                    .put("status", status)
                    .put("source", source));
        }
        // Status 0 shows the generic error; any other status, including 200 and 404, shows the
        // link-invalid message.
        showStatusMessage(getString(status == 0
                ? ResourceIds2.error_generic : ResourceIds2.pay_for_other_link_invalid));
    }

    @Override
    protected Analytics.EventProperties buildAnalyticsEvent() {
        // With no selected gateway, the event carries a null gateway, and is_wallet repeats the
        // walletCovers test used by onPayRequested.
        final GateWay gateWay = resolveGateway();
        return Analytics.newProperties()
                .put("flow_type", "pay_for_other")
                .put("amount", getAmount())
                .put("commission", getExtraAmount())
                .put("zenmetec_id", zenmetec.getId())
                .put("gateway", gateWay == null ? null : gateWay.getUniqueCode())
                .put("is_wallet", PayForOther.walletCovers(isToggleChecked(),
                        ModelManager.getInstance().getBalance(),
                        getAmount(), getExtraAmount()));
    }
}
