/*
 * Lets a member buy one package for the month count passed in the intent, paying either through a
 * chosen gateway or from the in-app wallet, optionally with a voucher code. onCreate resolves the
 * package from one of three id extras and sets up the views. It then loads the wallet balance and,
 * after a second, starts listening for transaction results. submitVoucher stores an accepted
 * Discount in voucherResult, which the price label, hideLoading and pay all read to work out the
 * discounted price. pay creates the order, then either opens the gateway's pay URL or shows the
 * wallet purchase result and closes.
 */
package ir.brireto.cashbox.activities;

import shop.OrderResult;
import shop.Discount;
import shop.PackageItem;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import dialogs.AlertMessageDialog;
import app.dialog.ChoiceDialog;

import api.ApiClient;
import api.ApiService;

import utils.Animations;
import utils.ConnectionUtils;
import utils.PriceUtils;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.ui.TopNoticeHelper;
import utils.ThemeUtils;
import utils.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

import app.activity.BaseActivity;

import analytics.Analytics;

import adapters.GatewayAdapter;

import data.AppState;
import data.DataManager;

import pricing.Pricing;


import wallet.WalletRequest;
import wallet.WalletResponse;

public class GeneralPackagePayActivity extends BaseActivity {

    /**
     * Read from the "package_month" extra, where a missing extra gives 0 and closes the activity.
     * A value of 12 switches every price lookup to the yearly price, and any other value uses the
     * regular price.
     */
    private int packageMonth;
    /**
     * Resolved in onCreate from the intent extras. If it stays null the activity finishes before
     * any view setup, so the other methods can rely on it being set.
     */
    private PackageItem packageItem = null;

    private TextView amountText;

    private Button gatewayPayButton;
    private Button walletPayButton;
    private ProgressBar progressBar;

    // Used for showing payment gateway list
    private RecyclerView gatewayList;
    private GatewayAdapter gatewayAdapter;

    /**
     * Fetched once when the activity object is built, with the argument 1; every price computed on
     * this screen reads from this instance.
     */
    private Pricing pricing = DataManager.getInstance().getPricing(1);

    private ImageView voucherImage;
    private ImageView receiptBottomImage;
    private TextView submitVoucherText;
    private EditText voucherInput;
    private TextView voucherStatusText;
    private View voucherDivider;
    /**
     * The discount accepted by the last voucher check, or null. It is set only in submitVoucher's
     * success branch for an active, unexpired discount. It is cleared by every rejection, by
     * submitting an empty code, and by the text watcher when a status message is showing and the
     * code changes.
     */
    private Discount voucherResult;

    /**
     * Set to this only after setup runs in onCreate, and set back to null in finish.
     */
    private static GeneralPackagePayActivity currentInstance = null;

    /**
     * Shows a loading dialog, then checks the code in voucherInput with the server. An empty code
     * clears voucherResult and dismisses the dialog without a request. Error codes 406, 404 and
     * 403 show a red status message. Any other error code only dismisses the dialog and leaves
     * voucherResult as it was.
     */
    private void submitVoucher() {
        final LoadingDialog progressDialog = new LoadingDialog(getActivityContext());
        progressDialog.show();
        final String discountCode = voucherInput.getText().toString();
        if (discountCode.isEmpty()) {
            voucherResult = null;
            progressDialog.dismiss();
        } else {
            Analytics.logEvent("jkwmr");
            ApiService.checkDiscount(discountCode, new ApiClient.Callback<Discount>() {
                @Override
                public void onError(Throwable th, int code) {
                    super.onError(th, code);
                    progressDialog.dismiss();
                    if (code == 406) {
                        // Already used
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.already_used_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    } else if (code == 404) {
                        // Invalid voucher
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.wrong_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    } else if (code == 403) {
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        // A 403 is split by message text: a message containing "already used" gets
                        // the used-voucher text, and any other or null message gets the
                        // not-for-you text.
                        if (th.getMessage() != null && th.getMessage().contains("already used")) {
                            voucherStatusText.setText(R.string.already_used_voucher);
                        } else {
                            voucherStatusText.setText(R.string.voucher_is_not_for_you);
                        }
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    }
                }

                @Override
                public void onSuccess(Discount discount) {
                    // Branches are tested in this order, so a discount that is both used and
                    // expired shows the already-used message rather than the expired one.
                    if (discount.isActive() && !discount.isExpired()) {
                        voucherResult = discount;
                        // Same base price rule as initViews and pay: for example, with
                        // packageMonth 12 the yearly price is discounted, and for 1 the regular
                        // price is.
                        int originalAmount = pricing.getPrice(packageItem);
                        if (packageMonth == 12) {
                            originalAmount = pricing.getYearlyPrice(packageItem);
                        }
                        amountText.setText(String.format(getString(R.string.mp_list_item_total_value_value),
                                PriceUtils.format(voucherResult.getFinalPrice(originalAmount))));
                        // Locking the input keeps the applied code fixed, so the amount shown and
                        // the code later sent with the order stay in step.
                        voucherInput.setEnabled(false);
                        voucherInput.setClickable(false);
                        voucherInput.setBackgroundResource(R.drawable.light_gray_btn_bg_round_no_border);
                        submitVoucherText.setEnabled(false);
                        submitVoucherText.setClickable(false);
                        submitVoucherText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_dark_gray));
                        voucherDivider.setVisibility(View.INVISIBLE);
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(String.format(getActivityContext().getString(R.string.correct_voucher), PriceUtils.format(voucherResult.getDiscountAmount(originalAmount))));
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorPrimary));
                        voucherImage.setVisibility(View.VISIBLE);
                        submitVoucherText.setVisibility(View.GONE);
                        // A voucher that brings the price to 0 leaves only the wallet button,
                        // relabelled and turned green. pay(false, ...) then compares the balance
                        // against 0, so the check passes for any non-negative balance. hideLoading
                        // keeps the gateway button hidden in this case.
                        if (voucherResult.getFinalPrice(originalAmount) == 0) {
                            gatewayPayButton.setVisibility(View.GONE);
                            walletPayButton.setText("ثبت خرید");
                            walletPayButton.setTextColor(Color.WHITE);
                            walletPayButton.setBackgroundResource(R.drawable.btn_bg_round_green);
                            gatewayList.setVisibility(View.GONE);
                        }
                    } else if (discount.isUsed()) {
                        // Already used
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.already_used_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    } else if (!discount.isActive()) {
                        // Inactive
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.inactive_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    } else if (discount.isExpired()) {
                        // Expired
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.expired_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    } else {
                        // Invalid
                        voucherResult = null;
                        voucherStatusText.setVisibility(View.VISIBLE);
                        voucherStatusText.setText(R.string.wrong_voucher);
                        voucherStatusText.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.hamyan_red));
                    }
                    // Dismissed after every success branch, whether or not the discount was
                    // applied.
                    progressDialog.dismiss();
                }
            });
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.pay_activity_title));
    }

    /**
     * Binds the views, tints the receipt bottom in dark mode, shows the package description and
     * the undiscounted price, and wires the voucher and pay listeners. It must run after
     * packageItem and packageMonth are set in onCreate, because it reads both.
     */
    private void initViews() {

        ViewGroup lytReceipt = findViewById(R.id.lyt_receipt);

        TextView descText = findViewById(R.id.tv_desc);
        amountText = findViewById(R.id.tv_amount);
        receiptBottomImage = findViewById(R.id.img_receipt_bottom_no_border);

        submitVoucherText = findViewById(R.id.tv_submit_voucher);
        voucherImage = findViewById(R.id.img_voucher);
        voucherInput = findViewById(R.id.et_voucher);
        voucherDivider = findViewById(R.id.divider_et_voucher);
        voucherStatusText = findViewById(R.id.tv_voucher_status);

        gatewayPayButton = findViewById(R.id.btn_gateway_pay);
        walletPayButton = findViewById(R.id.btn_wallet_pay);
        progressBar = findViewById(R.id.progress);
        gatewayList = findViewById(R.id.rv_gateway);

        // In dark theme the receipt bottom is tinted manually instead of by force dark
        if (ThemeUtils.isDarkMode(getActivityContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            receiptBottomImage.setForceDarkAllowed(false);
            receiptBottomImage.setColorFilter(Color.parseColor("#191919"));
        }

        descText.setText(getString(R.string.package_pay_activity_description, packageItem.getName()));

        int originalAmount = pricing.getPrice(packageItem);
        if (packageMonth == 12) {
            originalAmount = pricing.getYearlyPrice(packageItem);
        }
        amountText.setText(String.format(getString(R.string.mp_list_item_total_value_value),
                PriceUtils.format(originalAmount)));

        // The keyboard's Done action triggers the same click as tapping the submit text, so both
        // routes go through submitVoucher.
        voucherInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitVoucherText.callOnClick();
                return true;
            } else {
                return false;
            }
        });

        voucherInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hide status text when the voucher text changes
                if (voucherStatusText.getVisibility() == View.VISIBLE) {
                    voucherStatusText.setVisibility(View.INVISIBLE);
                    voucherResult = null;
                }
                // Toggle image and text
                if (s.length() == 0) {
                    voucherImage.setVisibility(View.VISIBLE);
                    submitVoucherText.setVisibility(View.GONE);
                } else {
                    voucherImage.setVisibility(View.GONE);
                    submitVoucherText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitVoucherText.setOnClickListener(v -> submitVoucher());
        // Both buttons pass the current voucherResult as the discount, so the code sent with the
        // order is the one whose price pay computes.
        gatewayPayButton.setOnClickListener(v -> GeneralPackagePayActivity.this.pay(true, packageMonth, voucherResult));
        walletPayButton.setOnClickListener(v -> GeneralPackagePayActivity.this.pay(false, packageMonth, voucherResult));

        Animations.SlideIn.play(lytReceipt, 1000);
    }

    /**
     * Reached through the listener that observeTransaction registers. Only a successful
     * transaction closes the screen with RESULT_OK; a failed one leaves it open so the user can
     * try again.
     */
    private void onPaymentResult(ApiTransaction tran) {
        if (tran.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Requests the member's wallet with a single WalletRequest and stores the returned wallets and
     * balance in DataManager, where pay reads the balance for its wallet check. On success it also
     * refreshes the gateway adapter. Both the success and error paths call hideLoading to bring
     * the pay buttons back.
     */
    private void loadWalletInfo() {
        showLoading();
        ArrayList<WalletRequest> wallets = new ArrayList<>();
        WalletRequest walletItem = new WalletRequest();
        walletItem.setOwnerId(DataManager.getInstance().getMember().getId());
        walletItem.setBalance(0L);
        walletItem.setType("hwt");
        walletItem.setOwnerType("mbr");
        wallets.add(walletItem);
        ApiService.getWallets(wallets, new ApiClient.Callback<WalletResponse>() {

            @Override
            public void onError(Throwable th, int code) {
                super.onError(th, code);
                AppUtils.showHttpError(getActivityContext(), code);
                hideLoading();
            }

            @Override
            public void onSuccess(WalletResponse walletList) {
                DataManager.getInstance().setWallets(walletList.getWallets());
                DataManager.getInstance().setWalletBalance(walletList.getBalance());
                gatewayAdapter.refresh();
                hideLoading();
            }
        });
    }

    /**
     * Builds the amount from the base price for months, then applies voucherResult's final price.
     * For example, a price of 100000 cut to 80000 needs a wallet balance of at least 80000; a
     * lower balance shows a dialog and sends no request. The price comes from voucherResult, while
     * the code sent with the order comes from the discount argument.
     */
    private void pay(final boolean isGateway, final int months, final Discount discount) {
        int originalAmount = pricing.getPrice(packageItem);
        if (months == 12) {
            originalAmount = pricing.getYearlyPrice(packageItem);
        }

        if (voucherResult != null) {
            originalAmount = voucherResult.getFinalPrice(originalAmount);
        }

        if (!isGateway && DataManager.getInstance().getWalletBalance() < originalAmount) {
            final AlertMessageDialog walletErrorDialog = new AlertMessageDialog(getActivityContext());
            walletErrorDialog.show();
            walletErrorDialog.setMessage(getString(R.string.wallet_is_not_enough));
            return;
        }

        // If the last recorded button was a pay button, the analytics session is reset before this
        // tap is recorded, so each repeated pay attempt starts a fresh session.
        if (Analytics.getInstance().getSession().getLastButton().equals("gatewayButton") ||
                Analytics.getInstance().getSession().getLastButton().equals("walletButton")) {
            Analytics.getInstance().getSession().reset();
        }

        Analytics.getInstance().getSession().setLastButton(isGateway ? "gatewayButton" : "walletButton");
        Analytics.getInstance().logEvent(isGateway ? "gateway_payment_pricing" : "wallet_payment_pricing", "pricing");
        showLoading();
        ApiClient.Callback<OrderResult> orderResult = new ApiClient.Callback<OrderResult>() {

            @Override
            public void onError(Throwable th, int code) {
                super.onError(th, code);
                // Only a 400 whose message contains "discount already used" shows a notice. Every
                // error, this one included, restores the pay buttons.
                if (code == 400) {
                    if (th.getMessage() != null && th.getMessage().contains("discount already used")) {
                        TopNoticeHelper.showNotice(GeneralPackagePayActivity.this, getString(R.string.already_used_voucher));
                    }
                }
                hideLoading();
            }

            @Override
            public void onSuccess(OrderResult response) {
                hideLoading();
                ApiTransaction tran = response.getTransaction();
                // Wallet path: marks the session as awaiting a result and shows the purchase
                // result. It then lowers the cached balance by the transaction amount and closes
                // the screen. If the transaction is null, the result shows a null code and an
                // amount of 0, and the balance stays unchanged.
                if (!isGateway) {
                    Analytics.getInstance().getSession().setAwaitingResult(true);

                    AppUtils.showPurchaseResult(getActivityContext(), true, tran == null ? null : tran.getTransactionCode(),
                            packageItem, -1, tran == null ? 0L : tran.getAmount().longValue(), true);

                    if (tran != null)
                        DataManager.getInstance().setWalletBalance(DataManager.getInstance().getWalletBalance() - tran.getAmount());
                    finish();
                } else if (tran != null && tran.getPayUrl() != null) {
                    // When the gateway is unreachable, the secondary choice calls pay again with
                    // the same months and discount, which sends a new order request. The primary
                    // choice closes the dialog and shows a general error notice.
                    if (ConnectionUtils.isGatewayUnreachable()) {
                        final ChoiceDialog errorDialog = new ChoiceDialog(GeneralPackagePayActivity.this);
                        errorDialog.show();
                        errorDialog.setBodyText(getString(R.string.connection_error_to_gateway));
                        errorDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
                        errorDialog.setSecondaryClickListener(view -> {
                            errorDialog.dismiss();
                            pay(true, months, discount);
                        });
                        errorDialog.setPrimaryClickListener(view -> {
                            errorDialog.dismiss();
                            TopNoticeHelper.showNotice(GeneralPackagePayActivity.this, getString(R.string.error_general));
                        });
                    } else {
                        // The transaction is added to AppState after the URL opens, so the order
                        // the user went off to pay stays on record.
                        IntentNavigator.openUrl(getActivityContext(), tran.getPayUrl());
                        AppState.getInstance().getTransactions().add(tran);
                    }
                }
            }
        };
        // A null discount sends a null code, so the order is placed at full price.
        String discountCode = discount != null ? discount.getCode() : null;
        if (isGateway) {
            // Gateway orders carry the gateway currently selected in DataManager, while wallet
            // orders pass null in its place. Both request a quantity of 1.
            ApiService.createOrder(packageItem, 1, months, DataManager.getInstance().getSelectedGateway(), discountCode, orderResult);
        } else {
            ApiService.createOrder(packageItem, 1, months, null, discountCode, orderResult);
        }
        // Recorded as soon as the request is sent, before any response, so it is added whether the
        // order later succeeds or fails.
        AppState.getInstance().getOperations().add(new BoxOperation(packageItem));
    }

    /**
     * Hides both pay buttons while a request is running, so a second order can't be started.
     * hideLoading decides which buttons come back.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        gatewayPayButton.setVisibility(View.GONE);
        walletPayButton.setVisibility(View.GONE);
    }

    /**
     * Showing first hides both pay buttons, so only the rules below decide what comes back. The
     * gateway button returns unless an applied voucher brings the price to zero; the wallet button
     * always returns.
     */
    protected void hideLoading() {
        showLoading();
        progressBar.setVisibility(View.GONE);
        int originalAmount = pricing.getPrice(packageItem);
        if (packageMonth == 12) {
            originalAmount = pricing.getYearlyPrice(packageItem);
        }
        if (voucherResult == null || voucherResult.getFinalPrice(originalAmount) != 0) {
            gatewayPayButton.setVisibility(View.VISIBLE);
        }
        walletPayButton.setVisibility(View.VISIBLE);
    }

    /**
     * A horizontal list of payment gateways. It must run before loadWalletInfo's success callback,
     * which calls gatewayAdapter.refresh; onCreate keeps that order.
     */
    protected void setupGatewayList() {
        gatewayAdapter = new GatewayAdapter(getActivityContext());
        gatewayList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false);
        gatewayList.setLayoutManager(linearLayoutManager);
        gatewayList.setAdapter(gatewayAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_pay_package);
        // A missing extra gives 0, which the check below treats as invalid.
        packageMonth = getIntent().getIntExtra("package_month", 0);
        // The extras are checked in this order and the first one present wins. A present extra
        // whose value can't be read as an int gives -1 to the lookup.
        if (getIntent().hasExtra("EMPID")) {
            int id = getIntent().getIntExtra("EMPID", -1);
            packageItem = DataManager.getInstance().getPackageByMpId(id);
        } else if (getIntent().hasExtra("ECBID")) {
            int id = getIntent().getIntExtra("ECBID", -1);
            packageItem = DataManager.getInstance().getPackageByCbId(id);
        } else if (getIntent().hasExtra("EABID")) {
            int id = getIntent().getIntExtra("EABID", -1);
            packageItem = DataManager.getInstance().getPackageByAbId(id);
        }

        // Finishing here skips all setup, so the views, the listeners and currentInstance are
        // never initialised for this instance.
        if (packageMonth == 0 || packageItem == null) {
            finish();
        } else {
            currentInstance = this;
            setupToolbar();
            initViews();
            setupGatewayList();
            // The transaction listener is registered one second after creation, through a Handler
            // on the thread running onCreate.
            new Handler().postDelayed(() -> observeTransaction(), 1000L);
            loadWalletInfo();
        }
    }

    @Override
    public void finish() {
        // Every close, whether from a payment result, a wallet purchase or a failed setup, comes
        // through here and clears currentInstance.
        super.finish();
        currentInstance = null;
    }

    @Override
    public void onBackPressed() {
        // Logs a back-press event only for month counts 1 and 12; any other count just goes back.
        if (packageMonth == 1) {
            Analytics.logEvent("qbugh");
        } else if (packageMonth == 12) {
            Analytics.logEvent("gmuzg");
        }
        super.onBackPressed();
    }

    private void observeTransaction() {
        // Each transaction the registered listener receives is passed to onPaymentResult.
        setOnTransactionListener(tran -> onPaymentResult(tran));
    }
}
