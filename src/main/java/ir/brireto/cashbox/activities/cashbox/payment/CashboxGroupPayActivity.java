/*
 * Pays the remaining amounts of the selected group-pay memberships of one cashbox, relying on
 * BasePaymentActivity for amount, gateway choice, wallet toggle and loading state. onCreate needs
 * a cashbox id and total amount in the intent; initPayment then sends the selected memberships to
 * BoxApi.payTransactions, whose response sets wallet balance, commission and the gateways offered.
 * The pay button runs pay(true), which goes through a gateway or falls back to the wallet
 * endpoint, and the record button sends payGroupMemberships through payWithCredit. Which
 * memberships are sent follows their isSelected flags on the cashbox held by ModelManager.
 */
package ir.brireto.cashbox.activities.cashbox.payment;

import app.res.ResourceIds2;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;

import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;

import analytics.Analytics;

import app.analytics.PaymentFlow;

import android.os.Bundle;

import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.ui.TopNoticeHelper;

import app.network2.ModelManager;

public class CashboxGroupPayActivity extends BasePaymentActivity {
    private Cashbox cashbox;

    private void setupHeader() {
        setLabel(getString(ResourceIds2.groupPayTitle));
        setPriceText(cashbox.getName());
        // When hasHamyanServicePackage is true the record buttons are hidden, so only the pay path
        // is left.
        if (cashbox.hasHamyanServicePackage()) {
            forceHideRecordButtons();
        }
    }

    /**
     * Each selected membership becomes one "msp" item for its full remaining amount with its own
     * commission; unselected ones are skipped, so with none selected the item list is empty.
     */
    private EasyPaymentRequestBody createGroupPayRequestBody(Boolean isWallet) {
        EasyPaymentRequestBody requestBody = new EasyPaymentRequestBody();
        EasyPaymentGateway gaywayBody = new EasyPaymentGateway();
        gaywayBody.setUniqueCode(getGateway().getUniqueCode());
        requestBody.setGateway(gaywayBody);
        requestBody.setClientType("android");
        requestBody.setUseWallet(isWallet);
        ArrayList<EasyPaymentItemRequestBody> paymentItems = new ArrayList<>();
        for (int j = 0; j < cashbox.getGroupPayMemberships().size(); j++) {
            GroupPayMembership membership = (GroupPayMembership) cashbox.getGroupPayMemberships().get(j);
            if (membership.isSelected()) {
                EasyPaymentItemRequestBody easyPaymentItemRequestBody = new EasyPaymentItemRequestBody();
                easyPaymentItemRequestBody.setAmount(membership.getRemainingAmount());
                easyPaymentItemRequestBody.setItemType("msp");
                easyPaymentItemRequestBody.setBoxId(cashbox.getId());
                easyPaymentItemRequestBody.setItemId(membership.getId());
                easyPaymentItemRequestBody.setCommission(membership.getCommission());
                easyPaymentItemRequestBody.setDescription(getDescription());
                paymentItems.add(easyPaymentItemRequestBody);
            }
        }
        requestBody.setPaymentItems(paymentItems);
        return requestBody;
    }

    private void onInitPayResponse(InitPayResponse body) {
        ModelManager.getInstance().setBalance(body.getWalletBalance());
        updateBalanceText();
        setExtraAmount(body.getCommission());
        ArrayList<GateWay> boxViewGateWays = new ArrayList<>();
        // Gateways are filtered by the cashbox's mux list: a "mux_hamyan" entry admits every
        // gateway with terminal type "htrm", any other entry admits the gateway whose unique code
        // equals its type; nothing removes a gateway admitted by two entries.
        for (Box.MuxType muxType : cashbox.getMuxList()) {
            for (GateWay getWay : body.getGateWays()) {
                if (muxType.getType().equals("mux_hamyan")) {
                    if (getWay.getTerminalType().equals("htrm")) {
                        boxViewGateWays.add(getWay);
                    }
                } else {
                    if (getWay.getUniqueCode().equals(muxType.getType())) {
                        boxViewGateWays.add(getWay);
                    }
                }
            }
        }
        // An empty mux list places no limit, so every returned gateway is offered.
        if (cashbox.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(body.getGateWays());

        } else {
            ModelManager.getInstance().updateGateways(boxViewGateWays);
        }
        // With a bank account set, the label set in setupHeader is replaced by the account holder
        // or bank.
        if (cashbox.getBankAccount() != null) {
            setLabel(cashbox.getBankAccount().holderOrBank(this));
        }
        refreshGateways();
    }

    private void onPaymentSuccess(ApiTransaction paymentResponse) {
        IntentNavigator.openPaymentResponse(getActivityContext(), true,
                paymentResponse.getTransactionCode(), cashbox,
                -1, getAmount());
        // The wallet balance is lowered locally by the paid amount, e.g. 200000 − 150000 leaves
        // 50000.
        ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
        finish();
    }

    private void onGroupPaySuccess(ApiTransaction paymentResponse) {
        // Payment by record shows the amount the server returns rather than the local amount, and
        // leaves the wallet balance as it was.
        IntentNavigator.openPaymentResponse(getActivityContext(), true,
                paymentResponse.getTransactionCode(),
                cashbox, -1, paymentResponse.getAmount());
        finish();
    }

    private void initPayment() {
        startLoading();
        ArrayList<InitPay> initPayData = new ArrayList<>();
        // Uses the same selection rule as createGroupPayRequestBody, each item typed "msp" with
        // cash-in type "cns".
        for (int j = 0; j < cashbox.getGroupPayMemberships().size(); j++) {
            GroupPayMembership membership = (GroupPayMembership) cashbox.getGroupPayMemberships().get(j);
            if (membership.isSelected()) {
                InitPay initPay = new InitPay();
                initPay.setId(membership.getId());
                initPay.setAmount(membership.getRemainingAmount());
                initPay.setCashinType("cns");
                initPay.setType("msp");
                initPayData.add(initPay);
            }
        }
        BoxApi.payTransactions(initPayData, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                // The response is applied before loading ends; a failure only ends loading, with
                // no error dialog.
                onInitPayResponse((InitPayResponse) body);
                finishLoading();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                finishLoading();
            }
        });
    }

    private void pay(boolean withDevinoRequired) {
        // With the wallet toggle on and nothing left for a gateway to charge, the whole payment is
        // redone as a wallet payment.
        if (withDevinoRequired && isToggleChecked() && getPayableAmount() == 0) {
            pay(false);
            return;
        }

        // Gateway payments whose amount plus extra amount is below 5000 are refused, e.g. 4000 +
        // 500 = 4500; the wallet path skips this check.
        if (withDevinoRequired && getAmount() + getExtraAmount() < 5000) {
            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.insufficientBalance));
            return;
        }

        if (withDevinoRequired) {
            GateWay gateWay = getGateway();
            if (gateWay == null) {
                TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.selectGateway));
                return;
            }
            // The wallet toggle is passed into the request, and the flow builder records gateway
            // code, payable amount and cashbox id for PaymentFlow.
            requestEasyPayment(createGroupPayRequestBody(isToggleChecked()), new PaymentFlow.FlowBuilder(
                    PaymentFlow.gatewayForActivity(getActivityContext()))
                    .setGateway(gateWay.getUniqueCode())
                    .setAmount(getPayableAmount())
                    .setBox(cashbox.getId()), false);
        } else {
            // A false result from beginSubmit stops the wallet request before anything is sent.
            if (!beginSubmit(false)) {
                return;
            }
            CashboxApi.payGroupMembershipsWithWallet(cashbox, new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object body) {
                    finishLoading();
                    onPaymentSuccess((ApiTransaction) body);
                }

                @Override
                public void onFailure(Throwable throwable, int statusCode) {
                    super.onFailure(throwable, statusCode);
                    finishLoading();
                    AppUtils.showErrorDialog(getActivityContext(), throwable, statusCode);
                }
            });
        }
    }

    private void payWithCredit() {
        // A true result from validateAmount stops the request before loading starts.
        if (validateAmount()) {
            return;
        }
        startLoading();
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                finishLoading();
                onGroupPaySuccess((ApiTransaction) body);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                finishLoading();
                AppUtils.showErrorDialog(getActivityContext(), throwable, statusCode);
            }
        };
        //-----sending---------------
        CashboxApi.payGroupMemberships(cashbox, callback);
        //-----end--sending---------
    }

    private void setupListeners() {
        updatePayButtonAlpha();
    }

    @Override
    protected void onPayRequested() {
        pay(true);
    }

    @Override
    protected void onRecordRequested() {
        Analytics.getInstance().logEvent("payrec_cashbox", "cashbox");
        payWithCredit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cashboxId = getIntent().getIntExtra("ECBID", -1);
        int totalAmount = getIntent().getIntExtra("total_pay", -1);
        // -1 marks a missing extra; either one missing closes the screen before any lookup.
        if (cashboxId == -1 || totalAmount == -1) {
            finish();
            return;
        }
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        if (cashbox == null) {
            finish();
            return;
        }
        setAmount(totalAmount);
        setBox(cashbox);
        setupListeners();
        setupHeader();
        // initPayment runs last, after amount and box are set, since its response fills in
        // commission and gateways for them.
        initPayment();
    }

    @Override
    protected String getErrorMessage(Throwable throwable, int statusCode) {
        return ErrorMessageParser.getErrorMessage(
                CashboxGroupPayActivity.this, throwable,
                statusCode, ResourceIds2.genericError);
    }
}
