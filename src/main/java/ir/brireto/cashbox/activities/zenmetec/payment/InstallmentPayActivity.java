/*
 * Pays or records the chosen loan installments of one zenmetec, identified by intent extras. After
 * parsing and sorting, each installment keeps its list position. The quote's receivers are matched
 * to installments by that position, both to total the commission and to build the payment items.
 * loadPaymentData, the gateway fallback and the manual-payable lookup all write shared flags.
 * updatePaymentView reads those flags and returns early until the data it needs has arrived. A
 * gateway payment opens the returned URL. A successful record closes the screen with RESULT_OK and
 * a notice extra.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import app.adapters.PayablesAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics;
import app.analytics.PaymentFlow;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;

import app.network.JsonHelper;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.ui.TopNoticeHelper;
import app.ui.CooldownButtonController;
import app.ui.GateWaySelector;

import app.databinding.ChatPageBindingBase;

import app.zenmetec.dialogs.SequentialRequestDialog;

import com.google.gson.reflect.TypeToken;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.EasyPaymentGateway;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.EasyPaymentItemRequestBody;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Payables;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pays one or more loan installments of a zenmetec. The payment quote and the gateway list are
 * fetched in parallel, and the content appears only once both have arrived. With no gateway,
 * manual payment details are shown instead. Members allowed to record cash-in can also record the
 * installments directly.
 */
public class InstallmentPayActivity extends BaseActivity {

    private ChatPageBindingBase binding;
    private GateWaySelector gatewaySelector;
    private CooldownButtonController cooldownButton;
    private Zenmetec zenmetec;
    /**
     * Sorted by installment index. Its positions line up with the receivers of the quote, so the
     * order must not change after parsing.
     */
    private List installments;
    private int loanId;
    /**
     * Used as the id of every InitPay in the quote request, and must be positive for the screen to
     * open.
     */
    private int psPayId;
    private String payEntry;
    /**
     * Null until a quote arrives, and cleared again on every reload. updatePaymentView and the
     * commission helpers treat null as "not ready" or zero.
     */
    private InitPayResponse initPayResponse;
    private EasyPaymentItem manualPaymentItem;
    /**
     * Set once any gateway list has been applied, either from the fetch or from the quote
     * fallback.
     */
    private boolean gatewaysLoaded;
    /**
     * Marks that the gateway fetch failed, so that a quote arriving later supplies its own
     * gateways.
     */
    private boolean gatewayFetchFailed;
    /**
     * Set only when a manual-payable lookup ends. loadPaymentData never clears it, so after a
     * retry the earlier manualPaymentItem is reused.
     */
    private boolean payablesLoaded;
    /**
     * Keeps the viewed analytics events to one capture per activity instance.
     */
    private boolean viewTracked;
    /**
     * Despite its name, this only guards the manual-payment binding, so that binding happens once
     * however often updatePaymentView runs.
     */
    private boolean gatewayPaymentStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityInstallmentPay);
        applyAccentStatusBar(this);

        // A missing EMPID extra passes -1 to the lookup.
        zenmetec = ModelManager.getInstance().getZenmetecById(getIntent().getIntExtra("EMPID", -1));
        loanId = getIntent().getIntExtra("EMPLID", 0);
        psPayId = getIntent().getIntExtra("EPAYFORPS", 0);
        payEntry = getIntent().getStringExtra("EPAYENTRY");
        // parseInstallments returns an empty list when the extra is missing or cannot be parsed,
        // which makes the check below close the screen.
        installments = parseInstallments(getIntent().getStringExtra("EINSTALLMENTS"));
        // Preconditions: the zenmetec must be found, at least one installment must parse, and
        // psPayId must be positive. Otherwise the screen closes before any view is wired. loanId
        // is not checked and defaults to 0.
        if (zenmetec == null || installments.isEmpty() || psPayId <= 0) {
            finish();
            return;
        }

        binding.header.title.setText(installments.size() > 1 ? ResourceIds2.titlePayInstallments : ResourceIds2.titlePayInstallment);
        binding.header.backButton.setOnClickListener(v -> finish());
        // Back finishes without setting a result, so the caller gets RESULT_CANCELED, just as with
        // the header back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        gatewaySelector = new GateWaySelector(binding.gatewaysLayout);

        // Both buttons share one controller. A lock taken for a gateway payment therefore also
        // makes recordInstallments return early.
        cooldownButton = new CooldownButtonController(binding.payButton, binding.recordButton)
                .setDimWhenDisabled(false);

        binding.detailsToggle.setOnClickListener(v -> {
            binding.detailsLayout.setVisibility(binding.detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        binding.payButton.setOnClickListener(v -> payInstallments());
        binding.recordButton.setOnClickListener(v -> recordInstallments());
        // Retry re-runs both the quote and the gateway request from a cleared state.
        binding.retryButton.setOnClickListener(v -> loadPaymentData());

        loadPaymentData();
    }

    /**
     * Empty input returns an empty list. So does a Gson result of null or a parse error, since
     * Gson reports bad JSON as a RuntimeException. Sorting by getIndex turns indices 3, 1, 2 into
     * 1, 2, 3, which fixes the positions used later by commissionAt.
     */
    private static List parseInstallments(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList();
        try {
            List<Installment> list = JsonHelper.getGson().fromJson(json, new TypeToken<ArrayList<Installment>>() {}.getType());
            if (list == null) return new ArrayList();
            Collections.sort(list, (left, right) -> Integer.compare(left.getIndex(), right.getIndex()));
            return list;
        } catch (RuntimeException e) {
            return new ArrayList();
        }
    }

    /**
     * Resets the quote and the gateway flags so that updatePaymentView waits for fresh results. It
     * then shows the spinner and sends both requests at once; either may finish first.
     */
    private void loadPaymentData() {
        initPayResponse = null;
        gatewaysLoaded = false;
        gatewayFetchFailed = false;
        binding.errorLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);

        // Builds one InitPay per installment, in sorted order. Each carries the same psPayId, that
        // installment's amount, and its id as the paid object. Two installments of 500000 and
        // 300000 produce two entries.
        List<InitPay> initPays = new ArrayList<>();
        for (Object o : installments) {
            Installment installment = (Installment) o;
            InitPay initPay = new InitPay();
            initPay.setId(psPayId);
            initPay.setType("psp");
            initPay.setAmount(installment.getAmount());
            initPay.setCashinType("cnr");
            initPay.setPaidObjId(installment.getId());
            initPays.add(initPay);
        }
        BoxApi.payTransactions(initPays, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleInitResponse((InitPayResponse) result);
            }

            public void handleInitResponse(InitPayResponse data) {
                // A callback arriving after the screen has finished or been destroyed is dropped
                // before any view is touched.
                if (isActivityGone()) return;
                // A null quote is handled the same way as a failed request.
                if (data == null) {
                    showInitError();
                    return;
                }
                initPayResponse = data;
                // If the gateway fetch failed earlier, its failure callback found no quote to fall
                // back on. The quote's gateways are therefore applied here instead.
                if (gatewayFetchFailed) applyGateways(initPayResponse.getGateWays());
                updatePaymentView();
            }

            @Override
            public void onFailure(Throwable error, int apiErrorCode) {
                super.onFailure(error, apiErrorCode);
                if (isActivityGone()) return;
                showInitError();
            }
        });

        // Gateways are requested for this zenmetec, scoped as "mnp:" followed by its id.
        BoxApi.fetchGateways("mnp:" + zenmetec.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleGateways((ArrayList) result);
            }

            public void handleGateways(ArrayList gateWays) {
                if (isActivityGone()) return;
                // The list is applied even when it is empty. An empty list then starts the
                // manual-payable lookup.
                applyGateways(gateWays);
                updatePaymentView();
            }

            @Override
            public void onFailure(Throwable error, int apiErrorCode) {
                super.onFailure(error, apiErrorCode);
                if (isActivityGone()) return;
                // Fall back to the gateways returned with the payment quote
                gatewayFetchFailed = true;
                // If the quote has not arrived yet, handleInitResponse applies the quote's
                // gateways later because gatewayFetchFailed is now true.
                if (initPayResponse != null) {
                    applyGateways(initPayResponse.getGateWays());
                    updatePaymentView();
                }
            }
        });
    }

    /**
     * Marks gateways as loaded whatever the list holds. The manual lookup starts only when the
     * selector is empty and no lookup has finished yet.
     */
    private void applyGateways(List gateWays) {
        gatewaySelector.setGateWays(gateWays);
        gatewaysLoaded = true;
        // Without any gateway, look up manual payment details instead
        if (gatewaySelector.isEmpty() && !payablesLoaded) loadManualPayable();
    }

    /**
     * Chooses the first payable of this zenmetec that has manual payment details with a non-empty
     * phone. A null list or an error still ends loading, leaving manualPaymentItem null, so the
     * screen never stays on the spinner.
     */
    private void loadManualPayable() {
        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handlePayables((ArrayList) result);
            }

            public void handlePayables(ArrayList<EasyPaymentItem> payables) {
                if (payables != null) {
                    // Only the items that Payables.ofBox returns for this zenmetec's id and "mnp"
                    // are checked, and the first one whose manual payment has a phone is kept.
                    for (EasyPaymentItem item : Payables.ofBox(payables, zenmetec.getId(), "mnp")) {
                        if (item.getManualPayment() != null && !TextUtils.isEmpty(item.getManualPayment().getPhone())) {
                            manualPaymentItem = item;
                            break;
                        }
                    }
                }
                // Called on every outcome, including a null list, so the no-gateway view can
                // appear.
                finishLoading();
            }

            @Override
            public void onFailure(Throwable error, int apiErrorCode) {
                super.onFailure(error, apiErrorCode);
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        // The flag is set before the activity check, so the state stays consistent even when no
        // view update follows.
        payablesLoaded = true;
        if (!isActivityGone()) updatePaymentView();
    }

    private void updatePaymentView() {
        // Content appears only with both a quote and a gateway result. For example, if gateways
        // arrive first, this returns, and the quote callback later shows the content.
        if (initPayResponse == null || !gatewaysLoaded) return;
        boolean noGateway = gatewaySelector.isEmpty();
        // With no gateway, wait until the manual payment lookup has finished
        if (noGateway && !payablesLoaded) return;

        binding.loadingView.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        int count = installments.size();
        // The total adds the commission to the principal. Installments of 500000 and 300000 with
        // commissions 5000 and 3000 show 808000 as the total, 800000 as the amount and 8000 as the
        // commission.
        long principal = totalAmount();
        long commission = totalCommission();
        binding.totalText.setText(formatAmount(principal + commission));
        binding.countText.setText(count > 1 ? getString(ResourceIds2.installmentsCountFormat, count) : getString(ResourceIds2.singleInstallment));
        binding.amountText.setText(formatAmount(principal));
        binding.commissionText.setText(formatAmount(commission));
        binding.zenmetecNameLayout.setVisibility(TextUtils.isEmpty(zenmetec.getName()) ? View.GONE : View.VISIBLE);
        binding.zenmetecNameText.setText(zenmetec.getName());
        // The balance and hint areas are always hidden on this screen.
        binding.balanceLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);

        binding.installmentsSection.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Rows are inflated only while the list is empty. A retry that runs this method again
        // therefore does not add duplicate rows.
        if (count > 1 && binding.installmentsList.getChildCount() == 0) {
            binding.installmentsTitle.setText(ResourceIds2.installmentsListTitle);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (Object item : installments) {
                Installment installment = (Installment) item;
                View row = layoutInflater.inflate(LayoutIds.itemInstallmentRow, binding.installmentsList, false);
                ((TextView) row.findViewById(ResourceIds.installmentRowTitle))
                        .setText(getString(ResourceIds2.installmentIndexFormat, installment.getIndex()));
                ((TextView) row.findViewById(ResourceIds.installmentRowAmount))
                        .setText(formatAmount(installment.getAmount()));
                binding.installmentsList.addView(row);
            }
        }

        binding.gatewaySection.setVisibility(noGateway ? View.GONE : View.VISIBLE);
        binding.paymentNotice.setVisibility(View.GONE);
        binding.manualPaymentLayout.setVisibility(noGateway ? View.VISIBLE : View.GONE);
        // The manual layout gets the principal without commission, together with the record
        // permission. A null manualPayment is passed through when no payable with a phone was
        // found.
        if (noGateway && !gatewayPaymentStarted) {
            gatewayPaymentStarted = true;
            EasyPaymentItem.ManualPayment manualPayment = manualPaymentItem == null ? null : manualPaymentItem.getManualPayment();
            PayablesAdapter.bindManualPayment(
                    this, binding.manualPaymentLayout, zenmetec.getName(), manualPayment,
                    manualPayment == null ? null : manualPayment.getPhone(),
                    "no_gateway", principal, canRecordCashin(), "loan_installment", true
            );
        }
        binding.payButton.setVisibility(noGateway ? View.GONE : View.VISIBLE);
        cooldownButton.setIdleText(count > 1 ? getString(ResourceIds2.payInstallmentsFormat, count) : getString(ResourceIds2.installmentPayment));

        // Only members who can record cash-in see the record button. With no gateway it becomes
        // the primary action and takes the primary style. The divider appears only when the pay
        // and record buttons are both visible.
        boolean manager = canRecordCashin();
        binding.recordButton.setVisibility(manager ? View.VISIBLE : View.GONE);
        binding.recordDivider.setVisibility(manager && !noGateway ? View.VISIBLE : View.GONE);
        if (manager) {
            binding.recordButton.setText(count > 1 ? getString(ResourceIds2.recordInstallmentsFormat, count) : getString(ResourceIds2.recordInstallment));
            binding.recordButton.setBackgroundResource(noGateway ? DrawableIds.recordButtonPrimaryBackground : DrawableIds.recordButtonSecondaryBackground);
            binding.recordButton.setTextColor(ContextCompat.getColor(this, noGateway ? ColorIds.recordButtonPrimaryText : ColorIds.recordButtonSecondaryText));
        }
        trackPaymentViewed(principal, commission, noGateway);
    }

    /**
     * In the no-gateway case, two extra events follow the viewed event. loadManualPayable keeps an
     * item only if it has a non-empty phone, so has_manual_fallback is true exactly when
     * manualPaymentItem was found.
     */
    private void trackPaymentViewed(long principal, long commission, boolean noGateway) {
        if (viewTracked) return;
        viewTracked = true;
        Analytics.capture("loan_installment_payment_viewed",
                Analytics.newProperties()
                        .put("zenmetec_id", zenmetec.getId())
                        .put("installment_count", installments.size())
                        .put("amount", principal)
                        .put("commission", commission)
                        .put("has_no_gateway", noGateway)
                        .put("is_manager", canRecordCashin())
                        .put("entry", payEntry));
        if (noGateway) {
            Analytics.capture("loan_installment_payment_blocked_no_gateway",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("installment_count", installments.size())
                            .put("amount", principal));
            EasyPaymentItem.ManualPayment manualPayment = manualPaymentItem == null ? null : manualPaymentItem.getManualPayment();
            Analytics.capture("payment_no_gateway_available",
                    Analytics.newProperties()
                            .put("flow_type", "loan_installment")
                            .put("has_manual_fallback",
                                    manualPayment != null
                                            && (!TextUtils.isEmpty(manualPayment.getPhone())
                                            || !TextUtils.isEmpty(manualPayment.getCard()))));
        }
    }

    /**
     * Only quote failures reach this error view. A gateway failure falls back to the gateways in
     * the quote.
     */
    private void showInitError() {
        binding.loadingView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    private String formatAmount(long value) {
        // Amounts are formatted with NumberFormatUtils.formatAmountArabic and placed into a string
        // that includes the currency.
        return getString(ResourceIds2.amountWithCurrency, NumberFormatUtils.formatAmountArabic(value));
    }

    private long totalAmount() {
        long total = 0;
        for (Object item : installments) total += ((Installment) item).getAmount();
        return total;
    }

    /**
     * Returns the commission of the receiver at the same position as the installment. A missing
     * quote, null receivers or a shorter list gives 0. For example, with three installments and
     * two receivers, the third commission is 0.
     */
    private long commissionAt(int index) {
        List<InitPayResponse.InitPayResponseReceiver> receivers = initPayResponse == null ? null : initPayResponse.getReceivers();
        return receivers != null && index < receivers.size() ? receivers.get(index).getCommission() : 0;
    }

    private long totalCommission() {
        long total = 0;
        for (int i = 0; i < installments.size(); i++) total += commissionAt(i);
        return total;
    }

    /**
     * A payment needs a selected gateway and a quote with exactly one receiver per installment.
     * When the counts differ, the mismatch is logged and a notice replaces the request.
     */
    private void payInstallments() {
        GateWay gateway = gatewaySelector.getSelectedGateWay();
        if (gateway == null) {
            TopNoticeHelper.showNotice(this, getString(ResourceIds2.noticeSelectGateway));
            return;
        }
        int quotedCount = initPayResponse == null || initPayResponse.getReceivers() == null
                ? 0 : initPayResponse.getReceivers().size();
        if (quotedCount != installments.size()) {
            Analytics.capture("loan_installment_quote_mismatch",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("selected_count", installments.size())
                            .put("quoted_count", quotedCount));
            TopNoticeHelper.showNotice(this, getString(ResourceIds2.noticeQuoteMismatch));
            return;
        }

        // The initiated event is sent before the lock check below, so it is also sent for taps the
        // lock rejects.
        long amount = totalAmount();
        long commission = totalCommission();
        Analytics.capture(
                "loan_installment_payment_initiated",
                Analytics.newProperties()
                        .put("amount", amount)
                        .put("commission", commission)
                        .put("installment_count", installments.size())
                        .put("zenmetec_id", zenmetec.getId())
                        .put("gateway", gateway.getUniqueCode())
                        .put("entry", payEntry)
        );
        // If the lock cannot be taken, the tap ends here without a request.
        if (!cooldownButton.tryLock(true)) return;

        List<EasyPaymentItemRequestBody> items = new ArrayList<>();
        for (int i = 0; i < installments.size(); i++) {
            Installment installment = (Installment) installments.get(i);
            // Each item pairs an installment with the receiver commission at its position. Its
            // title uses the installment index when the index is positive, and a generic label
            // otherwise.
            items.add(EasyPaymentItemRequestBody.of(
                    installment.getAmount(),
                    "ins",
                    installment.getId(),
                    zenmetec.getId(),
                    commissionAt(i),
                    installment.getIndex() > 0
                            ? getString(ResourceIds2.installmentTitleFormat, installment.getIndex())
                            : getString(ResourceIds2.installmentPayment)
            ));
        }
        EasyPaymentRequestBody requestBody = new EasyPaymentRequestBody();
        requestBody.setPaymentItems(items);
        EasyPaymentGateway paymentGateway = new EasyPaymentGateway();
        paymentGateway.setUniqueCode(gateway.getUniqueCode());
        requestBody.setGateway(paymentGateway);
        requestBody.setClientType("android");

        CashboxApi2.initiateEasyPayment("loan_installment", requestBody, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handlePaymentResponse((EasyPaymentResponse) result);
            }

            public void handlePaymentResponse(EasyPaymentResponse data) {
                // A null response or an empty URL counts as a failed link. The lock is released on
                // both paths, even if the screen is already gone.
                String payUrl = data == null ? null : data.getPayUrl();
                if (!TextUtils.isEmpty(payUrl) && !isActivityGone()) {
                    // The tracked amount includes the commission, matching the total shown on
                    // screen.
                    IntentNavigator.openPaymentGatewayChecked(
                            getActivityContext(),
                            payUrl,
                            new PaymentFlow.FlowBuilder("loan_installment")
                                    .setGateway(gateway.getUniqueCode())
                                    .setAmount(amount + commission)
                                    .setBox(zenmetec.getId()),
                            null
                    );
                    TopNoticeHelper.showAccentNotice(getActivityContext(), getString(ResourceIds2.noticeRedirectingToGateway));
                }
                cooldownButton.release();
                if (TextUtils.isEmpty(payUrl) && !isActivityGone())
                    TopNoticeHelper.showNotice(getActivityContext(), getString(ResourceIds2.noticePaymentLinkFailed));
            }

            @Override
            public void onFailure(Throwable error, int apiErrorCode) {
                super.onFailure(error, apiErrorCode);
                // The lock is released before the notice so the buttons are usable again after a
                // failed request.
                cooldownButton.release();
                if (!isActivityGone())
                    TopNoticeHelper.showNotice(getActivityContext(), AppUtils.getErrorMessage(getActivityContext(), error));
            }
        });
    }

    private void recordInstallments() {
        // Recording is ignored while a gateway payment holds the lock.
        if (cooldownButton.isLocked()) return;
        long amount = totalAmount();
        String actorRole = zenmetec.getRole();
        Analytics.capture("loan_installments_record_started",
                Analytics.newProperties()
                        .put("zenmetec_id", zenmetec.getId())
                        .put("loan_id", loanId)
                        .put("count", installments.size())
                        .put("amount", amount)
                        .put("actor_role", actorRole));
        // The dialog receives the zenmetec id, the loan id, the installment count and the
        // principal sum. It reports back the number of cash-ins recorded, a status and a
        // description. The role is read once here and passed through, so both analytics events use
        // the same value.
        new SequentialRequestDialog(
                this,
                zenmetec.getId(),
                loanId,
                installments.size(),
                amount,
                (cashins, status, text) -> onInstallmentsRecorded(cashins, status, text, actorRole)
        ).show();
    }

    /**
     * The outcome is logged even if the screen is already gone. For example, with 3 requested and
     * 2 recorded, the failed event is logged and the screen still returns RESULT_OK, carrying the
     * partial notice for 2. If nothing is recorded, a notice is shown and the screen stays open.
     */
    private void onInstallmentsRecorded(int cashins, int status, String desc, String actorRole) {
        int requested = installments.size();
        boolean all = cashins == requested;
        if (all) {
            Analytics.capture("loan_installments_recorded",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("loan_id", loanId)
                            .put("count", cashins)
                            .put("actor_role", actorRole)
                            .put("has_description", !desc.isEmpty())
                            .put("has_hashtag", desc.contains("#")));
        } else {
            Analytics.capture("loan_installments_record_failed",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetec.getId())
                            .put("loan_id", loanId)
                            .put("requested", requested)
                            .put("recorded", cashins)
                            .put("status", status)
                            .put("actor_role", actorRole));
        }
        if (isActivityGone()) return;
        if (cashins == 0) {
            TopNoticeHelper.showNotice(this, getString(ResourceIds2.noticeNoInstallmentRecorded));
            return;
        }

        // A BoxOperation for this zenmetec is stored in preferences before the result is returned,
        // whether all or only some installments were recorded.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        Intent result = new Intent();
        if (all)
            result.putExtra("ESUCCESSNOTICE", cashins > 1 ? getString(ResourceIds2.noticeInstallmentsRecorded, cashins) : getString(ResourceIds2.noticeInstallmentRecorded));
        else
            result.putExtra("EERRORNOTICE", getString(ResourceIds2.noticeInstallmentsPartiallyRecorded, cashins));
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean canRecordCashin() {
        return zenmetec.canRecordCashin();
    }

    /**
     * Every asynchronous callback checks this before touching views or showing notices.
     */
    private boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is null when onCreate finished early because of invalid extras.
        if (cooldownButton != null) cooldownButton.refresh();
    }

    @Override
    protected void onDestroy() {
        // Cancelled only when the activity is really finishing, not when it is destroyed for a
        // configuration change.
        if (cooldownButton != null && isFinishing()) cooldownButton.cancel();
        super.onDestroy();
    }
}
