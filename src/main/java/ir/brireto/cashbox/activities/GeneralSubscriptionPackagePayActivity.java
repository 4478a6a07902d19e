/*
 * Runs the purchase of a one-month or three-month service package for one box, picked from the
 * intent as a Zenmetec or a Cashbox, with an optional discount voucher and optional wallet use.
 * onCreate resolves the box, builds the views, then asks the server for wallet balance, gateways
 * and the package price. Every price fetch stamps a request counter, so only the latest reply sets
 * price and priceLoaded. The pay button calls submitPayment, which either places a wallet order or
 * starts an easy payment through a gateway. Two inner callbacks handle those replies and release
 * the button lock that submitPayment took.
 */
package ir.brireto.cashbox.activities;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.activity.BaseActivity;
import app.adapters.GatewaySelectAdapter;
import analytics.Analytics;
import app.analytics.PaymentFlow;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;
import app.databinding.FormLayoutBinding;
import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds2;
import res.StringIds;
import app.ui.CooldownButtonController;
import app.ui.TopNoticeHelper;
import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;

import app.network2.DataManager;
import app.network2.ModelManager;


import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItemOrderBody;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.Order;
import ir.brireto.cashbox.models.Voucher;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;
import ir.brireto.cashbox.models.servicePackage.BoxServicePackage;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;
import ir.brireto.cashbox.models.servicePackage.ServicePackageBody;

import java.util.ArrayList;

/**
 * Shared state between views, network callbacks and submitPayment is price, priceLoaded, voucher,
 * threeMonthPlan and the wallet switch, all read and written on the UI thread through the
 * callbacks.
 */
public class GeneralSubscriptionPackagePayActivity extends BaseActivity {

    private FormLayoutBinding binding;
    private GatewaySelectAdapter gatewayAdapter;

    /**
     * Set once in onCreate; if no box is found the activity finishes before setupViews, so every
     * later method assumes it is non-null.
     */
    private Box box = null;
    /**
     * Voucher currently applied; null means full price. It is cleared by any edit to the code
     * field while the feedback text is visible, and by every rejected lookup.
     */
    private Voucher voucher = null;
    /**
     * Wraps the pay button: submitPayment takes its lock with tryLock, and each reply path calls
     * release so the button works again.
     */
    private CooldownButtonController loadingDialog;
    /**
     * Price quoted by the server for the selected plan, written only by handleServicePackage; it
     * stays at 0 until the first successful reply.
     */
    private int price;
    /**
     * Incremented by each fetchPackagePrice call and captured by its callback. A reply whose
     * captured id no longer matches is dropped, so a late answer for the three-month plan cannot
     * overwrite the monthly price chosen afterwards.
     */
    private int priceRequestId;
    /**
     * False from the start of a price fetch until a matching success, so submitPayment never pays
     * with a price from the other plan.
     */
    private boolean priceLoaded;
    /**
     * Local package record with primary key 1, whose per-box monthly and three-month amounts drive
     * the plan labels and free detection; buildPaymentRequestBody also sends package 1.
     */
    private ServicePackage servicePackage = ModelManager.getInstance().getServicePackageByPk(1);

    // Amount still due after spending the wallet balance, when the wallet is selected.
    public long calculateRemainingAfterWallet(long amount) {
        long walletBalance = binding.enableSwitch.isChecked() ? ModelManager.getInstance().getBalance() : 0;
        return Math.max(amount - walletBalance, 0);
    }

    /**
     * Logs one of two analytics events according to the selected plan, then finishes; the two back
     * buttons in the layout call it directly.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!threeMonthPlan){
                Analytics.track("qbugh");
            } else if (threeMonthPlan){
                Analytics.track("gmuzg");
            }
            finish();
        }
    };
    /**
     * Defaults to the three-month plan; setupViews also clicks the three-month card, which sets it
     * to true again and fetches that price.
     */
    private boolean threeMonthPlan = true;

    /**
     * With a voucher, free means the voucher brings the server price to 0. Without one, it checks
     * the local package amount for the selected plan, not the server price.
     */
    private boolean isFree() {
        if (voucher != null) {
            return voucher.calculatePayableAmount(price) == 0;
        }
        return (threeMonthPlan && servicePackage.getAmountIn3Month(box) == 0)||(!threeMonthPlan && servicePackage.getAmountInMonth(box) == 0);

    }

    /**
     * Reached when an easy payment reports that the wallet paid in full. Zenmetec boxes get the
     * message on their detail screen; other boxes show a toast and open the cashbox detail screen.
     */
    private void onPurchaseSucceeded() {
        String message = getString(ResourceIds2.purchaseSuccessMessage);

        // A zenmetec screen receives the message to show. For other boxes, the message is shown
        // here before the cashbox opens.
        if (box instanceof Zenmetec) {
            IntentNavigator.openZenmetecDetailWithNotice(getActivityContext(), box.getId(), message);
        } else {
            AppUtils.showSuccessToast(getApplicationContext(), message);
            IntentNavigator.openCashboxDetail(getActivityContext(), box.getId(), false);
        }

        finish();
    }

    /**
     * Builds the flow data handed to the gateway page, with the default gateway, amount, box and
     * month count 3 or 1. A Cashbox gets only a cashbox_id property; other boxes get amount,
     * use_wallet (the isChecked argument) and has_discount.
     */
    private PaymentFlow.FlowBuilder createPaymentParams(String paymentMethod, int finalAmount, boolean isChecked) {
        String defaultGatewayCode = ModelManager.getInstance().getDefaultGatewayCode();

        PaymentFlow.FlowBuilder paymentFlow = new PaymentFlow.FlowBuilder(paymentMethod)
                .setGateway(defaultGatewayCode)
                .setAmount(finalAmount)
                .setBox(box.getId())
                .putProperty("month_count", threeMonthPlan ? 3 : 1);

        if (box instanceof Cashbox)
            return paymentFlow.putProperty("cashbox_id", box.getId());

        return paymentFlow.putProperty("amount", finalAmount)
                .putProperty("use_wallet", isChecked)
                .putProperty("has_discount", !(voucher == null));
    }

    private void fetchPackagePrice(){
        showPriceLoading();
        // Pre-increment, then capture: the callback compares this copy against the field when the
        // reply arrives.
        final int requestId = ++priceRequestId;
        // Cleared before the request so a tap on pay during the fetch triggers a refetch instead
        // of paying the old price.
        priceLoaded = false;
        ServicePackageBody servicePackageBody = new ServicePackageBody();
        servicePackageBody.setBox_id(box.getId());
        // The server is told "mnp" for a zenmetec and "csb" for any other box.
        // buildPaymentRequestBody uses the same codes.
        servicePackageBody.setBox_type((box instanceof Zenmetec ? "mnp" : "csb"));
        servicePackageBody.setMonth_count((threeMonthPlan ? 3 : 1));
        BoxApi.requestServicePackage(servicePackageBody, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Stale reply for a plan no longer selected; the newer request owns the spinner
                // and the price.
                if (requestId != priceRequestId) {
                    return;
                }
                BoxServicePackage packages = (BoxServicePackage) response;
                handleServicePackage(packages);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                // On failure, price is not marked as loaded, so payment waits for a successful request.
                super.onFailure(error, code);
                // Stale failures are ignored too, so they neither hide the newer request's spinner
                // nor show an error toast.
                if (requestId != priceRequestId) {
                    return;
                }
                hidePriceLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), error, code);
            }

            // Hides the spinner, stores the server amount, marks the price loaded, and writes it,
            // comma-formatted, into both price labels.
            public void handleServicePackage(BoxServicePackage data){
                hidePriceLoading();
                price = data.getAmount();
                priceLoaded = true;
                binding.balanceText.setText(getString(ResourceIds2.priceFormat, NumberFormatUtils.formatWithCommas(data.getAmount())));
                binding.noteText.setText(getString(ResourceIds2.priceFormat, NumberFormatUtils.formatWithCommas(data.getAmount())));
            }
        });
    }

    /**
     * 100 ms scale animation; the plan card handlers scale the tapped card to 1.1 and reset the
     * other to 1.0.
     */
    private void animateScale(View view, float scale) {
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(100);

    }

    /**
     * Sends one InitPay entry for the current user with amount 0 and then stores the returned
     * gateways and wallet balance in ModelManager. calculateRemainingAfterWallet and the shortfall
     * texts read that stored balance.
     */
    private void fetchWalletAndGateways() {
        showWalletLoading();
        ArrayList<InitPay> body = new ArrayList<>();
        InitPay i = new InitPay();
        i.setId(ModelManager.getInstance().getUser().getId());
        i.setAmount(0);
        i.setCashinType("hwt");
        i.setType("mbr");
        body.add(i);
        BoxApi.payTransactions(body, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                InitPayResponse initPayResponse = (InitPayResponse) response;
                handleInitPay(initPayResponse);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                AppUtils.showHttpErrorToast(getActivityContext(), error, code);
                // Despite its name, showWalletError just hides the spinner and shows the content
                // group, so the screen becomes usable after a failure.
                showWalletError();
            }

            public void handleInitPay(InitPayResponse initPayResponse){
                ModelManager.getInstance().updateGateways(initPayResponse.getGateWays());
                ModelManager.getInstance().setBalance(initPayResponse.getWalletBalance());
                // The gateway list changed, so the adapter's previous selection is reset before
                // the content is shown.
                gatewayAdapter.resetSelection();
                showWalletError();
            }
        });
    }

    /**
     * The paymentVoucher argument supplies only the code sent by placeOrder; amounts are computed
     * from the voucher field.
     */
    private void submitPayment(Voucher paymentVoucher) {
        // Without a loaded price this only starts a fetch and returns; the user has to tap pay
        // again after the price appears.
        if (!priceLoaded) {
            fetchPackagePrice();
            return;
        }
        boolean useWallet = binding.enableSwitch.isChecked();
        // The inverse of the switch is what both callbacks receive as paidFromWallet, and
        // handleOrder treats false as a finished wallet order.
        boolean isChecked = !useWallet;
        int amount = price;
        if (voucher != null) {
            amount = voucher.calculatePayableAmount(amount);
        }
        // Because the wallet counts only when the switch is on, this is true with the switch off
        // only when the amount is 0.
        boolean walletIsFullyEnough = calculateRemainingAfterWallet(amount) == 0;
        boolean hasWalletEnough = useWallet && walletIsFullyEnough;
        // Picks the busy label: the free text first, then the wallet text when the switch is on
        // and covers the amount, otherwise the gateway text.
        loadingDialog.setTexts(binding.endButton.getText(), getString(isFree() ? ResourceIds2.freeSubmittingText : (hasWalletEnough ? ResourceIds2.walletSubmittingText : ResourceIds2.gatewaySubmittingText)));
        // Fails while a previous submission still holds the lock, which blocks double taps and a
        // second confirm.
        if (!loadingDialog.tryLock(true)) {
            return;
        }



        Analytics.logEvent("subscription_purchase_initiated",
                Analytics.params()
                        .put("amount", amount)
                        .put("full_price", price)
                        .put("has_discount", voucher != null)
                        .put("method", useWallet ? "wallet" : "gateway")
        );

        // Replaces a previous pay-button step at the end of the funnel, so repeated taps record
        // one step, for example [..., "gatewayButton"] becomes [..., "walletButton"].
        if ("gatewayButton".equals(Analytics.getInstance().getFunnel().getLast()) || "walletButton".equals(Analytics.getInstance().getFunnel().getLast())) {
            Analytics.getInstance().getFunnel().removeLast();
        }
        Analytics.getInstance().getFunnel().add(useWallet ? "walletButton" : "gatewayButton");

        Analytics.getInstance().logStep((useWallet ? "wallet_payment_pricing" : "gateway_payment_pricing"), "pricing");
        String paymentMethod = box instanceof Cashbox ? "cashbox_subscription" : PaymentFlow.gatewayForActivity(getActivityContext());
        ApiClient.BaseCallback callback = new EasyPaymentResponsePaymentGatewayCallback(paymentMethod, isChecked, amount);
        ApiClient.BaseCallback walletEasyPaymentOrder = new EasyPaymentOrderResponseCallback(isChecked, paymentMethod, amount);
        String code = (paymentVoucher != null ? paymentVoucher.getCode() : null);
        // Three paths: switch off sends a gateway payment without wallet; switch on with enough
        // balance places a wallet order for 3 or 1 months with the voucher code; switch on with a
        // shortfall sends a gateway payment flagged to use the wallet. A free plan turns the
        // switch on, so with a remaining amount of 0 it takes the order path.
        if (!useWallet) {
            CashboxApi2.initiateEasyPayment(paymentMethod, buildPaymentRequestBody(false), callback);
        } else if (walletIsFullyEnough) {
            BoxApi.placeOrder(box, 1, (threeMonthPlan ? 3 : 1), null, code, walletEasyPaymentOrder);
        } else {
            CashboxApi2.initiateEasyPayment(paymentMethod, buildPaymentRequestBody(true), callback);
        }

        // Recorded for the box as soon as the request is sent, on every path, before any reply.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
    }

    /**
     * Turning the switch on makes a zero amount take the wallet order path in submitPayment; the
     * summary and gateway list are hidden because no gateway is needed.
     */
    private void showFreeCheckout() {
        binding.enableSwitch.setChecked(true);
        binding.summaryLayout.setVisibility(View.GONE);
        loadingDialog.setIdleText(getString(ResourceIds2.freeCheckoutButtonText));
        binding.itemList.setVisibility(View.GONE);
    }

    /**
     * Selected cards get the selected background and a check icon; unselected cards get the plain
     * background and no icon.
     */
    private void updatePlanCardStyle(ImageView view, boolean isYear){
        view.setBackground(isYear ? ContextCompat.getDrawable(getApplicationContext(), DrawableIds.planSelectedBackground) : ContextCompat.getDrawable(getApplicationContext(), DrawableIds.planUnselectedBackground));
        view.setImageDrawable(isYear ? ContextCompat.getDrawable(getApplicationContext(), DrawableIds.planCheckIcon) : null);
    }

    /**
     * Switch off by default, so a paid plan goes to a gateway unless the user turns the wallet on.
     */
    private void showPaidCheckout() {
        binding.enableSwitch.setChecked(false);
        binding.summaryLayout.setVisibility(View.VISIBLE);
        loadingDialog.setIdleText(getString(ResourceIds2.paidCheckoutButtonText));
        binding.itemList.setVisibility(View.VISIBLE);
    }

    /**
     * The plan labels come from the local package amounts; only balanceText and noteText show the
     * server price.
     */
    private void updatePriceLabels() {
        binding.rateText.setText(getString(box instanceof Cashbox ? ResourceIds2.cashboxPlanTitle : ResourceIds2.zenmetecPlanTitle));
        binding.rateText.setSelected(true);

        binding.statusText.setText(getString(ResourceIds2.priceFormat, NumberFormatUtils.formatWithCommas(servicePackage.getAmountInMonth(box))));
        binding.countText.setText(getString(ResourceIds2.priceFormat, NumberFormatUtils.formatWithCommas(servicePackage.getAmountIn3Month(box))));
    }

    /**
     * The switch listener is attached after the first showFreeCheckout call, so that initial
     * setChecked shows no shortfall text. loadingDialog must already exist here, because
     * showFreeCheckout sets its idle text.
     */
    private void setupViews() {
        binding.bankText.setText(String.format(getString(ResourceIds2.walletBalanceFormat),
                NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance())));
        // Shows the support phone from the server extras in local digit form; tapping it dials
        // support.
        binding.totalText.setText(PersianTextHelper.toLocalPhone((String) ModelManager.getInstance().getExtras().get("contact_support_tel")));


            gatewayAdapter = new GatewaySelectAdapter(getActivityContext());
            binding.itemList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.itemList.setLayoutManager(layoutManager);
            binding.itemList.setAdapter(gatewayAdapter);

        updatePriceLabels();

        // Free checkout for the initially selected plan, judged by local amounts before any server
        // price is known.
        if ((threeMonthPlan && servicePackage.getAmountIn3Month(box) == 0) || (!threeMonthPlan && servicePackage.getAmountInMonth(box) == 0)) {
            showFreeCheckout();
        }
        // When both plans are free, the voucher UI is hidden, since a discount cannot lower a zero
        // price.
        if (servicePackage.getAmountIn3Month(box) == 0 && servicePackage.getAmountInMonth(box) == 0) {
            binding.codeText.setVisibility(View.GONE);
            binding.panelLayout.setVisibility(View.GONE);
            binding.feeText.setVisibility(View.GONE);
        }

        // The keyboard Done action applies the code through the same click handler as the apply
        // button.
        binding.inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.hintText.callOnClick();
                return true;
            }
            return false;
        });

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A visible feedback text means a voucher lookup already answered, so editing the
                // code invalidates that voucher.
                if (binding.feeText.getVisibility() == View.VISIBLE) {
                    binding.feeText.setVisibility(View.GONE);
                    voucher = null;
                }

                // Empty field shows iconFive; any text shows the apply button instead.
                if (s.length() == 0) {
                    binding.iconFive.setVisibility(View.VISIBLE);
                    binding.hintText.setVisibility(View.GONE);
                } else {
                    binding.iconFive.setVisibility(View.GONE);
                    binding.hintText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On turning the wallet on, shows the shortfall when the balance does not cover
                // the amount. Example: price 50000, balance 30000 shows 30000 and 20000; a zero
                // amount shows nothing.
                if (isChecked) {
                    int amount = price;
                    if (voucher != null)
                        amount = voucher.calculatePayableAmount(amount);

                    if (calculateRemainingAfterWallet(amount) != 0) {
                        binding.nameText.setVisibility(View.VISIBLE);
                        binding.nameText.setText(getString(ResourceIds2.walletShortfallFormat, NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance()), NumberFormatUtils.formatWithCommas(amount - ModelManager.getInstance().getBalance())));
                    }
                } else
                    binding.nameText.setVisibility(View.GONE);
            }
        });
        binding.hintText.setOnClickListener(v -> applyVoucher());
        binding.totalText.setOnClickListener(v -> IntentNavigator.dialSupport(GeneralSubscriptionPackagePayActivity.this));
        // Three-month card: sets the plan, switches between free and paid checkout by the local
        // amount, refetches the server price, and restyles both cards.
        binding.footerLayout.setOnClickListener(v -> {
            threeMonthPlan = true;
            Analytics.getInstance().logStep("premyear_pricing", "pricing");
            if (servicePackage.getAmountIn3Month(box) == 0) {
                showFreeCheckout();
            } else {
                showPaidCheckout();
            }
            fetchPackagePrice();
            animateScale(v, 1.1f);
            animateScale(binding.headerLayout, 1.0f);
            updatePlanCardStyle(binding.iconFour, true);
            updatePlanCardStyle(binding.iconThree, false);
        });
        // Monthly card, mirroring the three-month card handler with the plan set to one month.
        binding.headerLayout.setOnClickListener(v -> {
            threeMonthPlan = false;
            Analytics.getInstance().logStep("premmonth_pricing", "pricing");
            if (servicePackage.getAmountInMonth(box) == 0) {
                showFreeCheckout();
            } else {
                showPaidCheckout();
            }
            fetchPackagePrice();
            animateScale(v, 1.1f);
            animateScale(binding.footerLayout, 1.0f);
            updatePlanCardStyle(binding.iconThree, true);
            updatePlanCardStyle(binding.iconFour, false);
        });
        binding.iconTwo.setOnClickListener(v -> backCallback.handleOnBackPressed());
        binding.startButton.setOnClickListener(v -> backCallback.handleOnBackPressed());

        // Paid plans need confirmation in a dialog before submitPayment; free plans submit
        // directly.
        binding.endButton.setOnClickListener(
                v -> {
                    if (!isFree()) {
                        MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                        dialog.show();
                        dialog.setMessageText(getString(ResourceIds2.confirmPaymentMessage));
                        dialog.setActionText(getString(ResourceIds2.confirmActionText));
                        dialog.setTitleText(getString(ResourceIds2.confirmTitle));
                        dialog.setActionClickListener(v1 -> {
                            submitPayment(voucher);
                            dialog.dismiss();
                        });
                    } else {
                        submitPayment(voucher);
                    }
                }
        );
        binding.footerLayout.setVisibility(View.VISIBLE);
        // Selects the three-month plan on start, which also starts a price fetch; the counter
        // keeps the later of this one and the one in onCreate.
        binding.footerLayout.performClick();

    }

    /**
     * Swaps the price spinners for the two price labels; INVISIBLE in showPriceLoading keeps their
     * space so the layout does not jump.
     */
    protected void hidePriceLoading(){
        binding.balanceText.setVisibility(View.VISIBLE);
        binding.noteText.setVisibility(View.VISIBLE);
        binding.priceProgress.setVisibility(View.GONE);
        binding.progressSpinner.setVisibility(View.GONE);
    }

    private void showPriceLoading(){
        binding.balanceText.setVisibility(View.INVISIBLE);
        binding.noteText.setVisibility(View.INVISIBLE);
        binding.priceProgress.setVisibility(View.VISIBLE);
        binding.progressSpinner.setVisibility(View.VISIBLE);
    }

    private void showWalletLoading(){
        binding.loadingSpinner.setVisibility(View.VISIBLE);
        binding.contentGroup.setVisibility(View.GONE);
    }

    /**
     * Calls showWalletLoading and then overrides both views, so the net effect is spinner gone and
     * content visible.
     */
    protected void showWalletError(){
        showWalletLoading();
        binding.loadingSpinner.setVisibility(View.GONE);
        binding.contentGroup.setVisibility(View.VISIBLE);
    }

    /**
     * This local LoadingDialog shadows the button controller field. An empty code clears the
     * voucher without a request.
     */
    private void applyVoucher() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
        loadingDialog.show();
        String code = binding.inputField.getText().toString();
        if (code.isEmpty()) {
            voucher = null;
            loadingDialog.dismiss();
        } else {
            Analytics.track("jkwmr");
            BoxApi.getVoucher(code, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The local variable shadows the field; only handleVoucher assigns the field.
                    Voucher voucher = (Voucher) data;
                    handleVoucher(voucher);
                }

                @Override
                public void onFailure(Throwable error, int code) {
                    super.onFailure(error, code);
                    loadingDialog.dismiss();
                    if (code == 406) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountAlreadyUsed);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    } else if(code == 404) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountNotFound);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    } else if(code == 403) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                       if(error.getMessage() != null && error.getMessage().contains("already used")) {
                           binding.feeText.setText(ResourceIds2.discountAlreadyUsed);
                       }else
                        binding.feeText.setText(ResourceIds2.discountNotAllowed);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    }
                }

                // An active, unexpired voucher is applied, and the plan cards, code field and
                // apply button are disabled so plan and discount cannot change under it. Otherwise
                // already used is checked first, then inactive, then expired, and the voucher is
                // cleared with a matching message.
                public void handleVoucher(Voucher data){
                    if (data.isActive() && !data.isExpired()) {
                        voucher = data;
                        int amount = price;
                        // The discounted price and the discount amount are both computed from the
                        // current server price.
                        binding.noteText.setText(String.format(getString(ResourceIds2.discountedPriceFormat), NumberFormatUtils.formatWithCommas(voucher.calculatePayableAmount(amount))));
                        binding.footerLayout.setEnabled(false);
                        binding.headerLayout.setEnabled(false);
                        binding.inputField.setEnabled(false);
                        binding.inputField.setClickable(false);
                        binding.panelLayout.setBackgroundResource(DrawableIds.discountAppliedBackground);
                        binding.hintText.setEnabled(false);
                        binding.hintText.setClickable(false);
                        binding.hintText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpG));
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(String.format(getActivityContext().getString(ResourceIds2.discountAmountFormat), NumberFormatUtils.formatWithCommas(voucher.calculateDiscountAmount(amount))));
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringLoF));
                        binding.iconFive.setVisibility(View.VISIBLE);
                        binding.hintText.setVisibility(View.GONE);
                        // Updates the shortfall text only when the wallet switch is on and the
                        // discounted amount is still not covered.
                        if (calculateRemainingAfterWallet(voucher.calculatePayableAmount(amount)) != 0 && binding.enableSwitch.isChecked()) {
                            binding.nameText.setText(getString(ResourceIds2.walletShortfallFormat, NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance()), NumberFormatUtils.formatWithCommas(voucher.calculatePayableAmount(amount) - ModelManager.getInstance().getBalance())));
                        }
                        // A discount that brings the amount to 0 switches to free checkout, which
                        // turns the wallet on.
                        if (isFree()) {
                            showFreeCheckout();
                        }
                    } else if (data.isAlreadyUsed()) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountAlreadyUsed);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    } else if (!data.isActive()) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountInactive);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    } else if (data.isExpired()) {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountExpired);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    }
                    else {
                        voucher = null;
                        binding.feeText.setVisibility(View.VISIBLE);
                        binding.feeText.setText(ResourceIds2.discountNotFound);
                        binding.feeText.setTextColor(ContextCompat.getColor(getActivityContext(), StringIds.stringUpP));
                    }
                    // Dismissed after every branch of the voucher check.
                    loadingDialog.dismiss();
                }
            });
        }
    }



    /**
     * Static handle to the live screen, set in onCreate after the box resolves and cleared in
     * finish and onDestroy.
     */
    private static GeneralSubscriptionPackagePayActivity currentInstance = null;

    public static GeneralSubscriptionPackagePayActivity getInstance() {
        return currentInstance;
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish so getInstance stops returning a finishing screen.
        currentInstance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FormLayoutBinding) DataBindingUtil.setContentView(this, LayoutIds.formLayout);
        applyAccentStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // EMPID is checked first, so an intent carrying both extras opens the zenmetec.
        if (getIntent().hasExtra("EMPID")) {
            // -1 is only the fallback id if the extra's value is not an int; the lookup result is
            // checked for null below.
            int boxId = getIntent().getIntExtra("EMPID", -1);
            box = ModelManager.getInstance().getZenmetecById(boxId);
        } else if (getIntent().hasExtra("ECBID")) {
            int boxId = getIntent().getIntExtra("ECBID", -1);
            box = ModelManager.getInstance().getCashboxById(boxId);
        }
        // An unknown id leaves box null; finishing here skips setupViews and the fetches, which
        // all read box.
        if (box == null) {
            finish();
            return;
        }

        currentInstance = this;
        loadingDialog = new CooldownButtonController(binding.endButton);
        setupViews();

        // After a one second delay, registers a listener that sets RESULT_OK and finishes on a
        // successful transaction. Unsuccessful ones are ignored and the screen stays open.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            setResultListener(data -> {
                ApiTransaction apiTransaction = (ApiTransaction) data;
                if (!apiTransaction.isSuccess()) {
                    return;
                }

                setResult(RESULT_OK);
                finish();

            });
        }, 1000);
        fetchWalletAndGateways();
        fetchPackagePrice();
    }

    @Override
    protected void onDestroy() {
        // Cancels the button controller only when the activity is really finishing, not on a
        // configuration change.
        if (loadingDialog != null && isFinishing()) {
            loadingDialog.cancel();
        }
        // Clears the static handle only if it still points here, so a newer instance created first
        // is kept.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the button controller's state when the screen returns to the foreground, for
        // example after the gateway page.
        if (loadingDialog != null) {
            loadingDialog.refresh();
        }
    }


    /**
     * Builds the easy payment body: default gateway, client type android, the wallet flag, and one
     * item for the box at the price after any voucher. The order part names package 1, the month
     * count and the code field text as typed.
     */
    private EasyPaymentRequestBody buildPaymentRequestBody(Boolean useWallet) {
        EasyPaymentRequestBody requestBody = new EasyPaymentRequestBody();

        EasyPaymentGateway gateway = new EasyPaymentGateway();
        gateway.setUniqueCode(ModelManager.getInstance().getDefaultGatewayCode());
        requestBody.setGateway(gateway);

        requestBody.setClientType("android");
        requestBody.setUseWallet(useWallet);

        int amount = price;
        if (voucher != null) {
            amount = voucher.calculatePayableAmount(amount);
        }

        EasyPaymentItemOrderBody order = new EasyPaymentItemOrderBody();
        order.setServicePackage(1);
        order.setMonthCount((threeMonthPlan ? 3 : 1));
        order.setDiscountCode(binding.inputField.getText().toString());

        ArrayList<EasyPaymentItemRequestBody> paymentItems = new ArrayList<>();

        EasyPaymentItemRequestBody item = new EasyPaymentItemRequestBody();
        item.setAmount(amount);
        // Same type codes as fetchPackagePrice; the item id is the current user's id and the
        // commission is 0.
        item.setItemType(box instanceof Zenmetec ? "mnp" : "csb");
        item.setBoxId(box.getId());
        item.setItemId(ModelManager.getInstance().getUser().getId());
        item.setCommission(0);
        item.setDescription(getString(ResourceIds2.subscriptionPaymentDescription));
        item.setOrder(order);

        paymentItems.add(item);
        requestBody.setPaymentItems(paymentItems);

        return requestBody;
    }


    /**
     * Handles the reply to placeOrder, which submitPayment uses only when the wallet switch is on,
     * so paidFromWallet arrives as false.
     */
    private class EasyPaymentOrderResponseCallback extends ApiClient.BaseCallback {
        private final boolean paidFromWallet;
        private final String entryPoint;
        private final int amount;
        private EasyPaymentOrderResponseCallback(boolean paidFromWallet, String entryPoint, int amount) {
            this.paidFromWallet = paidFromWallet;
            this.entryPoint = entryPoint;
            this.amount = amount;
        }

        @Override
        public void onSuccess(Object data) {
            Order order = (Order) data;
            handleOrder(order);
        }

        @Override
        public void onFailure(Throwable error, int code) {
            super.onFailure(error, code);


            // Two 400 messages about the discount map to their own texts; any other failure uses
            // the generic HTTP message. The button is released in all cases.
            if (code == 400 && error.getMessage() != null && error.getMessage().contains("discount already used")) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.discountAlreadyUsed));
            }else

            if (code == 400 && error.getMessage() != null && error.getMessage().contains("discount expired")) {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.discountExpired));
            } else {
                AppUtils.showHttpErrorToast(getActivityContext(), error, code);
            }
            loadingDialog.release();
        }

        /**
         * With paidFromWallet false the order is done: release the button, send the funnel, show
         * the result screen, subtract the amount from the stored balance (80000 minus 50000 leaves
         * 30000) and finish. Otherwise a pay URL opens the gateway, and the transaction is stored
         * by the callback passed to the gateway page.
         */
        public void handleOrder(Order order){
            ApiTransaction transaction = order.getTransaction();
            if (!paidFromWallet) {
                loadingDialog.release();

                Analytics.getInstance().getFunnel().sendTransactionFunnel(true);

                IntentNavigator.openPaymentResponseBoughtPackage(getActivityContext(), true,
                        transaction == null ? null : transaction.getTransactionCode(),
                        box, -1, transaction == null ? 0 : transaction.getAmount(), true);
                if (transaction != null) {
                    ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - transaction.getAmount());
                }
                finish();

                return;
            }
            if (transaction != null && transaction.getPayUrl() != null) {
                IntentNavigator.openPaymentGatewayChecked(getActivityContext(), transaction.getPayUrl(), createPaymentParams(entryPoint, amount, false), () -> {
                    DataManager.getInstance().getModelManager().addTransaction(transaction);
                });
            }
            loadingDialog.release();
        }
    }

    /**
     * Handles replies to initiateEasyPayment. Its constructor takes entry point, then flag, then
     * amount, unlike the other callback, and submitPayment passes them in that order.
     */
    private class EasyPaymentResponsePaymentGatewayCallback extends ApiClient.BaseCallback {
        private final String entryPoint;
        private final int amount;
        private final boolean paidFromWallet;
        private EasyPaymentResponsePaymentGatewayCallback(String entryPoint, boolean paidFromWallet, int amount) {
            this.entryPoint = entryPoint;
            this.paidFromWallet = paidFromWallet;
            this.amount = amount;
        }

        @Override
        public void onSuccess(Object data) {
            EasyPaymentResponse response = (EasyPaymentResponse) data;
            handleEasyPaymentResponse(response);
        }

        @Override
        public void onFailure(Throwable error, int code) {
            super.onFailure(error, code);
            loadingDialog.release();

            Analytics.logEvent("subscription_purchase_failed",
                    Analytics.params().put("status", code));

            // Cashbox errors go through ErrorMessageParser with the payment-failed text as
            // fallback; other boxes use the generic error message.
            TopNoticeHelper.showNotice(getActivityContext(), (box instanceof Cashbox ? ErrorMessageParser.getErrorMessage(getActivityContext(), error, code, ResourceIds2.paymentFailedMessage) : AppUtils.getErrorMessage(getActivityContext(), error)));
        }

        /**
         * A wallet-paid reply ends the purchase here. Otherwise a pay URL opens the gateway with
         * use_wallet set to !paidFromWallet, which is the switch state: switch on gives isChecked
         * false and use_wallet true.
         */
        private void handleEasyPaymentResponse(EasyPaymentResponse data){
            if (data != null && data.isPaidFromWallet()) {
                loadingDialog.release();
                Analytics.logEvent("payment_wallet_paid",
                        Analytics.params().put("entry", "subscription").put("amount", amount).put("box_id", box.getId()));
                onPurchaseSucceeded();
                return;
            }
            String payUrl = (data == null ? null : data.getPayUrl());
            if (payUrl != null) {
                IntentNavigator.openPaymentGatewayChecked(getActivityContext(), payUrl, createPaymentParams(entryPoint, amount, !paidFromWallet), null);
            }
            // Released before the notice so the button is usable even when no pay URL arrived.
            loadingDialog.release();
            if (payUrl == null) {
                TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.paymentFailedMessage));
            }
        }

    }
}
