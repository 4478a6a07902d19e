/*
 * Pays one roscabox share, either from the wallet or through a bank gateway, for the option
 * matching the epm id held by the base PayActivity, or else the box's current option. onCreate
 * resolves the box and option, fills the display and calls requestPayment. requestPayment
 * initializes the payment on the server and fills the gateway list, filtered by the box's mux
 * list. The base class callbacks onGatewaySelected and onResumeRequested allow paying only for
 * premium service packages and then reach payRoscabox. payRoscabox sends a gateway or wallet
 * payment, and handlePaymentResponse opens the result screen or the gateway's pay URL. The
 * isPaying flag and the base isBusy check keep a second payment from starting while one is in
 * flight.
 */
package ir.brireto.cashbox.activities.roscabox.payment;

import app.network2.DataManager;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import android.os.Bundle;
import android.view.View;

import app.dialog.MessageDialog;
import app.dialog.ChoiceDialog;
import app.dialog.BoxOptionsDialog;

import bk.PaymentResponse;
import bk.Roscabox;
import bk.RoscaboxOption;

import ek.ApiCallback;
import api2.BoxApi;
import ek.RoscaboxApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.VpnDetector;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PayActivity;

import java.util.ArrayList;

import analytics.Analytics;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.GateWay;

public class RoscaboxPayActivity extends PayActivity {

    /**
     * Set true when a payment starts and cleared in both callbacks, and before each re-entry into
     * payRoscabox, since payRoscabox returns early while it is true.
     */
    private boolean isPaying = false;
    private Roscabox roscabox;
    private String transactionCode;
    private RoscaboxOption selectedOption;

    private void setupListeners() {
        // Runs once from onCreate, after the option is chosen: display fields first, then the
        // options locked, then the server request that loads the gateways.
        fillPaymentInfo();
        disableOptions();
        updateButtonAlpha();
        requestPayment();
    }

    private void fillPaymentInfo() {
        setWalletText(getString(R.string.payment_reason_cashbox_share));
        setHintText(roscabox.getName());
        setAmount(selectedOption.getAmount());
        setAmount(getAmount());
    }

    private void onRetryClicked(ChoiceDialog dialog, View view) {
        dialog.dismiss();
        payRoscabox(true);
    }

    /**
     * Closing the dialog only shows a toast; no payment is retried.
     */
    private void onErrorDialogClosed(ChoiceDialog dialog, View view) {
        dialog.dismiss();
        AppUtils.showSuccessToast(this, getString(R.string.error_general));
    }

    /**
     * Set as the base class's resume action after startPayment; isPaying is cleared first because
     * the gateway attempt that called startPayment left it true.
     */
    private void onWalletPaymentReady() {
        isPaying = false;
        payRoscabox(false);
    }

    private void applyPaymentResult(InitPayResponse data) {
        // The cached wallet balance is replaced by the one in the init response.
        ModelManager.getInstance().setBalance(data.getWalletBalance());
        finishLoading();
        setSelectedItemId(selectedOption.getSelectedItemId());

        ArrayList<GateWay> filteredAccounts = new ArrayList<>();
        // Filters the response's gateways by the box's mux list: a "mux_hamyan" entry admits every
        // gateway with terminal type "htrm", and any other entry admits gateways whose unique code
        // equals its type. For example, entries [mux_hamyan, X] with gateways A (htrm) and B (code
        // X) give [A, B]. A gateway matched by two entries is added twice.
        for (Box.MuxType member : roscabox.getMuxList()) {
            for (GateWay account : data.getGateWays()) {
                if (member.getType().equals("mux_hamyan")) {
                    if (account.getTerminalType().equals("htrm")) {
                        filteredAccounts.add(account);
                    }
                    continue;
                }

                if (account.getUniqueCode().equals(member.getType())) {
                    filteredAccounts.add(account);
                }
            }
        }

        // An empty mux list keeps every gateway from the response unfiltered.
        if (roscabox.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(data.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(filteredAccounts);
        }

        refreshAdapter();
        KeyboardUtils.hideKeyboard(getOverlayContainer());
    }

    private void handlePaymentResponse(PaymentResponse data, boolean isGateway) {
        // The paid amount is the server amount plus the tip, for example 50000 + 2000 = 52000.
        long paidAmount = data.getAmount() + getTipAmount();
        transactionCode = data.getTransaction().getTransactionCode();
        if (!isGateway) {
            // Wallet: opens the result screen as a success, subtracts the paid amount from the
            // cached balance locally and finishes.
            IntentNavigator.openPaymentResponse(getActivity(), true, transactionCode, roscabox, -1, paidAmount);
            ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - paidAmount);
            finish();
        } else {
            String payUrl = data.getTransaction().getPayUrl();
            // Gateway: with no pay URL nothing happens; with an active VPN a dialog offers a retry
            // instead of opening the URL.
            if (payUrl != null) {
                if (VpnDetector.isVpnActive()) {
                    ChoiceDialog dialog = new ChoiceDialog(this);
                    dialog.show();
                    dialog.setBodyText(getString(R.string.connection_error_to_gateway));
                    dialog.setFooterText(getString(R.string.connection_error_dialog_question2));
                    // The secondary button retries the gateway payment and the primary one closes
                    // the dialog.
                    dialog.setSecondaryClickListener(view -> onRetryClicked(dialog, view));
                    dialog.setPrimaryClickListener(view -> onErrorDialogClosed(dialog, view));
                } else {
                    IntentNavigator.openUrl(getActivity(), payUrl);
                    // The transaction is recorded locally only when its pay URL is actually
                    // opened.
                    DataManager.getInstance().getModelManager().addTransaction(data.getTransaction());
                }
            }
        }
    }

    /**
     * Loads the bank accounts for the selected option.
     */
    private void requestPayment() {
        setLoadingState();
        ArrayList<InitPay> array = new ArrayList<>();

        // Sends one InitPay item with the option's epm id, the current amount, zero extra and
        // cash-in type "rsp"; on error only the loading state ends, and the gateway list stays as
        // it was.
        InitPay request = new InitPay();
        request.setId(selectedOption.getEpmId());
        request.setAmount(getAmount());
        request.setExtraAmount("0");
        request.setCashinType("rsp");

        array.add(request);

        BoxApi.payTransactions(array, new ApiCallback.ResponseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse data) {
                applyPaymentResult(data);
                finishLoading();
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);
                finishLoading();
            }
        });
    }

    /**
     * start pay roscabox request
     */
    private void payRoscabox(boolean isGateway) {
        // Gateway payments below 5000 stop here with a toast, before any busy check; 4999 is
        // rejected, while 5000 goes on.
        if (isGateway && getAmount() < 5000) {
            AppUtils.showSuccessToast(getActivity(), getString(R.string.pay_error_toast_low_gateway_payment_value));
            return;
        }

        // A request already in flight, from the base class or from here, turns further calls into
        // no-ops.
        if (isBusy() || isPaying) return;

        setLoadingState();

        isPaying = true;

        ApiCallback.ResponseCallback<PaymentResponse> callback = new ApiCallback.ResponseCallback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse data) {
                isPaying = false;
                finishLoading();
                handlePaymentResponse(data, isGateway);
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);
                isPaying = false;
                finishLoading();
                AppUtils.showHttpError(getActivity(), code);
            }
        };

        // Read before branching; only the plain gateway branch sends it.
        int bankAccountId = getSelectedAccount().getId();

        if (isGateway) {
            if (isWalletChecked()) {
                // When the wallet covers everything (payable 0), the payment becomes a plain
                // wallet payment; the flag set above is cleared first so the recursive call is not
                // blocked.
                if (getPayableAmount() == 0) {
                    isPaying = false;
                    payRoscabox(false);
                } else {
                    // Otherwise startPayment runs first, and the wallet payment follows later
                    // through the resume action.
                    startPayment();
                    setResumeAction(this::onWalletPaymentReady);
                }

            } else {
                RoscaboxApi.payByGateway(roscabox.getId(), selectedOption.getEpmId(), bankAccountId, callback);
            }
        } else {
            RoscaboxApi.payByWallet(roscabox.getId(), selectedOption.getEpmId(), callback);
        }
    }

    /**
     * wallet payment handling
     */
    private void payWithWallet() {
        setLoadingState();
        // Compares the cached balance with the full amount; for example, a balance of 30000
        // against 40000 shows the insufficient dialog, while 40000 against 40000 pays.
        if (ModelManager.getInstance().getBalance() >= getAmount()) {
            payRoscabox(false);
        } else {
            MessageDialog insufficientDialog = new MessageDialog(getActivity());
            insufficientDialog.show();
            insufficientDialog.setMessage(getString(R.string.wallet_is_not_enough));
            finishLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing extra.
        int rid = getIntent().getIntExtra("ERBID", -1);
        if (rid == -1) {
            finish();
            return;
        }

        roscabox = AppSession.getInstance().getRoscabox(rid);
        if (roscabox == null) {
            finish();
            return;
        }

        // If no option matches the base class's epm id, selectedOption stays null.
        if (hasEpmId()) {
            for (RoscaboxOption option : roscabox.getOptions()) {
                if (option.getEpmId() == getEpmId()) {
                    selectedOption = option;
                    break;
                }
            }
        } else selectedOption = roscabox.getCurrentOption();

        setPaymentMethod(roscabox);
        setupListeners();
    }

    @Override
    protected void onGatewaySelected() {
        // Only premium service packages may pay by gateway; others get the options dialog and, on
        // confirm, a "LimGateway" analytics event.
        if (!roscabox.getServicePackage().isPremium()) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(
                    getActivity(),
                    roscabox
            );
            dialog.show();
            dialog.setMessageText(getString(R.string.unavailable_feature_gateway));
            dialog.setConfirmAction(RoscaboxPayActivity::logGatewayLimit);
        } else payRoscabox(true);
    }

    @Override
    protected void onResumeRequested() {
        // Same premium check for the wallet path, logging "LimWallet" on confirm; premium boxes go
        // on to payWithWallet.
        if (!roscabox.getServicePackage().isPremium()) {
            BoxOptionsDialog dialog = new BoxOptionsDialog(
                    getActivity(),
                    roscabox
            );
            dialog.show();
            dialog.setMessageText(getString(R.string.unavailable_feature_wallet));
            dialog.setConfirmAction(RoscaboxPayActivity::logWalletLimit);
        } else payWithWallet();
    }

    /**
     * Does nothing; the wallet payment is started from onResumeRequested instead.
     */
    @Override
    protected void onWalletSelected() {

    }

    /**
     * Takes the view only to fit the confirm action's signature; it is not used.
     */
    private static void logGatewayLimit(View v) {
        Analytics.getInstance().getTracker().logEvent("LimGateway");
    }

    private static void logWalletLimit(View v) {
        Analytics.getInstance().getTracker().logEvent("LimWallet");
    }

}
