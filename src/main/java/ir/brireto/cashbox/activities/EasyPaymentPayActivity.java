/*
 * Implements the screen that pays all unpaid items passed in as JSON in one request, optionally
 * spending the member's wallet balance. Two lookups start together from onCreate, the wallet
 * balance and the gateways of the items' boxes. refreshView draws nothing until both have
 * reported, in either order. On a pay click the unpaid list is first re-fetched from the server.
 * If it changed, the screen is rebuilt from the still-selected items; otherwise one payment
 * request is sent. Its response either ends the flow as paid from the wallet, opens the returned
 * pay URL, or shows an error. A shared paying flag and a cooldown controller keep the button label
 * and the double-click lock in step across these callbacks.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import app.adapters.PayablesAdapter;

import app.network.JsonHelper;

import app.network2.ModelManager;

import app.databinding.ChatPageBindingBase;

import com.google.gson.reflect.TypeToken;

import analytics.Analytics;
import app.analytics.PaymentFlow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Payables;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;
import java.util.List;

import app.ui.CooldownButtonController;
import app.ui.TopNoticeHelper;
import app.ui.GateWaySelector;

// صفحهٔ پرداخت تجمیعی صندوق‌های انتخاب‌شده: خلاصهٔ مبلغ + فاکتور، مانده‌ی کیف پول
// (پرداخت کامل یا جزئی)، انتخاب درگاه، و پرداخت. خروجی:
//  - پوشش کامل با مانده → مستقیم بدون درگاه؛ پرداخت از کیف پول → «پرداخت شده» + صفحهٔ اصلی
//  - payUrl → درگاه پرداخت
//  - بدون درگاه و بدون پرداخت دستی → پیام نبود درگاه
public class EasyPaymentPayActivity extends BaseActivity {

    /**
     * Set once in onCreate and used by every view update.
     */
    private ChatPageBindingBase binding;
    private GateWaySelector gateWaySelector;
    /**
     * Raw list whose elements are cast to EasyPaymentItem wherever they are read; it is replaced
     * wholesale when the server list changes.
     */
    private List unpaidItems;
    /**
     * Sum of Payables.cost over unpaidItems, recomputed whenever the list is replaced.
     */
    private long totalCost;
    /**
     * Never negative: both load paths store 0 or a value clamped with Math.max.
     */
    private long walletBalance;

    /**
     * These two flags gate refreshView so content only appears after both async loads have
     * reported, whether they succeeded or failed.
     */
    private boolean walletLoaded;
    private boolean gatewaysLoaded;
    /**
     * Makes sure the manual-payment block is bound only once per item list; it is reset when the
     * list changes so the new first item is bound.
     */
    private boolean manualPaymentShown;
    private CooldownButtonController progressController;
    /**
     * True from the pay click until the unpaid-list check returns; it only switches the button's
     * secondary text to the paying label.
     */
    private boolean paying;

    /**
     * The back button and system back both go through exitFlow so a task-root instance still lands
     * on the main screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutIds.activity_easy_payment_pay);
        applyAccentStatusBar(this);

        binding.toolbar.title.setText(ResourceIds2.easy_payment_title);
        binding.toolbar.backButton.setOnClickListener(v -> exitFlow());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitFlow();
            }
        });

        // A missing, empty or unparsable extra yields an empty list rather than null.
        unpaidItems = parseSelectedItems(getIntent().getStringExtra("selected_unpaid_items"));
        // ورود بدون آیتم یعنی به این صفحه نباید رسید؛ بی‌صدا بازگرد.
        if (unpaidItems.isEmpty()) {
            // Returning here leaves gateWaySelector and progressController null; refreshView's
            // empty check and onDestroy's null check keep later lifecycle calls from touching
            // them.
            return;
        }
        // Captured once so the receipt, labels and analytics all use the same total until the list
        // changes.
        totalCost = Payables.costs(unpaidItems);

        gateWaySelector = new GateWaySelector(binding.gatewayList);

        // دکمهٔ پرداخت + گزینهٔ کیف پول (و همان‌جا قفل دوبار-کلیک)
        progressController = new CooldownButtonController(
                binding.payButton, new View[]{binding.useWalletCheck, binding.walletOption})
                .setDimWhenDisabled(false);

        // ناحیهٔ تاخوردنی خلاصهٔ پرداخت
        binding.summaryHeader.setOnClickListener(v -> {
            // Toggles the details between VISIBLE and GONE on each header tap.
            View details = binding.summaryDetails;
            boolean visible = details.getVisibility() == View.VISIBLE;
            details.setVisibility(visible ? View.GONE : View.VISIBLE);
        });

        // Tapping the whole row toggles the checkbox, whose listener below recomputes the receipt.
        binding.walletOption.setOnClickListener(v -> binding.useWalletCheck.toggle());
        binding.useWalletCheck.setOnCheckedChangeListener((button, checked) -> refreshView());
        binding.payButton.setOnClickListener(v -> startPayment());

        // Both loads run concurrently; each completion calls refreshView, and the loading layout
        // stays up until the slower one finishes.
        renderItems();
        loadWalletBalance();
        loadGateways(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    protected void onDestroy() {
        if (progressController != null && isFinishing()) {
            progressController.cancel();
        }
        super.onDestroy();
    }

    // تازه‌سازی پس از دریافت مانده و درگاه‌ها یا سوئیچ گزینهٔ کیف پول: مانده، مبلغ نهایی، فاکتور،
    // نوع دکمه، و در صورت نیاز اطلاعات پرداخت دستی.
    private void refreshView() {
        // Also makes refreshView safe to call from onResume before the loads return, or after an
        // early return in onCreate.
        if (unpaidItems.isEmpty() || !walletLoaded || !gatewaysLoaded) {
            return;
        }

        binding.loadingLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        boolean useWallet = binding.useWalletCheck.isChecked();
        // Recomputed on every refresh from the current checkbox state. The payable, fromWallet and
        // walletCoversAll fields used below all come from this one receipt.
        Payables.Receipt receipt = Payables.receipt(totalCost, walletBalance, useWallet);

        binding.payableAmount.setText(formatAmount(receipt.payable));

        int boxCount = unpaidItems.size();
        binding.itemsCountText.setText(getString(ResourceIds2.items_count, boxCount));
        binding.amountsText.setText(formatAmount(Payables.amounts(unpaidItems)));
        binding.commissionsText.setText(formatAmount(Payables.commissions(unpaidItems)));

        // ردیف کیف پول فقط وقتی استفاده از کیف پول انتخاب شده باشد
        binding.walletRow.setVisibility(useWallet ? View.VISIBLE : View.GONE);
        binding.fromWalletText.setText(formatAmount(receipt.fromWallet));
        // With a zero balance, including after a failed balance load, the wallet option is hidden
        // entirely.
        binding.walletOption.setVisibility(walletBalance > 0 ? View.VISIBLE : View.GONE);
        binding.walletBalanceText.setText(getString(ResourceIds2.wallet_balance, NumberFormatUtils.formatAmountArabic(walletBalance)));

        // Despite its name, this is true only when the wallet does not cover the total and no
        // gateway is available. That is exactly when a manual-payment fallback or the no-gateway
        // message replaces the gateway list and pay button.
        boolean gatewayNeeded = !receipt.walletCoversAll && gateWaySelector.isEmpty();
        EasyPaymentItem.ManualPayment howItem = gatewayNeeded ? findManualPayment() : null;

        // انتخاب درگاه فقط وقتی مانده کافی نیست و درگاهی در دسترس است
        binding.gatewaySection.setVisibility(receipt.walletCoversAll || gatewayNeeded ? View.GONE : View.VISIBLE);
        binding.noGatewayText.setVisibility(gatewayNeeded && howItem == null ? View.VISIBLE : View.GONE);

        // پرداخت دستی: وقتی درگاهی نیست و شماره‌ای برای پرداخت دستی هست؛ فقط یک بار بسته می‌شود.
        binding.manualPaymentLayout.setVisibility(howItem == null ? View.GONE : View.VISIBLE);
        // Worked cases: with the wallet covering all, everything but the pay button is hidden.
        // With a partial balance and gateways, the gateway section and pay button show. With no
        // gateways and a first item whose manual payment has a phone, the manual block shows and
        // is bound once. With no gateways and no phone, only the no-gateway text shows.
        if (howItem != null && !manualPaymentShown) {
            manualPaymentShown = true;
            // The manual block is always bound for the first item, whatever the number of selected
            // items.
            EasyPaymentItem paying = (EasyPaymentItem) unpaidItems.get(0);
            PayablesAdapter.bindManualPayment(this, binding.manualPaymentLayout, paying.getBoxName(), howItem,
                    howItem.getPhone(), "no_gateway", 0L, false,
                    "payables_receipt", true);
        }

        // Without an available gateway there is nothing to submit, so the button is hidden rather
        // than disabled.
        binding.payButton.setVisibility(gatewayNeeded ? View.GONE : View.VISIBLE);

        // متن‌های دکمهٔ پرداخت، با حالت «در حال پرداخت»
        String payLabel = receipt.walletCoversAll
                ? getString(ResourceIds2.pay_from_wallet, NumberFormatUtils.formatAmountArabic(totalCost))
                : getString(ResourceIds2.pay_amount, NumberFormatUtils.formatAmountArabic(receipt.payable));
        // The main label shows the full total when the wallet covers all, otherwise the remaining
        // payable. The second line shows the paying text while the unpaid-list check is in flight.
        String displayedLabel = paying ? getString(ResourceIds2.paying)
                : receipt.walletCoversAll ? getString(ResourceIds2.wallet_pay_subtitle)
                : getString(ResourceIds2.gateway_pay_subtitle);
        progressController.setTexts(payLabel, displayedLabel);
    }

    // یک درخواست با همهٔ آیتم‌ها، درگاه انتخاب‌شده (در صورت وجود)، نوع کلاینت و استفاده از کیف پول.
    public static EasyPaymentRequestBody buildRequestBody(List items, String uniqueCode, boolean useWallet) {
        // Each item is converted individually, preserving list order.
        List<EasyPaymentItemRequestBody> requestItems = new ArrayList<>();
        for (Object item : items) {
            requestItems.add(EasyPaymentItemRequestBody.of((EasyPaymentItem) item));
        }
        EasyPaymentRequestBody body = new EasyPaymentRequestBody();
        body.setPaymentItems(requestItems);
        if (uniqueCode != null) { // null = کیف‌پول کامل، درگاهی درکار نیست
            EasyPaymentGateway gateWay = new EasyPaymentGateway();
            gateWay.setUniqueCode(uniqueCode);
            body.setGateway(gateWay);
        }
        // The client type is always sent as android.
        body.setClientType("android");
        // فقط مقدار true فرستاده می‌شود
        if (useWallet) {
            body.setUseWallet(Boolean.TRUE);
        }
        return body;
    }

    // پیش از پرداخت، فهرست پرداخت‌نشده‌ها از سرور گرفته می‌شود؛ اگر عوض شده باشد صفحه تازه می‌شود.
    private void startPayment() {
        // The receipt and selected gateway are captured here and carried through both network
        // calls, so the request matches what was on screen at click time.
        boolean useWallet = binding.useWalletCheck.isChecked();
        Payables.Receipt receipt = Payables.receipt(totalCost, walletBalance, useWallet);
        GateWay selectedWay;
        if (receipt.walletCoversAll) {
            selectedWay = null;
        } else {
            selectedWay = gateWaySelector.getSelectedGateWay();
        }
        if (!receipt.walletCoversAll && selectedWay == null) {
            TopNoticeHelper.showNotice(this, getString(ResourceIds2.select_gateway_error));
            return;
        }
        // Set before the lock attempt so the button immediately shows the paying text; it is
        // rolled back if the lock is refused, e.g. on a repeated click.
        paying = true;
        refreshView();
        if (!progressController.tryLock(true)) {
            paying = false;
            refreshView();
            return;
        }
        // Re-reads the server's unpaid list so a payment is not sent for items already paid or
        // removed elsewhere.
        CashboxApi2.fetchUnpaidItems(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleItems((ArrayList) response);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // A failed check does not block payment: the flow continues with the locally held
                // list.
                paying = false;
                if (isActivityGone()) {
                    progressController.release();
                    return;
                }
                submitGatewayPayment(useWallet, selectedWay, receipt);
            }

            public void handleItems(ArrayList items) {
                paying = false;
                if (isActivityGone()) {
                    progressController.release();
                    return;
                }
                // A null response is treated as an empty list, which Payables.changed then
                // compares against the current items.
                if (items == null) {
                    items = new ArrayList<>();
                }
                // On a change the lock is released so the user can press pay again on the rebuilt
                // screen.
                if (Payables.changed(unpaidItems, items)) {
                    progressController.release();
                    onItemsChanged(items);
                    return;
                }
                submitGatewayPayment(useWallet, selectedWay, receipt);
            }
        });
    }

    /**
     * Finishes the cooldown, logs the chosen gateway (or wallet when none), and sends one request
     * built from the current unpaidItems. A gateway code is included only when one was selected.
     */
    private void submitGatewayPayment(boolean useWallet, GateWay selectedWay, Payables.Receipt receipt) {
        // paying is already false here, so this refresh restores the normal secondary label.
        progressController.finish();
        refreshView(); // برچسب دکمه فوراً تازه شود
        Analytics.capture("payables_gateway_selected", Analytics.newProperties()
                .put("gateway",
                        selectedWay == null ? "wallet" : selectedWay.getUniqueCode())
                .put("items_count", unpaidItems.size())
                .put("total", totalCost)
                .put("use_wallet", useWallet)
                .put("wallet_covers_all", receipt.walletCoversAll));
        EasyPaymentRequestBody body = buildRequestBody(unpaidItems, selectedWay == null ? null : selectedWay.getUniqueCode(), useWallet);
        CashboxApi2.initiateEasyPayment("gateway_payment", body, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((EasyPaymentResponse) response);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // Released before the liveness check so the lock never stays held, even when the
                // screen is gone.
                progressController.release();
                if (isActivityGone()) {
                    return;
                }
                refreshView();
                TopNoticeHelper.showNotice(getActivityContext(), AppUtils.getErrorMessage(getActivityContext(), error));
            }

            public void handleResponse(EasyPaymentResponse response) {
                handlePaymentResponse(response, selectedWay, useWallet, receipt);
            }
        });
    }

    // پرداخت کامل از کیف پول: بازگشت به صفحهٔ اصلی با پیام موفقیت؛ در غیر این صورت باز کردن آدرس درگاه.
    private void handlePaymentResponse(EasyPaymentResponse response, GateWay selectedWay, boolean useWallet,
                                       Payables.Receipt receipt) {
        // Wallet branch: the stored balance is reduced locally by the full total and clamped at
        // zero. For example, balance 500000 and total 300000 leave 200000; a total of 600000
        // leaves 0.
        if (response != null && response.isPaidFromWallet()) {
            progressController.release();
            Analytics.capture("payment_wallet_paid", Analytics.newProperties()
                    .put("entry", "easy_pay")
                    .put("amount", totalCost)
                    .put("items_count", unpaidItems.size()));
            // کسر مبلغ از ماندهٔ ذخیره‌شده
            ModelManager.getInstance().setBalance(Math.max(0, walletBalance - totalCost));
            // If the screen is already finishing, only a toast is shown through the application
            // context instead of navigating.
            if (isActivityGone()) {
                AppUtils.showSuccessToast(getApplicationContext(), getString(ResourceIds2.payment_success));
                return;
            }
            IntentNavigator.openMainWithSuccessNotice(this, getString(ResourceIds2.payment_success));
            finish();
        } else if (response != null && !TextUtils.isEmpty(response.getPayUrl())) {
            // The gateway page is opened only while this screen is alive; a boxId is attached only
            // when exactly one item is being paid.
            if (isActivityGone()) {
                progressController.release();
                return;
            }
            IntentNavigator.openPaymentGatewayChecked(this, response.getPayUrl(), new PaymentFlow.FlowBuilder("gateway_payment")
                    .gateway(selectedWay == null ? null : selectedWay.getUniqueCode())
                    .amount(receipt.payable)
                    .boxId(unpaidItems.size() == 1 ? ((EasyPaymentItem) unpaidItems.get(0)).getBoxId() : null)
                    .fundCount(Payables.fundCount(unpaidItems))
                    .extra("use_wallet", useWallet)
                    .extra("items_count", unpaidItems.size()), null);
            // The screen stays open after launching the gateway, so the lock is released and the
            // labels refreshed for a possible return.
            progressController.release();
            refreshView();
        } else { // پاسخ بدون آدرس درگاه: خطا
            // Any other response, including null or a blank pay URL, is reported as a start error.
            progressController.release();
            if (isActivityGone()) {
                return;
            }
            refreshView();
            TopNoticeHelper.showNotice(this, getString(ResourceIds2.payment_start_error));
        }
    }

    // فهرست پرداخت‌نشده‌ها روی سرور عوض شده: اگر چیزی نمانده با نتیجه خارج شو؛ وگرنه فهرست را تازه کن
    // و اگر صندوق‌های درگاه عوض شده‌اند، درگاه‌ها را دوباره بارگذاری کن.
    private void onItemsChanged(List ticked) {
        // Keeps only the items that are still selected and still appear in the server's list.
        List remaining = Payables.stillTicked(unpaidItems, ticked);
        if (remaining.isEmpty()) {
            // Result code 1 is set before exitFlow finishes the activity, signalling that nothing
            // remains to pay.
            setResult(1);
            exitFlow();
            return;
        }
        // Computed before unpaidItems is replaced, because the comparison needs the old list's
        // gateway boxes.
        boolean sameMembers = Payables.gatewayBoxes(remaining).equals(Payables.gatewayBoxes(unpaidItems));
        unpaidItems = remaining;
        totalCost = Payables.costs(remaining);
        // Cleared so refreshView rebinds manual payment for the new first item.
        manualPaymentShown = false;
        renderItems();
        if (!sameMembers) {
            // Clearing the flag makes refreshView return early until the new gateway list arrives,
            // so stale gateways are never shown for a different set of boxes.
            gatewaysLoaded = false;
            binding.contentLayout.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            loadGateways(true);
        }
        // When gateways are reloading, this call returns early because gatewaysLoaded was cleared
        // above; otherwise it redraws with the new totals.
        refreshView();
        TopNoticeHelper.showSecondaryNotice(this, getString(ResourceIds2.payables_changed));
    }

    /**
     * Formats with Arabic digits inside the localized amount template.
     */
    private String formatAmount(long amount) {
        return getString(ResourceIds2.amount_format, NumberFormatUtils.formatAmountArabic(amount));
    }

    // فهرست آیتم‌ها: هر ردیف نام صندوق و مبلغ.
    private void renderItems() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears old rows first, so re-rendering after a list change does not duplicate rows.
        binding.itemsLayout.removeAllViews();
        for (Object value : unpaidItems) {
            EasyPaymentItem item = (EasyPaymentItem) value;
            View row = inflater.inflate(LayoutIds.item_easy_payment_row, binding.itemsLayout, false);
            ((TextView) row.findViewById(ResourceIds.box_name)).setText(item.getBoxName());
            ((TextView) row.findViewById(ResourceIds.box_amount)).setText(formatAmount(Payables.cost(item)));
            binding.itemsLayout.addView(row);
        }
    }

    /**
     * Async callbacks check this before touching views, because they can arrive after the user has
     * left the screen.
     */
    private boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    private static List parseSelectedItems(String json) {
        // Both empty input and a thrown parse error fall back to an empty list, which onCreate
        // treats as nothing to pay.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List parsed = (List) JsonHelper.getParser().fromJson(json, new TypeToken<ArrayList<EasyPaymentItem>>() {
            }.getType());
            return parsed == null ? new ArrayList<>() : parsed;
        } catch (RuntimeException ignored) { // خطای تجزیه: فهرست خالی
            return new ArrayList<>();
        }
    }

    // اگر این صفحه ریشهٔ تسک است، پیش از بستن صفحهٔ اصلی باز شود.
    private void exitFlow() {
        // Without this, finishing a task-root instance would leave the user with no screen beneath
        // it.
        if (isTaskRoot()) {
            IntentNavigator.openMainTab(getActivityContext(), 3);
        }
        finish();
    }

    // بارگذاری درگاه‌های صندوق‌ها؛ در صورت خطا یک بار دوباره تلاش می‌شود.
    private void loadGateways(boolean allowRetry) {
        // Gateways are requested for the boxes of the current unpaidItems, so a reload after a
        // list change uses the new set.
        BoxApi.fetchGateways(Payables.gatewayBoxes(unpaidItems), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleList((ArrayList) response);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // allowRetry is true only on the first call, so a failure is retried exactly once.
                // After a second failure, or if the screen is gone, a null list is passed on.
                if (allowRetry && !isActivityGone()) {
                    loadGateways(false);
                    return;
                }
                // A null list is handed to the selector, and it is then checked with isEmpty, so
                // the no-gateway or manual-payment path can still be reached.
                onGatewaysLoaded(null);
            }

            public void handleList(ArrayList list) {
                onGatewaysLoaded(list);
            }
        });
    }

    // مانده کیف پول از پاسخ آغاز پرداخت عضو گرفته می‌شود.
    private void loadWalletBalance() {
        // The request holds a single member entry for the current user; only the wallet balance is
        // read from the response.
        InitPay memberItem = new InitPay();
        memberItem.setId(ModelManager.getInstance().getUser().getId());
        memberItem.setType("mbr");
        memberItem.setCashinType("hwt");
        ArrayList matched = new ArrayList<>();
        matched.add(memberItem);
        BoxApi.payTransactions(matched, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((InitPayResponse) response);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // A failed load counts as a zero balance, so the wallet option stays hidden and
                // the screen still becomes usable.
                walletBalance = 0;
                onWalletReady();
            }

            public void handleResponse(InitPayResponse response) {
                // A negative reported balance is clamped to 0 before it is shown and stored.
                walletBalance = response == null ? 0 : Math.max(0, response.getWalletBalance());
                // ذخیرهٔ مانده در وضعیت سراسری
                ModelManager.getInstance().setBalance(walletBalance);
                onWalletReady();
            }
        });
    }

    /**
     * The flag is set even after the screen is gone; only the redraw is skipped.
     */
    private void onWalletReady() {
        walletLoaded = true;
        if (!isActivityGone()) {
            refreshView();
        }
    }

    private void onGatewaysLoaded(List gateways) {
        // Returning here leaves gatewaysLoaded false, which is harmless because the screen is
        // going away.
        if (isActivityGone()) {
            return;
        }
        gateWaySelector.setGateWays(gateways);
        gatewaysLoaded = true;
        // The event records whether a manual-payment fallback exists for the first item.
        if (gateWaySelector.isEmpty()) {
            Analytics.capture("payment_no_gateway_available", Analytics.newProperties()
                    .put("flow_type", "gateway_payment")
                    .put("has_manual_fallback", findManualPayment() != null));
        }
        refreshView();
    }

    // اطلاعات پرداخت دستی اولین آیتم، اگر شماره داشته باشد.
    private EasyPaymentItem.ManualPayment findManualPayment() {
        // Only the first item is consulted, and a manual payment without a non-empty phone counts
        // as none.
        EasyPaymentItem.ManualPayment merged = ((EasyPaymentItem) unpaidItems.get(0)).getManualPayment();
        if (merged != null && !TextUtils.isEmpty(merged.getPhone())) {
            return merged;
        }
        return null;
    }
}
