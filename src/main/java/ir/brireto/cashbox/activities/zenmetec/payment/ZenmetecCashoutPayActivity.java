/*
 * Runs a withdrawal screen for a Zenmetec box that it looks up in ModelManager by the "EMPID"
 * extra; the amount, reason, tag and subtitle come from other extras. On creation it fills the
 * header and calls requestInitPay, whose response sets the wallet balance and filters the gateways
 * by the box's mux list. The pay button leads through onPayRequested, and the record button
 * through onRecordRequested, to startCashout. startCashout sends either a plain cashout or a
 * cashout with a transaction. completeCashout then either opens a returned pay URL or stores a
 * BoxOperation and returns to the main tab.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import res.ResourceIds;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.ErrorMessageParser;
import app.util.ZenmetecViewHelper;

import android.os.Bundle;

import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models._BaseModel;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import analytics.Analytics;

import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;

import app.network.JsonHelper;

import app.network2.DataManager;
import app.network2.ModelManager;


import app.ui.TopNoticeHelper;

import app.dialog.BoxOptionsDialog;
import app.dialog.RichMessageDialog;
import app.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ZenmetecCashoutPayActivity extends BasePaymentActivity {

    private Zenmetec zenmetec;
    private ZenmetecShip zenmetecShip;
    /**
     * Holds the "ebaid" extra, or -1 when it is absent. -1 makes finishLoading hide the gateway
     * view and pay button, and the value is passed to cashoutWithTransaction on the bank path.
     */
    private int ebaId;
    /**
     * Holds the "type" extra, or -1 when it is absent. It is sent with both cashout calls and with
     * the success analytics.
     */
    private int reason;
    private String tag;
    private String subtitle;
    /**
     * Set when a cashout request is sent and cleared in both callbacks. startCashout returns while
     * it is true, so a second tap cannot send a duplicate request.
     */
    private boolean inProgress = false;

    /**
     * The label falls back to the default text when the "ebaon" extra was missing. The price text
     * shows the box name, not an amount.
     */
    private void setHeader() {
        setDescription(getString(ResourceIds.cashout_description));
        if (subtitle != null) {
            setLabel(subtitle);
        } else {
            setLabel(getString(ResourceIds.cashout_default_label));
        }
        setPriceText(zenmetec.getName());

    }

    /**
     * If the server returned a transaction with a pay URL, the user goes to the gateway, and the
     * passed callback adds that transaction to ModelManager; the screen stays open. Otherwise the
     * cashout is done: a BoxOperation for this box is stored, a toast is shown, main tab index 2
     * opens and the activity finishes.
     */
    private void completeCashout(Cashout cashout) {
        if (cashout.getTransaction() != null && cashout.getTransaction().getPayUrl() != null) {
            IntentNavigator.openPaymentGatewayDefault(getActivityContext(), cashout.getTransaction().getPayUrl(),
                    () -> DataManager.getInstance().getModelManager().addTransaction(cashout.getTransaction()));

            return;
        }
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds.cashout_recorded));
        IntentNavigator.openMainTab(getActivityContext(), 2);
        finish();
    }

    /**
     * Every mux type is matched against every gateway. "mux_hamyan" keeps each gateway with
     * terminal type "htrm", and any other type keeps gateways whose unique code equals it. A
     * gateway matched by two mux types is added twice. Example: mux list [mux_hamyan, X] with
     * gateways A (htrm) and B (code X) keeps [A, B].
     */
    private void applyPayResponse(InitPayResponse res) {
        ModelManager.getInstance().setBalance(res.getWalletBalance());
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
     * isCashOutRecord true is the manual record path (cashout); false is the bank path
     * (cashoutWithTransaction). Amounts below 5000 stop with a message before any other check.
     */
    private void startCashout(boolean isCashOutRecord) {
        if (getAmount() < 5000) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds.minimum_amount_error));
            return;
        }
        // The method also stops when validateAmount returns true or a request is still in flight.
        if (validateAmount() || inProgress) {
            return;
        }
        _BaseModel paymentGateway = getGateway();
        // A gateway is required only for a worried zenmetec on the bank path. Records never send
        // one.
        if (zenmetec.isWorried() && !isCashOutRecord && paymentGateway == null) {
            MessageDialog dialog = new MessageDialog(getActivityContext());
            dialog.show();
            dialog.setMessage(getString(ResourceIds.choose_gateway_message));
            return;
        }

        // The record path only shows loading. The bank path goes through beginSubmit, which can
        // refuse and end the call before inProgress is set.
        if (isCashOutRecord) {
            startLoading();
        } else {
            if (!beginSubmit(zenmetec.isWorried())) {
                return;
            }
        }
        inProgress = true;
        String trackName = isCashOutRecord ? "manual_record" : "bank";
        ApiClient.BaseCallback<Cashout> cashoutCallback = new ApiClient.BaseCallback<Cashout>() {
            @Override
            public void onSuccess(Cashout result) {
                inProgress = false;
                Analytics.capture("fund_withdrawal_succeeded", Analytics.newProperties()
                        .put("method", trackName)
                        .put("amount", getAmount())
                        .put("reason", reason)
                        .put("zenmetec_id", zenmetec.getId())
                        .put("actor_role", zenmetec.getRole()));
                completeCashout(result);
                finishLoading();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                inProgress = false;
                finishLoading();
                // A status code of zero or less, for example when there was no HTTP response, is
                // sent as null instead of the number.
                Analytics.capture("fund_withdrawal_failed", Analytics.newProperties()
                        .put("method", trackName)
                        .put("status", statusCode > 0 ? statusCode : null)
                        .put("actor_role", zenmetec.getRole()));
                TopNoticeHelper.showNotice(getActivityContext(), ErrorMessageParser.getErrorMessage(
                        getActivityContext(), error, statusCode, ResourceIds.cashout_failed));

            }
        };
        // A gateway id is sent only for a worried box with a chosen gateway; otherwise it is null.
        // A box that is not worried never sends one, even if a gateway is selected.
        Integer gatewayId = (zenmetec.isWorried() && paymentGateway != null) ? paymentGateway.getId() : null;
        if (isCashOutRecord) {
            ZenmetecApi.cashout(zenmetec, zenmetecShip, reason, getAmount(), tag, cashoutCallback);
        } else {
            ZenmetecApi.cashoutWithTransaction(zenmetec, zenmetecShip, reason, getAmount(), tag, ebaId, gatewayId, cashoutCallback);
        }

    }

    /**
     * Loading stays shown until either callback runs. On failure an HTTP error toast appears and
     * the gateway list is left as it was.
     */
    private void requestInitPay() {
        startLoading();
        // Builds one InitPay for this zenmetec ship at the current amount, to fetch the balance
        // and gateways.
        List<InitPay> initPays = new ArrayList<>();
            InitPay initPay = new InitPay();
            initPay.setId(zenmetecShip.getId());
            initPay.setAmount(getAmount());
            initPay.setCashinType("cns");
            initPay.setType("psp");
            initPays.add(initPay);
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
     * Despite its name, this sets no listeners. It fills the header, hides the toggle, updates the
     * pay button alpha and starts the InitPay request, so zenmetec and zenmetecShip must already
     * be set.
     */
    private void setupListeners() {

        setHeader();

        forceHideToggle();

        updatePayButtonAlpha();

        requestInitPay();
    }

    /**
     * Runs after every request and at the end of onCreate. When no "ebaid" extra was given, it
     * hides the gateway view and pay button again each time. It always hides the toggle again
     * after the base class finishes loading.
     */
    @Override
    protected void finishLoading() {
        super.finishLoading();
        if (ebaId == -1) {
            forceHideGatewayView();
            forceHidePayButton();
        }
        forceHideToggle();
    }

    @Override
    protected void onPayRequested() {
        // Without payment permission on the service package, a BoxOptionsDialog appears. Its
        // confirm and cancel actions here only log analytics and add a tag, and no cashout is
        // sent.
        if (!zenmetec.getServicePackage().hasPermissionPayment()) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), zenmetec);
            dialog.show();
            dialog.setMessageText(getString(ResourceIds.payment_permission_required));
            dialog.setConfirmAction(v -> {
                Analytics.getInstance().getTags().add("LimGateway");
                Analytics.getInstance().logEvent("paylimgateway_zenmetec_buy", "zenmetec");
            });
            dialog.setCancelAction(v ->
                    Analytics.getInstance().logEvent("paylimgateway_zenmetec_cancel", "zenmetec")
            );

            return;
        }
        // For a zenmetec that is not worried, the amount may not exceed the hamyan balance.
        if (!zenmetec.isWorried() && getAmount() > zenmetec.getHamyanBalance()) {
            RichMessageDialog dialog = new RichMessageDialog(getActivityContext());
            dialog.show();
            dialog.setPlainMessage(getString(ResourceIds.insufficient_hamyan_balance));
            return;
        }
        Analytics.getInstance().logEvent("pay_gateway_mp", "zenmetec");
        startCashout(false);
    }

    @Override
    protected void onRecordRequested() {
        Analytics.getInstance().logEvent("payrec_zenmetec", "zenmetec");

        // For a box that is neither worried nor limited-access, the recorded amount may not exceed
        // the bank balance plus the in-progress balance. Example: bank 10000 and in-progress 2000
        // allow 12000, but 13000 shows the dialog.
        if (!zenmetec.isWorried() && !ZenmetecViewHelper.isLimitedAccess(zenmetec) && getAmount() > (zenmetec.getBankBalance() + zenmetec.getInprogressBalance())) {
            RichMessageDialog dialog = new RichMessageDialog(getActivityContext());
            dialog.show();
            dialog.setPlainMessage(getString(ResourceIds.insufficient_bank_balance));
            return;
        }
        startCashout(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: id -1, value 0, ebaid -1, type -1 and tag "".
        int zenmetecId = getIntent().getIntExtra("EMPID", -1);
        // The zenmetec must already be held by ModelManager; an unknown or missing id closes the
        // screen.
        zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        if (zenmetec == null) {
            finish();
            return;
        }
        String moneypoolshipJson = getIntent().getStringExtra("EMPS");
        // "EMPS" carries the zenmetec ship as JSON. requestInitPay and both cashout calls later
        // use the parsed object.
        zenmetecShip = JsonHelper.getInstance().fromJson(moneypoolshipJson, ZenmetecShip.class);

        setAmount(getIntent().getLongExtra("value", 0));
        ebaId = getIntent().getIntExtra("ebaid", -1);
        reason = getIntent().getIntExtra("type", -1);
        subtitle = getIntent().getStringExtra("ebaon");
        tag = getIntent().getStringExtra("tag");
        if (tag == null) {
            tag = "";
        }
        setBox(zenmetec);
        setupListeners();
        // A box that is not worried hides gateway selection and switches the submit and record
        // texts to cashout wording. A worried box keeps gateway selection, which startCashout
        // requires on the bank path.
        if (!zenmetec.isWorried()) {
            forceHideGatewayView();
            setSubmitMessage(getString(ResourceIds.cashout_submit_message));
            setRecordButtonText(getString(ResourceIds.record_cashout));
        }
        setInfoText(getString(ResourceIds.cashout_note));
        setAlternateTitle(true);

        // Applies finishLoading's hide rules once, before the InitPay response arrives.
        finishLoading();
    }

    @Override
    protected boolean isRecordAllowed(Box box) {
        // Only a Zenmetec that allows cashout recording may record. Any other box type returns
        // false.
        return box instanceof Zenmetec && ((Zenmetec) box).canRecordCashout();
    }

}
