/*
 * Pays several selected Zenmetec ships at once. The total comes from the "total_pay" extra, and
 * the box is looked up in ModelManager by "EMPID". After onCreate sets the amount and header,
 * requestGroupInitPay sends one InitPay per selected ship, and applyPayResponse stores the wallet
 * balance, the commission and the filtered gateways. The pay button goes through startGroupPay,
 * which either builds an EasyPaymentRequestBody for a gateway payment or pays all selected ships
 * from the wallet. The record button sends cashinAllSelected. Successful wallet and record calls
 * open the payment response screen and finish.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import res.ResourceIds;

import api2.BoxApi;
import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.IntentNavigator;

import android.os.Bundle;

import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.MpGpCashin;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import app.analytics.PaymentFlow;

import analytics.Analytics;

import app.ui.TopNoticeHelper;

import app.network2.ModelManager;

import java.util.ArrayList;
import java.util.List;

public class ZenmetecGroupPayActivity extends BasePaymentActivity {

    private Zenmetec zenmetec;

    /**
     * The label is set only when the box has a bank account; otherwise the base label stays.
     */
    private void setHeader() {
        setDescription(getString(ResourceIds.group_pay_description));
        if (zenmetec.getBankAccount() != null)
            setLabel(zenmetec.getBankAccount().holderOrBank(this));
        setPriceText(zenmetec.getName());
    }

    /**
     * Builds one "cnp" item per selected ship, carrying its remaining amount, commission, the box
     * id and the screen description; unselected ships are skipped. getGateway is called without a
     * check here, and startGroupPay confirms a gateway exists before calling this. useWallet comes
     * from the toggle state.
     */
    private EasyPaymentRequestBody makePayBody(Boolean useWallet) {
        EasyPaymentRequestBody easyPaymentRequestBody = new EasyPaymentRequestBody();
        EasyPaymentGateway easyPaymentGateway = new EasyPaymentGateway();
        easyPaymentGateway.setUniqueCode(getGateway().getUniqueCode());
        easyPaymentRequestBody.setGateway(easyPaymentGateway);
        easyPaymentRequestBody.setClientType("android");
        easyPaymentRequestBody.setUseWallet(useWallet);
        List<EasyPaymentItemRequestBody> easyPaymentItems = new ArrayList<>();
        for (int i = 0; i < zenmetec.getGroupPayZenmetecShips().size(); i++) {
            GroupPayMoneypoolship groupPayMoneypoolship = zenmetec.getGroupPayZenmetecShips().get(i);
            if (groupPayMoneypoolship.isSelected()) {
                EasyPaymentItemRequestBody easyPaymentItemRequestBody = new EasyPaymentItemRequestBody();
                easyPaymentItemRequestBody.setAmount(groupPayMoneypoolship.getRemainingAmount());
                easyPaymentItemRequestBody.setItemType("cnp");
                easyPaymentItemRequestBody.setBoxId(zenmetec.getId());
                easyPaymentItemRequestBody.setItemId(groupPayMoneypoolship.getId());
                easyPaymentItemRequestBody.setCommission(groupPayMoneypoolship.getCommission());
                easyPaymentItemRequestBody.setDescription(getDescription());
                easyPaymentItems.add(easyPaymentItemRequestBody);
            }
        }
        easyPaymentRequestBody.setPaymentItems(easyPaymentItems);
        return easyPaymentRequestBody;
    }

    /**
     * Besides balance and gateways, the response commission becomes the extra amount, and the
     * balance text is refreshed. Gateway filtering is the same as in the cashout screen:
     * "mux_hamyan" keeps "htrm" terminals, other types match by unique code, and a gateway matched
     * twice is added twice.
     */
    private void applyPayResponse(InitPayResponse res) {
        ModelManager.getInstance().setBalance(res.getWalletBalance());
        updateBalanceText();
        setExtraAmount(res.getCommission());
        // keep only the gateways allowed by the zenmetec's mux settings
        ArrayList<GateWay> gateWayList = new ArrayList<>();
        for (Box.MuxType muxType : zenmetec.getMuxList()) {
            for (GateWay gateWay : res.getGateWays()) {

                if (muxType.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm")) {
                        gateWayList.add(gateWay);
                    }
                } else if (gateWay.getUniqueCode().equals(muxType.getType())) {
                    gateWayList.add(gateWay);
                }
            }
        }
        // An empty mux list applies no filter, so every gateway in the response is kept.
        if (zenmetec.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(res.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(gateWayList);
        }
        refreshGateways();
    }

    /**
     * With more than one cashin, the mother transaction stands for the whole payment; with one,
     * that cashin's own transaction is used. Its commission replaces the extra amount when they
     * differ. Example: a balance of 50000 after paying 20000 is set locally to 30000.
     */
    private void finishWithTransaction(MpGpCashin res) {
        ApiTransaction transaction;
        if (res.getCashins().size() > 1) {
            transaction = res.getMotherTransaction();
        } else {
            transaction = res.getCashins().get(0).getTransaction();
        }
        if (getExtraAmount() != transaction.getCommission()) {
            setExtraAmount(transaction.getCommission());
        }
        IntentNavigator.openPaymentResponse(getActivityContext(), true,
                transaction.getTransactionCode(), zenmetec, -1, getAmount());
        ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());

        finish();
    }

    /**
     * Used by the record path. It opens the response screen with a null transaction code, does not
     * read the result and leaves the balance unchanged.
     */
    private void finishWithoutTransaction(MpGpCashin res) {
        IntentNavigator.openPaymentResponse(getActivityContext(), true,
                null, zenmetec, -1, getAmount());
        finish();
    }

    /**
     * Each InitPay uses that ship's remaining amount, not the "total_pay" total. With no ship
     * selected, the request is sent with an empty list.
     */
    private void requestGroupInitPay() {
        startLoading();
        List<InitPay> initPays = new ArrayList<>();
        for (int i = 0; i < zenmetec.getGroupPayZenmetecShips().size(); i++) {
            GroupPayMoneypoolship shipWeekly = zenmetec.getGroupPayZenmetecShips().get(i);
            if (shipWeekly.isSelected()) {
                InitPay initPay = new InitPay();
                initPay.setId(shipWeekly.getId());
                initPay.setAmount(shipWeekly.getRemainingAmount());
                initPay.setCashinType("cnp");
                initPay.setType("psp");
                initPays.add(initPay);
            }
        }
        BoxApi.payTransactions(initPays, new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse result) {
                applyPayResponse(result);
                finishLoading();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
                finishLoading();
            }
        });
    }

    /**
     * When the wallet toggle is on and nothing is left to pay after the wallet, the electronic
     * request switches to the wallet path through a call with false. Example: a payable amount of
     * 0 with the toggle checked leads to payAllSelectedFromWallet.
     */
    private void startGroupPay(boolean isElectronic) {
        if (isElectronic && isToggleChecked() && getPayableAmount() == 0) {
            // all payment with wallet
            startGroupPay(false);
            return;
        }
        if (isElectronic) {
            GateWay gateWay = getGateway();
            if (gateWay == null) {
                TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds.no_gateway_selected));
                return;
            }
            // The PaymentFlow carries the gateway code, the payable amount left after the wallet,
            // and the box id.
            requestEasyPayment(makePayBody(isToggleChecked()),
                    new PaymentFlow.Builder(PaymentFlow.fromContext(getActivityContext()))
                            .gatewayCode(gateWay.getUniqueCode())
                            .amount(getPayableAmount())
                            .boxId(zenmetec.getId()),
                    false);
            return;
        }
        // The wallet path needs beginSubmit(false) to pass; if it refuses, no request is sent.
        if (!beginSubmit(false)) {
            return;
        }
        ZenmetecApi.payAllSelectedFromWallet(zenmetec, new ApiClient.BaseCallback<MpGpCashin>() {
            @Override
            public void onSuccess(MpGpCashin result) {
                // Loading ends before finishWithTransaction navigates away and finishes the
                // activity.
                finishLoading();
                finishWithTransaction(result);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
                finishLoading();
            }
        });
    }

    private void recordGroupCashin() {
        startLoading();
        ApiClient.BaseCallback<MpGpCashin> groupPayRecordCallback = new ApiClient.BaseCallback<MpGpCashin>() {
            @Override
            public void onSuccess(MpGpCashin result) {
                finishLoading();
                finishWithoutTransaction(result);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
                finishLoading();
            }
        };
        ZenmetecApi.cashinAllSelected(zenmetec, groupPayRecordCallback);
    }

    /**
     * Only updates the pay button alpha; it attaches no listeners.
     */
    private void setupListeners() {
        updatePayButtonAlpha();
    }

    @Override
    protected void onPayRequested() {
        // The 5000 minimum applies only to the pay button. Recording has no amount check.
        if (getAmount() < 5000) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds.minimum_amount_error));
            return;
        }
        startGroupPay(true);
    }

    @Override
    protected void onRecordRequested() {
        Analytics.getInstance().logEvent("payrec_zenmetec", "zenmetec");
        recordGroupCashin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int zenmetecId = getIntent().getIntExtra("EMPID", -1);
        // If either extra is missing, the screen closes before the box lookup.
        int totalAmount = getIntent().getIntExtra("total_pay", -1);
        if (zenmetecId == -1 || totalAmount == -1) {
            finish();
            return;
        }
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        if (zenmetec == null) {
            finish();
            return;
        }
        setAmount(totalAmount);
        setBox(zenmetec);
        setupListeners();
        setHeader();
        // Loading stays shown until the InitPay response. Gateways appear only after
        // applyPayResponse refreshes them.
        requestGroupInitPay();

    }

}
