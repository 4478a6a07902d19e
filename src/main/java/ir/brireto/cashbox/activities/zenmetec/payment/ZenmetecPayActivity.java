/*
 * Loads a zenmetec and the membership to pay, then offers three ways to settle it. These are a
 * gateway payment sent as an easy-payment request, a wallet-only payment through cashinToShip, and
 * a manager record through cashinSingle. setupPayment takes the target from the zenmetec's own
 * membership, or from intent extras when an EPM id is present. It then asks the server for
 * commission, wallet balance and gateways through payTransactions. handleInitPayResponse filters
 * those gateways by the zenmetec's mux list. The wallet and record paths share the
 * paymentInProgress flag to block a second submit until a callback clears it.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import analytics.Analytics;
import app.analytics.PaymentFlow;
import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;
import app.network.JsonHelper;
import app.network2.ModelManager;
import app.dialog.BoxOptionsDialog;
import app.dialog.ChoiceDialog;
import res.R;
import app.ui.TopNoticeHelper;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.VpnDetector;

import android.os.Bundle;

import ir.brireto.cashbox.activities.BasePaymentActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

/**
 * Payment screen for one zenmetec membership. It pays through a gateway, pays from the wallet
 * with cashinToShip, or lets a manager record a payment with cashinSingle.
 */
public class ZenmetecPayActivity extends BasePaymentActivity {
    /**
     * A null value, or a missing EMPID, makes setupPayment finish the activity before any listener
     * is set.
     */
    private Zenmetec zenmetec;
    private ZenmetecShip ship;
    /**
     * Compared against cnp, cnc, cnhe and cnhc below; set to cnp whenever there is no EPM id.
     */
    private String cashinType;
    /**
     * Read only from the tagtest extra on the EPM path. Otherwise it stays null and is sent that
     * way to both cashin calls.
     */
    private String testTag;
    private int empId;
    /**
     * Set before a wallet or record request and cleared in both callbacks of each. While it is
     * true, startPayment and recordManagerPayment send no new request.
     */
    private boolean paymentInProgress = false;

    /**
     * With an EPM id, the description follows cashinType, and a value outside the four codes
     * leaves it unchanged. Without an id it is always the card-number-one text. The label is set
     * only when the zenmetec has a bank account.
     */
    private void updatePayButtons(boolean hasId) {
        if (hasId) {
            if (cashinType.equals("cnp")) setDescription(getString(R.string.new_str_zenmetec_card_number_one_dialog));
            else  if (cashinType.equals("cnc")) setDescription(getString(R.string.new_str_zenmetec_card_number_shba_dialog));
            else  if (cashinType.equals("cnhe")) setDescription(getString(R.string.new_str_zenmetec_sezman_edare_dialog));
            else  if (cashinType.equals("cnhc")) setDescription(getString(R.string.new_str_zenmetec_sezman_edare_shba_dialog));
        } else {
            setDescription(getString(R.string.new_str_zenmetec_card_number_one_dialog));
        }
        if (zenmetec.getBankAccount() != null)
            setLabel(zenmetec.getBankAccount().holderOrBank(this));

        setPriceText(zenmetec.getName());
    }

    private void setupPayment() {
        empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);

        // The return is needed because finish() does not stop this method. Without it, the code
        // below would dereference a null zenmetec.
        if (empId == -1 || zenmetec == null) {
            finish();
            return;
        }

        // Without an EPM id, the whole remaining membership balance is due and is paid as cnp.
        // With one, the membership, amount, code and tag come from the extras.
        if (!hasEpmId()) {
            ship = zenmetec.getMembership();
            setAmount(zenmetec.getMembership().remainingAmount());
            cashinType = "cnp";

        } else {
            ship = (ZenmetecShip) JsonHelper.getInstance().fromJson(getIntent().getStringExtra("EMPS"), ZenmetecShip.class);
            setAmount(getIntent().getLongExtra("value", 0));
            cashinType = getIntent().getStringExtra("cashintype");
            testTag = getIntent().getStringExtra("tagtest");
        }

        setBox(zenmetec);
        setupListeners();
    }

    /**
     * Maps the cashin code to the payment item type: cnc to cst, cnhe to hbe, cnhc to hbc, and cnp
     * or any other code to psp.
     */
    private String getItemType() {


        if (cashinType.equals("cnc")) return "cst";
        else  if (cashinType.equals("cnhe")) return "hbe";
        else  if (cashinType.equals("cnhc")) return "hbc";
        else return "psp";
    }

    /**
     * Builds a one-item request from the chosen gateway's code, the amount, the last commission
     * stored as the extra amount and the current description. useWallet mirrors the wallet toggle.
     */
    private EasyPaymentRequestBody buildEasyPaymentBody(Boolean useWallet) {
        EasyPaymentRequestBody body = new EasyPaymentRequestBody();

        EasyPaymentGateway egw = new EasyPaymentGateway();
        // getGateway() is not null here because startPayment returns earlier when no gateway is
        // selected.
        egw.setUniqueCode(getGateway().getUniqueCode());
        body.setGateway(egw);

        body.setClientType("android");
        body.setUseWallet(useWallet);

        ArrayList<EasyPaymentItemRequestBody> items = new ArrayList<>();

        EasyPaymentItemRequestBody item = new EasyPaymentItemRequestBody();
        item.setAmount(getAmount());
        item.setItemType(getItemType());
        item.setBoxId(zenmetec.getId());
        item.setItemId(ship.getId());
        item.setCommission(getExtraAmount());
        item.setDescription(getDescription());

        items.add(item);
        body.setPaymentItems(items);
        return body;
    }

    /**
     * Applies the server's quote: stores the wallet balance, keeps the commission as the extra
     * amount and replaces the gateway list.
     */
    private void handleInitPayResponse(InitPayResponse payResponse) {
        ModelManager.getInstance().setBalance(payResponse.getWalletBalance());
        updateBalanceText();
        setExtraAmount(payResponse.getCommission());

        // keep only the gateways allowed by the zenmetec's mux settings
        ArrayList<GateWay> newList = new ArrayList<>();
        // A mux entry of mux_hamyan keeps every gateway whose terminal type is htrm; any other mux
        // type keeps gateways whose unique code equals it. A gateway that matches several entries
        // is added once per entry.
        for (Box.MuxType mux : zenmetec.getMuxList()) {
            for (GateWay gateWay : payResponse.getGateWays()) {
                if (mux.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm")) {
                        newList.add(gateWay);
                    }
                } else if (gateWay.getUniqueCode().equals(mux.getType())) {
                    newList.add(gateWay);
                }
            }
        }

        // With an empty mux list, newList stays empty, so the full server list is used instead.
        if (zenmetec.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(payResponse.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(newList);
        }

        refreshGateways();
        KeyboardUtils.hideKeyboard(getContainer());
    }

    /**
     * Runs after a wallet cashin succeeds. The transaction's commission replaces the quoted one
     * when they differ, so getExtraAmount() matches the transaction.
     */
    private void handleCashinResult(Cashin cashin) {
        String trackCode = cashin.getTransaction().getTransactionCode();
        if (getExtraAmount() != cashin.getTransaction().getCommission()) {
            setExtraAmount(cashin.getTransaction().getCommission());
        }

        Analytics.capture("payment_recorded",
                Analytics.newProperties()
                        .put("flow_type", PaymentFlow.gatewayForActivity(getActivityContext()))
                        .put("amount", getAmount())
                        .put("box_id", zenmetec != null ? zenmetec.getId() : null)
                        .put("payment_code", trackCode));

        IntentNavigator.openPaymentResponse(getActivityContext(), true, trackCode, zenmetec, -1, getAmount());
        // The local balance drops by the amount alone, without commission. For example, a balance
        // of 100000 and an amount of 30000 leave 70000.
        ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
        finish();
    }

    /**
     * Requests a quote for the current amount, once during setup and again from the amount edit
     * action when payment is permitted.
     */
    private void requestInitPay() {
        startLoading();

        ArrayList<InitPay> initPays = new ArrayList<>();
        InitPay initPay = new InitPay();
        initPay.setId(ship.getId());
        initPay.setAmount(getAmount());
        initPay.setCashinType(cashinType);
        // The item type is fixed to psp here, while the gateway request maps it from cashinType
        // through getItemType.
        initPay.setType("psp");
        initPays.add(initPay);

        BoxApi.payTransactions(initPays, new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse response) {
                handleInitPayResponse(response);
                finishLoading();
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
                finishLoading();
            }
        });
    }

    /**
     * has is the EPM-id flag; without an id, the record is sent as cnp. The request goes out only
     * when validateAmount() returns false and no other request is in flight.
     */
    private void recordManagerPayment(boolean has) {
        if (!validateAmount() && !paymentInProgress) {
            startLoading();
            paymentInProgress = true;

            ApiClient.BaseCallback<Cashin> callback = new ApiClient.BaseCallback<Cashin>() {
                @Override
                public void onSuccess(Cashin data) {
                    paymentInProgress = false;
                    finishLoading();
                    Analytics.capture("payment_recorded",
                            Analytics.newProperties()
                                    .put("flow_type", "manager_record")
                                    .put("amount", getAmount())
                                    .put("box_id", zenmetec.getId())
                                    .put("actor_role", getActorRole()));
                    AppUtils.showSuccessToast(getActivityContext(), getString(R.string.new_str_general_pay_save_label));
                    // Opens the box detail for the same id before this screen finishes.
                    IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), empId);

                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    super.onFailure(t, code);
                    finishLoading();
                    paymentInProgress = false;
                    Analytics.capture("payment_record_failed",
                            Analytics.newProperties()
                                    .put("flow_type", "manager_record")
                                    .put("amount", getAmount())
                                    .put("box_id", zenmetec.getId())
                                    .put("status", code)
                                    .put("actor_role", getActorRole()));

                    // On 403 the user is sent through onAccessDenied(). The zenmetec detail
                    // screen, if one is open, also reloads its data.
                    if (code == 403) {
                        AppUtils.showErrorToast(getActivityContext(), getString(R.string.str_error_not_allowed));
                        finish();
                        if (ZenmetecDetailActivity.instance != null)
                            ZenmetecDetailActivity.instance.reloadData();
                    } else {
                        AppUtils.showHttpErrorToast(getActivityContext(), t, code);
                    }
                }
            };

            if (!has) {
                cashinType = "cnp";
            }

            ZenmetecApi.cashinSingle(zenmetec.getId(), getAmount(), cashinType, testTag, ship.getId(), callback);
        }
    }

    private void setupListeners() {
        // The back button listener here only logs an event.
        getToolbar().setBackOnClickListener(v -> analytics.Analytics.getInstance().logEvent("back_shre_mp", "zenmetec"));

        // The amount edit action is registered only when the service package allows payment.
        if (zenmetec.getServicePackage().hasPermissionPayment()) {
            setupAmountEdit(v -> {
                requestInitPay();
                analytics.Analytics.getInstance().logEvent("paypart_zenmetec", "zenmetec");
            });
        }
        // Loading is cleared here, and the first quote request below starts it again.
        finishLoading();
        updatePayButtons(hasEpmId());
        updatePayButtonAlpha();
        requestInitPay();
    }

    @Override
    protected void onPayRequested() {
        // Without payment permission, the payment is replaced by an offer dialog. The dialog is
        // shown first and then given its message and actions.
        if(!zenmetec.getServicePackage().hasPermissionPayment()){
            BoxOptionsDialog dlg = new BoxOptionsDialog(getActivityContext(), zenmetec);
            dlg.show();
            dlg.setMessageText(getString(R.string.new_str_zenmetec_pay_buy_string));
            dlg.setConfirmAction((view) -> {
                analytics.Analytics.getInstance().getEventTags().add("LimGateway");
                analytics.Analytics.getInstance().logEvent("paylimgateway_zenmetec_buy", "zenmetec");
            });
            dlg.setCancelAction(v->analytics.Analytics.getInstance().logEvent("paylimgateway_zenmetec_cancel", "zenmetec"));
            return;
        }

        analytics.Analytics.getInstance().logEvent("pay_gateway_mp", "zenmetec");
        analytics.Analytics.getInstance().logEvent("gateway_shre_mp", "zenmetec");
        startPayment(true);
    }

    @Override
    protected void onRecordRequested() {
        analytics.Analytics.getInstance().logEvent("payrec_zenmetec", "zenmetec");
        // Passes whether an EPM id exists, so the record is sent with the matching cashin code.
        recordManagerPayment(hasEpmId());
    }

    /**
     * withGateways true pays through the selected gateway, optionally with wallet help; false pays
     * from the wallet alone with cashinToShip.
     */
    protected void startPayment(boolean withGateways) {
        // the wallet covers the whole amount, so no gateway is needed
        if (withGateways && isToggleChecked() && getPayableAmount() == 0) {
            startPayment(false);
            return;
        }

        // Gateway payments need at least 5000. An amount of 4000 shows the notice and stops, while
        // the wallet path skips this check.
        if (withGateways && getAmount() < 5000) {
            AppUtils.showSuccessToast(getActivityContext(), getString(R.string.str_reaserch_alert));
            return;
        }

        if (!validateAmount() && !paymentInProgress) {
            // With a VPN active the user is asked first. Choosing to continue calls
            // startPayment(true) again, which rechecks the VPN, so the dialog returns while the
            // VPN stays on.
            if (withGateways && VpnDetector.isVpnActive()) {
                ChoiceDialog choiceDialog = new ChoiceDialog(this);
                choiceDialog.show();
                choiceDialog.setFooterText(getString(R.string.new_str_gatway_is_closed_title));
                choiceDialog.setBodyText(getString(R.string.new_str_vpn_description));
                choiceDialog.setSecondaryClickListener(view -> {
                    choiceDialog.dismiss();
                    startPayment(true);
                });
                choiceDialog.setPrimaryClickListener(v -> {
                    choiceDialog.dismiss();
                    AppUtils.showSuccessToast(ZenmetecPayActivity.this, getString(R.string.str_vpn_disable_request));
                });
                return;
            }

            // Without an EPM id the code is reset to cnp, the same value setupPayment chose.
            if (!hasEpmId()) {
                cashinType = "cnp";
            }

            if (withGateways) {
                GateWay gateWay = getGateway();
                if (gateWay == null) {
                    TopNoticeHelper.showNotice(getActivityContext(), getString(R.string.str_no_gateway_notice));
                    return;
                }

                // The body item carries getAmount(), while the flow is tagged as a deposit with
                // getPayableAmount(), the gateway code and the box id.
                requestEasyPayment(
                        buildEasyPaymentBody(isToggleChecked()),
                        new PaymentFlow.FlowBuilder(PaymentFlow.gatewayForActivity(getActivityContext()))
                                .setEntry("deposit")
                                .setGateway(gateWay.getUniqueCode())
                                .setAmount(getPayableAmount())
                                .setBox(zenmetec.getId()),
                        true
                );
            } else {
                // beginSubmit(false) must approve before the wallet cashin starts; a refusal
                // returns with paymentInProgress still false.
                if (!beginSubmit(false)) {
                    return;
                }
                paymentInProgress = true;

                ZenmetecApi.cashinToShip(
                        zenmetec,
                        ship,
                        getAmount(),
                        testTag,
                        cashinType,
                        new ApiClient.BaseCallback<Cashin>() {
                            @Override
                            public void onSuccess(Cashin data) {
                                paymentInProgress = false;
                                finishLoading();
                                handleCashinResult(data);
                            }

                            @Override
                            public void onFailure(Throwable t, int httpCode) {
                                super.onFailure(t, httpCode);
                                finishLoading();
                                paymentInProgress = false;

                                // A 423 whose message mentions an ongoing payment gets its own
                                // text. Other 423 responses and all other codes get the generic
                                // HTTP error toast.
                                if (httpCode == 423 && t.getMessage() != null) {
                                    if (t.getMessage().contains("there's already an ongoing payment")) {
                                        AppUtils.showErrorToast(getActivityContext(), getString(R.string.str_error_cashin_ongoing_payment));
                                    } else {
                                        AppUtils.showHttpErrorToast(getActivityContext(), t, httpCode);
                                    }
                                } else {
                                    AppUtils.showHttpErrorToast(getActivityContext(), t, httpCode);
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs from setupPayment, which finishes the activity at once if the zenmetec is
        // missing.
        setupPayment();
    }
}
