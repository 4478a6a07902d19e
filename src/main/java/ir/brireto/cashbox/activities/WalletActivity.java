/*
 * Wallet top-up screen. It loads the wallet balance and gateways, and separately the pending group
 * payments, then prefills a suggested top-up amount and lets the user start a gateway payment. Two
 * flags, initLoaded and itemsLoaded, gate updateViews, so the form appears only after both
 * requests have finished, whether they succeeded or failed. Submitting checks the amount, the
 * gateway and the VPN state, locks the button, and asks the server for a pay URL. If one comes
 * back it is opened, and the button is then released. Balance and gateways are kept in the shared
 * ModelManager singleton.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import app.adapters.GatewaySelectAdapter;
import analytics.Analytics;
import app.analytics.PaymentFlow;
import app.databinding.SearchBinding;
import app.dialog.ChoiceDialog;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.ui.CooldownButtonController;
import app.ui.TopNoticeHelper;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.VpnDetector;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;

import app.network2.ModelManager;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity {

    private SearchBinding binding;

    private GatewaySelectAdapter gatewayAdapter;

    /**
     * Guards the submit button against repeated taps while a payment request is in flight. It is
     * created in onCreate before any load starts, and onResume relies on it being non-null.
     */
    private CooldownButtonController lockHelper;

    /**
     * Both flags must be true before updateViews reveals the form. Each load resets its own flag
     * when it starts and sets it again on success or failure, so a failed request never leaves the
     * spinner showing for good.
     */
    private boolean initLoaded = false;
    private boolean itemsLoaded = false;
    /**
     * Sum of amount plus commission over all pending items. It is only used for the prefill when
     * no "wallet_balance" extra was passed.
     */
    private int pendingTotal = 0;
    /**
     * -1 means the intent carried no "wallet_balance" extra. Any other value is a target balance,
     * and the prefill suggests the difference between it and the current balance.
     */
    private int walletBalanceExtra = -1;

    /**
     * Fetches the pending group payments and totals them. Items are read as amount plus
     * commission, so an item of 10000 with 500 commission adds 10500.
     */
    private void loadPendingItems() {
        showLoading();
        itemsLoaded = false;
        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback<ArrayList<EasyPaymentItem>>() {
            // pendingTotal is reset before summing, so a reload from onNewIntent does not add onto
            // the old total.
            @Override
            public void onSuccess(ArrayList<EasyPaymentItem> items) {
                itemsLoaded = true;
                pendingTotal = 0;
                for (EasyPaymentItem ei : items) {
                    pendingTotal += ei.getAmount() + ei.getCommission();
                }
                updateViews();
            }

            // On failure pendingTotal keeps its last value, which is 0 on first load, so no
            // pending-based prefill happens.
            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                itemsLoaded = true;
                updateViews();
            }
        });
    }


    /**
     * An empty field counts as 0, which validateAmount then rejects. Other text goes through
     * PersianTextHelper.toDigitsLong, since the watcher leaves the field in a formatted form.
     */
    private long getEnteredAmount() {

        if (binding.inputText.getText().toString().equals("")) {
            return 0;
        }

        return PersianTextHelper.toDigitsLong(binding.inputText.getText().toString());
    }

    /**
     * Returns true when the payment must not go ahead, that is when the amount is below the 5000
     * minimum. It then also focuses the field and shows a notice.
     */
    private boolean validateAmount() {

        if (getEnteredAmount() < 5000) {
            binding.inputText.requestFocus();
            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.min_amount_error));
            return true;
        }
        return false;

    }


    /**
     * Prefills the shortfall only when it reaches the 5000 minimum. For example, a target of 20000
     * with balance 12000 sets the field to 8000. With balance 17000 the shortfall is 3000, so the
     * field keeps its current text, such as the initial 5000. When a target extra is present,
     * pendingTotal is ignored.
     */
    private void updateViews() {
        if (!initLoaded || !itemsLoaded) return;
        binding.loadingBar.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
        if (walletBalanceExtra != -1) {
            if (walletBalanceExtra - ModelManager.getInstance().getBalance() >= 5000) {
                binding.inputText.setText(NumberFormatUtils.formatWithCommas(walletBalanceExtra - ModelManager.getInstance().getBalance()));
            }
        } else if (pendingTotal - ModelManager.getInstance().getBalance() >= 5000) {
            binding.inputText.setText(NumberFormatUtils.formatWithCommas(pendingTotal - ModelManager.getInstance().getBalance()));
        }
        binding.inputText.setEnabled(true);
    }

    /**
     * Builds a new adapter on every call. Because applyInitResponse calls this for each successful
     * init response, a reload starts with no gateway selected.
     */
    private void setupRecycler() {

        gatewayAdapter = new GatewaySelectAdapter(getActivityContext());
        binding.listView.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Adapter animation is switched off after each layout pass.
                gatewayAdapter.setAnimateEnabled(false);
            }
        };

        binding.listView.setLayoutManager(llManager);
        binding.listView.setAdapter(gatewayAdapter);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.wallet_title));
    }

    /**
     * Called after every payment outcome, success or failure, so the button and field are usable
     * again.
     */
    private void enablePayment() {
        lockHelper.release();
        binding.inputText.setEnabled(true);
    }

    /**
     * Writes the server balance into ModelManager before displaying it, so the balance label and
     * the prefill in updateViews both use the fresh value.
     */
    private void applyInitResponse(InitPayResponse response) {
        ModelManager.getInstance().setBalance(response.getWalletBalance());
        binding.statusText.setText(NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance()));

        ModelManager.getInstance().updateGateways(response.getGateWays());
        ArrayList<GateWay> tmpwayArrayList = ModelManager.getInstance().getGateways();

        // Keep only gateways of terminal type "htrm"
        for (int i = 0; i < tmpwayArrayList.size(); i++) {
            if (!tmpwayArrayList.get(i).getTerminalType().equals("htrm")) {
                tmpwayArrayList.remove(i);
                // Stepping i back rechecks the element that shifted into slot i. For [htrm, a, b],
                // removing a at index 1 moves b to index 1, and without the step back b would be
                // skipped.
                i--;
            }
        }
        setupRecycler();
        initLoaded = true;
    }

    /**
     * Sends a single InitPay request for the current user with fixed type codes. The response
     * supplies the balance and gateways.
     */
    private void loadInitData() {
        showLoading();
        initLoaded = false;

        ArrayList<InitPay> initPayRequests = new ArrayList<>();
        InitPay tmpInit = new InitPay();

        tmpInit.setId(ModelManager.getInstance().getUser().getId());
        tmpInit.setCashinType("hwt");
        tmpInit.setType("mbr");
        initPayRequests.add(tmpInit);

        BoxApi.payTransactions(initPayRequests, new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse initPayResponse) {
                applyInitResponse(initPayResponse);
                updateViews();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
                // Marking init as loaded even on failure unblocks the form. gatewayAdapter may
                // then still be null, which startPayment checks for.
                initLoaded = true;
                updateViews();
            }
        });
    }


    /**
     * Both loads call this, so the field and button stay hidden or disabled until updateViews
     * finds both flags set.
     */
    private void showLoading() {
        binding.inputText.setEnabled(false);
        binding.submitButton.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
    }


    /**
     * Checks run in order: amount, gateway, VPN, then the lock. Only once all of them pass does
     * the field get disabled and the request go out.
     */
    private void startPayment() {
        if (validateAmount())
            return;

        GateWay selectedGateway = gatewayAdapter == null ? null : gatewayAdapter.getSelectedGateway();
        if (selectedGateway == null) {
            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.select_gateway_error));
            return;
        }
        if (VpnDetector.isVpnActive()) {
            {
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.show();
                dialog.setFooterText(getString(ResourceIds2.vpn_warning_footer));
                dialog.setBodyText(getString(ResourceIds2.vpn_warning_body));
                // Choosing to continue calls startPayment again, which repeats every check. If the
                // VPN is still active, the dialog simply shows again.
                dialog.setSecondaryClickListener(v -> {
                    dialog.dismiss();
                    startPayment();
                });
                dialog.setPrimaryClickListener(v -> {
                    dialog.dismiss();
                    AppUtils.showSuccessToast(WalletActivity.this, getString(ResourceIds2.vpn_warning_message));
                });
            }
            return;
        }
        // tryLock fails while an earlier request still holds the lock, so a double tap sends only
        // one payment request.
        if (!lockHelper.tryLock(true))
            return;
        binding.inputText.setEnabled(false);

        // The amount is read once here and captured by the callback. The analytics and flow data
        // therefore match the amount that was sent, even if the field changes afterwards.
        long amount = getEnteredAmount();

        EasyPaymentRequestBody easyPaymentRequestBody = new EasyPaymentRequestBody();
        EasyPaymentGateway easyPaymentGateway = new EasyPaymentGateway();
        easyPaymentGateway.setUniqueCode(selectedGateway.getUniqueCode());
        easyPaymentRequestBody.setGateway(easyPaymentGateway);
        easyPaymentRequestBody.setClientType("android");
        easyPaymentRequestBody.setAmount(amount);

        CashboxApi2.initiateEasyPayment(PaymentFlow.gatewayForActivity(getActivityContext()),
                easyPaymentRequestBody, new ApiClient.BaseCallback<EasyPaymentResponse>() {
                    @Override
                    public void onSuccess(EasyPaymentResponse response) {
                        handlePaymentResponse(response);
                    }

                    private void handlePaymentResponse(EasyPaymentResponse response) {
                        String payUrl = response == null ? null : response.getPayUrl();
                        // The gateway is opened only when a URL came back and the activity is not
                        // finishing. The button is released in every case.
                        if (!TextUtils.isEmpty(payUrl) && !isFinishing()) {
                            IntentNavigator.openPaymentGateway(getActivityContext(), payUrl,
                                    new PaymentFlow.FlowBuilder(PaymentFlow.gatewayForActivity(getActivityContext()))
                                            .setGateway(selectedGateway.getUniqueCode())
                                            .setAmount(amount)
                                            .putProperty("amount", amount));
                            TopNoticeHelper.showAccentNotice(getActivityContext(), getString(ResourceIds2.payment_redirect_notice));
                        }
                        enablePayment();
                        if (TextUtils.isEmpty(payUrl))
                            TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.payment_url_error));
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        enablePayment();
                        Analytics.capture("wallet_topup_failed",
                                Analytics.newProperties().put("status", statusCode).put("amount", amount));
                        TopNoticeHelper.showNotice(getActivityContext(), AppUtils.getErrorMessage(getActivityContext(), error));
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_wallet);

        // Read only here. onNewIntent does not re-read it, so the target from the first launch
        // stays in effect.
        walletBalanceExtra = getIntent().getIntExtra("wallet_balance", -1);

        applyLightStatusBar(this);

        Analytics.capture("wallet_viewed",
                Analytics.newProperties().put("balance", ModelManager.getInstance().getBalance())
                        .put("from_subscription", walletBalanceExtra != -1));

        setupToolbar();

        AmountFormatWatcher amountFormatWatcher = new AmountFormatWatcher(binding.inputText) {


            // Values above the cap are replaced with the cap. Setting the text fires the watcher
            // again, but the capped value is not greater than the cap, so this recursion stops
            // after one pass. Text that fails to parse sets the field to "0".
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    if (PersianTextHelper.toDigitsLong(binding.inputText.getText().toString())
                            > 5000000000000000000L) {
                        binding.inputText.setText(NumberFormatUtils.formatWithCommas(5000000000000000000L));
                    }
                } catch (Exception e) {
                    binding.inputText.setText("0");
                    return;
                }

            }
        };

        binding.inputText.addTextChangedListener(amountFormatWatcher);

        // Starts the field at the 5000 minimum, which stays unless updateViews finds a shortfall
        // of at least 5000.
        binding.inputText.setText(NumberFormatUtils.formatWithCommas(5000L));

        binding.statusText.setText(NumberFormatUtils.formatWithCommas(ModelManager.getInstance().getBalance()));

        lockHelper = new CooldownButtonController(binding.submitButton);

        // The tap is logged through two analytics calls before the checks in startPayment, so
        // attempts that get rejected are recorded too.
        binding.submitButton.setOnClickListener(v -> {
            analytics.Analytics.instance().track("pay_wallet", "setting");
            Analytics.capture("wallet_topup_initiated",
                    Analytics.newProperties().put("amount", getEnteredAmount()));
            startPayment();

        });

        // The two loads run at the same time. updateViews waits until both have finished, in
        // either order.
        loadInitData();
        loadPendingItems();

        binding.emptyLayout.setOnClickListener(view -> binding.inputText.requestFocus());
    }


    @Override
    protected void onDestroy() {
        // Cancels any outstanding requests tagged with this class name, so callbacks do not touch
        // the binding after destroy.
        ApiClient.cancelAllRequests(getClass().getName());

        // The cooldown is cancelled only when the activity is really finishing, not when it is
        // destroyed for a configuration change.
        if (lockHelper != null && isFinishing()) {
            lockHelper.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh intent reloads balance, gateways and pending items, and showLoading hides the
        // form again until both loads finish.
        loadInitData();
        loadPendingItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockHelper.refresh();
    }

}
