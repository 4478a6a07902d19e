/*
 * Lets the user pay a member's share into a cashbox, or record a share paid outside the app.
 * onCreate looks up the cashbox in the ModelManager by the "ECBID" extra and resolves the payer,
 * member and item ids. bindCashboxInfo then works out the amount, and requestInitPay fetches the
 * commission, wallet balance and gateway list. The pay button goes through onPayRequested into
 * startPayment, which either sends an easy-payment request for the chosen gateway or pays from the
 * wallet; the record button runs startReceive. The paymentInProgress flag is shared by the wallet
 * and record calls, so a second tap is ignored until the server answers.
 */
package ir.brireto.cashbox.activities.cashbox.payment;

import app.res.ResourceIds2;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.VpnDetector;
import app.util.ErrorMessageParser;

import android.os.Bundle;

import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.ui.TopNoticeHelper;

import app.dialog.BoxOptionsDialog;
import app.dialog.ChoiceDialog;

import app.network2.ModelManager;
import app.analytics.PaymentFlow;
import analytics.Analytics;

public class CashboxPayActivity extends BasePaymentActivity {

    /**
     * Looked up once in onCreate. The other methods assume it is non-null, and onCreate ensures
     * this by finishing when the lookup fails.
     */
    private Cashbox cashbox;
    private int cashboxId;
    /**
     * itemId, payerId and memberId come either from the member that matches getEpmId() or from the
     * current user's membership. itemId goes into the payment item, payerId into the init-pay
     * request, and memberId into the wallet and transfer calls.
     */
    private int itemId;
    private int payerId;
    private int memberId;

    /**
     * Read from the "EPMA", "EPMSC" and "EPMRE" extras and used only when hasEpmId() is true; each
     * defaults to 0 when its extra is missing.
     */
    private long paidAmount;
    private int shareCount;
    private long remainder;

    /**
     * Set just before a wallet payment or transfer call and cleared in both of its callbacks, so
     * startPayment and startReceive return early while a call is pending.
     */
    private boolean paymentInProgress = false;
    private String transactionCode;

    /**
     * Without an epm id the same formula uses the current user's membership: share value × number
     * of shares − current pay amount + share residue. The result is also passed to setMaxAmount.
     */
    private void bindCashboxInfo() {
        setLabel(getString(ResourceIds2.buy_share));
        setPriceText(cashbox.getName());

        if (hasEpmId()) {
            // Example: share value 100000, 3 shares, paid 50000 and remainder 20000 give 100000 ×
            // 3 − 50000 + 20000 = 270000.
            long totalAmount = cashbox.getPeriod().getShareValue() * shareCount - paidAmount + remainder;
            setAmount(totalAmount);
        } else {
            long totalAmount = cashbox.getPeriod().getShareValue() * cashbox.getMembership().getNumberOfShares() -
                    cashbox.getMembership().getCurrentPayAmount() + cashbox.getMembership().getShareResidue();
            setAmount(totalAmount);
        }
        setMaxAmount(getAmount());
        if (cashbox.hasHamyanServicePackage())
            forceHideRecordButtons();
    }

    /**
     * Builds a single-item "msp" request for the selected gateway; the item carries the current
     * amount, the commission from the last init-pay response and the description. The flag b
     * becomes the use-wallet setting, which startPayment takes from the toggle. getGateway() must
     * be non-null, and startPayment checks this first.
     */
    private EasyPaymentRequestBody buildPayRequest(Boolean b) {
        EasyPaymentRequestBody requestBody = new EasyPaymentRequestBody();
        EasyPaymentGateway gateway = new EasyPaymentGateway();
        gateway.setUniqueCode(getGateway().getUniqueCode());
        requestBody.setGateway(gateway);
        requestBody.setClientType("android");
        requestBody.setUseWallet(b);
        ArrayList<EasyPaymentItemRequestBody> paymentItemRequestBodies = new ArrayList<>();
        EasyPaymentItemRequestBody itemRequestBody = new EasyPaymentItemRequestBody();
        itemRequestBody.setAmount(getAmount());
        itemRequestBody.setItemType("msp");
        itemRequestBody.setBoxId(cashbox.getId());
        itemRequestBody.setItemId(itemId);
        itemRequestBody.setCommission(getExtraAmount());
        itemRequestBody.setDescription(getDescription());
        paymentItemRequestBodies.add(itemRequestBody);
        requestBody.setPaymentItems(paymentItemRequestBodies);

        return requestBody;
    }

    /**
     * Stores the returned wallet balance and commission, then narrows the returned gateways to the
     * cashbox mux list. A "mux_hamyan" entry keeps gateways whose terminal type is "htrm"; any
     * other entry keeps the gateway whose unique code equals the mux type. For example, a mux list
     * of only "mux_hamyan" with one "htrm" gateway and one of another terminal type keeps just the
     * first.
     */
    private void onInitPayResponse(InitPayResponse initPayResponse) {
        ModelManager.getInstance().setBalance(initPayResponse.getWalletBalance());
        updateBalanceText();

        setExtraAmount(initPayResponse.getCommission());

        ArrayList<GateWay> gateWayList = new ArrayList<>();
        GateWay gateWay;
        for (Box.MuxType muxType : cashbox.getMuxList()) {
            for (int i = 0; i < initPayResponse.getGateWays().size(); i++) {
                gateWay = initPayResponse.getGateWays().get(i);
                if (muxType.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm"))
                        gateWayList.add(gateWay);
                } else {
                    if (gateWay.getUniqueCode().equals(muxType.getType())) {
                        gateWayList.add(gateWay);
                    }
                }

            }

        }
        if (cashbox.getMuxList().size() == 0) // no mux restriction on the box: offer every gateway
            ModelManager.getInstance().updateGateways(initPayResponse.getGateWays());
        else
            ModelManager.getInstance().updateGateways(gateWayList);

        if (cashbox.getBankAccount() != null)
            setLabel(cashbox.getBankAccount().holderOrBank(this));
        refreshGateways();

        KeyboardUtils.hideKeyboard(getContainer());
    }

    /**
     * Runs after a wallet payment succeeds. The amount shown and deducted is the transaction
     * amount plus the commission: 270000 + 3000 = 273000 is taken off the cached balance before
     * the activity finishes.
     */
    private void onGatewayPaid(ApiTransaction apiTransaction) {
        long totalAmount = apiTransaction.getAmount() + getExtraAmount();
        transactionCode = apiTransaction.getTransactionCode();
        IntentNavigator.openPaymentResponse(getActivityContext(), true, transactionCode, cashbox, -1, totalAmount);
        ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - totalAmount);
        finish();
    }

    /**
     * After a recorded payment the cashbox detail screen opens in a new task and RESULT_OK is
     * returned to the caller.
     */
    private void onPaymentRegistered(ApiTransaction apiTransaction) {
        IntentNavigator.openCashboxDetailNewTask(getActivityContext(), cashbox.getId());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends one init-pay entry of cashin type "cns" and type "msp" for payerId and the current
     * amount. It runs at start and again from the amount-edit callback, so the commission and
     * gateways follow the amount. Loading stops on both success and failure.
     */
    private void requestInitPay() {
        startLoading();
        ArrayList<InitPay> initPays = new ArrayList<>();
        InitPay initPay = new InitPay();
        initPay.setId(payerId);
        initPay.setAmount(getAmount());
        initPay.setCashinType("cns");
        initPay.setType("msp");
        initPays.add(initPay);
        BoxApi.payTransactions(initPays, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleInitPayResponse((InitPayResponse) result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                finishLoading();
            }

            public void handleInitPayResponse(InitPayResponse initPayResponse) {
                onInitPayResponse(initPayResponse);
                finishLoading();
            }
        });
    }

    /**
     * viaGateway true pays through the selected gateway, false pays from the wallet.
     */
    private void startPayment(boolean viaGateway) {
        // nothing left for the gateway: go the wallet way
        if (viaGateway && isToggleChecked() && getPayableAmount() == 0L) {
            startPayment(false);
            return;
        }

        // Only gateway payments are held to this minimum. For example, amount 4000 plus commission
        // 500 gives 4500 < 5000, so a toast is shown and nothing is sent; the wallet path skips
        // this check.
        if (viaGateway && getAmount() + getExtraAmount() < 5000L) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.minimum_payable));
            return;
        }

        // Returns when validateAmount() reports true or when a wallet or record call is still
        // pending.
        if (validateAmount() || paymentInProgress) return;
        // With a VPN active the user must choose. The secondary button calls startPayment(true)
        // again, and the primary one only shows a toast asking them to turn the VPN off.
        if (viaGateway && VpnDetector.isVpnActive()) {
            ChoiceDialog choiceDialog = new ChoiceDialog(this);
            choiceDialog.show();
            choiceDialog.setFooterText(getString(ResourceIds2.btn_change));
            choiceDialog.setBodyText(getString(ResourceIds2.vpn_warning));
            choiceDialog.setSecondaryClickListener(view -> {
                choiceDialog.dismiss();
                startPayment(true);
            });
            choiceDialog.setPrimaryClickListener(view -> {
                choiceDialog.dismiss();
                AppUtils.showSuccessToast(this, getString(ResourceIds2.plz_turn_off_vpn));
            });
        } else
            if (viaGateway) {
            GateWay gateway = getGateway();
            if (gateway == null) {
                TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.no_gateway_error));
                return;
            }

            // The toggle decides whether the wallet is used alongside the gateway. The flow
            // builder records the gateway code, the payable amount and the box id before the
            // request goes to requestEasyPayment.
            EasyPaymentRequestBody buildPayRequest = buildPayRequest(isToggleChecked());
            PaymentFlow.FlowBuilder flowBuilder = new PaymentFlow.FlowBuilder(PaymentFlow.gatewayForActivity(getActivityContext()))
                    .setGateway(gateway.getUniqueCode()).setAmount(getPayableAmount()).setBox(cashbox.getId());
            requestEasyPayment(buildPayRequest, flowBuilder, false);
        } else if (beginSubmit(false)) {
            paymentInProgress = true;
            CashboxApi.payFromWallet(cashbox.getId(), getAmount(), memberId, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleTransaction((ApiTransaction) result);
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    super.onFailure(t, code);
                    paymentInProgress = false;
                    finishLoading();
                    // A 423 whose message mentions an ongoing payment gets its own toast. Any
                    // other failure, including a 423 with no message, shows the generic error
                    // dialog.
                    if (code == 423 && t.getMessage() != null && t.getMessage().contains("there's already an ongoing payment")) {
                        AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.cashbox_already_paid));
                    } else {
                        AppUtils.showErrorDialog(getActivityContext(), t, code);
                    }
                }

                public void handleTransaction(ApiTransaction apiTransaction) {
                    paymentInProgress = false;
                    finishLoading();
                    onGatewayPaid(apiTransaction);
                }
            });
        }
    }

    /**
     * Records a payment to the member through transferToMember, using the same amount and memberId
     * as the wallet path. A 406 whose message says another user registered the transaction gets
     * its own toast; all other failures show the error dialog.
     */
    private void startReceive() {
        if (validateAmount() || paymentInProgress) return;
        startLoading();
        paymentInProgress = true;

        ApiClient.BaseCallback baseCallback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleTransaction((ApiTransaction) result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                finishLoading();
                paymentInProgress = false;
                if (code == 406 && t.getMessage() != null) {
                    if (t.getMessage().contains("this transaction was registered by another user")) {
                        AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.this_transaction_register_by_other_user));
                    } else
                        AppUtils.showErrorDialog(getActivityContext(), t, code);
                } else {
                    AppUtils.showErrorDialog(getActivityContext(), t, code);
                }
            }

            public void handleTransaction(ApiTransaction apiTransaction) {
                paymentInProgress = false;
                finishLoading();
                onPaymentRegistered(apiTransaction);
            }
        };
        CashboxApi.transferToMember(cashbox.getId(), getAmount(), memberId, baseCallback);
    }

    /**
     * bindCashboxInfo runs before requestInitPay because it sets the amount that the init-pay
     * request then sends.
     */
    private void setupListeners() {
        getToolbar().setBackOnClickListener(v -> Analytics.getInstance().logCategoryEvent("back_shre_cash", "cashbox"));
        bindCashboxInfo();
        updatePayButtonAlpha();
        requestInitPay();
    }

    @Override
    protected String getErrorMessage(Throwable t, int code) {
        return ErrorMessageParser.getErrorMessage(this, t, code, ResourceIds2.error_pay_transfer);
    }

    @Override
    protected void onPayRequested() {
        // Without payment permission in the service package, no payment starts. A dialog shows the
        // gateway-limit message, and its confirm and cancel actions only log analytics events.
        if (!cashbox.getServicePackage().hasPermissionPayment()) {
            BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(getActivityContext(), cashbox);
            boxOptionsDialog.show();
            boxOptionsDialog.setMessageText(getString(ResourceIds2.box_limit_gateway));
            boxOptionsDialog.setConfirmAction(v -> {
                Analytics.getInstance().getPendingEvents().add("LimGateway");
                Analytics.getInstance().logCategoryEvent("paylimgateway_cashbox_buy", "cashbox");
            });
            boxOptionsDialog.setCancelAction(v -> Analytics.getInstance().logCategoryEvent("paylimgateway_cashbox_cancel", "cashbox"));
        } else {
            Analytics.getInstance().logCategoryEvent("pay_gateway_cash", "cashbox");
            Analytics.getInstance().logCategoryEvent("gateway_shre_cash", "cashbox");
            Analytics.getInstance().logEvent("PAY_ACTIVITY_BUTTON");
            startPayment(true);
        }
    }

    @Override
    protected void onRecordRequested() {
        Analytics.getInstance().logCategoryEvent("payrec_cashbox", "cashbox");
        startReceive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "ECBID" extra, or a cashbox not found in the ModelManager, closes the screen
        // before any setup.
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (cashboxId == -1) {
            finish();
            return;
        }
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        if (cashbox == null) {
            finish();
            return;
        }
        // The amount edit is wired only when the package allows payment; its callback repeats
        // init-pay for the new amount.
        if (cashbox.getServicePackage().hasPermissionPayment()) {
            setupAmountEdit(success -> {
                requestInitPay();
                Analytics.getInstance().logCategoryEvent("paypart_cashbox", "cashbox");
            });
        }

        // With an epm id the payer is the member whose id matches it. If no member matches,
        // memberId and itemId keep their default of 0.
        if (hasEpmId()) {
            payerId = getEpmId();
            for (Member member : cashbox.getMembers()) {
                if (member.getId() == payerId) {
                    memberId = member.getMemberId();
                    itemId = member.getId();
                    break;
                }
            }
            paidAmount = getIntent().getLongExtra("EPMA", 0L);
            shareCount = getIntent().getIntExtra("EPMSC", 0);
            remainder = getIntent().getLongExtra("EPMRE", 0L);
        } else {
            payerId = cashbox.getMembership().getId();
            memberId = cashbox.getMembership().getMemberId();
            itemId = cashbox.getMembership().getId();
        }
        // setBox runs before setupListeners, which computes the amount and starts the init-pay
        // request.
        setBox(cashbox);
        setupListeners();
    }
}
