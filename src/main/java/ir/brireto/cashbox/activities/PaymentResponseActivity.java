/*
 * Shows the outcome of a payment and routes the user onward from it. onCreate picks an entry path
 * by the "gateway_response" extra. handleGatewayExtras reads the result, order number, amount and
 * box id from intent extras. handleDeepLink parses a URI: either a "payment-status" host with
 * status, code and box query parameters, or any other URI whose text is searched for "fail". Both
 * set success, status, paymentCode and box before setupViews, which records the analytics event
 * once and fills a package or plain-payment layout. Its buttons lead to onContinue or
 * openBoxDetail, which close open payment and plans screens, refresh the box from the server and
 * open its detail screen.
 */
package ir.brireto.cashbox.activities;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.UpgradeType;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import app.databinding.OptionsGridBinding;

import app.dialog.LoadingDialog;
import app.dialog.SupportDialog;

import api2.ApiClient;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.PreferenceStore;

import analytics.Analytics;

import app.analytics.PaymentFlow;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

public class PaymentResponseActivity extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="Variables">

    private Box box;
    private OptionsGridBinding binding;
    private long amount;
    /**
     * success is true only when status is "success". status is "success", "fail" or "unknown";
     * "unknown" comes only from a payment-status deep link whose status parameter is neither of
     * the other two.
     */
    private boolean success = false;
    private String status = "fail";
    /**
     * True when the screen was opened with gateway extras; false means the deep-link path.
     */
    private boolean gatewayResponse;
    /**
     * Set in setupViews from the "bought_package" extra, or true whenever the plans screen is
     * still open. It selects the package layout and the intermediate screens.
     */
    private boolean boughtPackage;
    /**
     * -1 means no destination. Otherwise it holds a loan id, read from the "is_installment" extra
     * or from the URI text after "dst_id/"; loadZenmetec then opens that loan's detail.
     */
    private int destinationId = -1;
    /**
     * Set only in the deep-link path, and read by onContinue only there.
     */
    private String uriString;
    private String paymentCode;
    /**
     * Filled by trackPaymentResult, the first step of setupViews, and read later by
     * routeAfterPayment.
     */
    private PaymentFlow.FlowSnapshot paymentInfo;
    private boolean analyticsSent = false;
    /**
     * Trimmed "box" query parameter of a payment-status link, or null when it is absent or blank.
     */
    private String boxParam;
    /**
     * True when box came from boxParam. The refresh callbacks then open the box detail together
     * with the main screen.
     */
    private boolean boxFromParam;

    /**
     * Expects "type:id". Examples: "mnp: 12" gives Zenmetec 12, and "cbx:7" or "csb:7" gives
     * Cashbox 7. "abc", "a:b:c", "mnp:x" and an unknown type all give null, as does an id missing
     * from the local model.
     */
    private static Box parseBoxRef(String boxRef) {
        String[] parts = boxRef.split(":");
        if (parts.length != 2) return null;
        int boxId;
        try {
            boxId = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String type = parts[0].trim();

        if ("mnp".equals(type)) {
            return ModelManager.getInstance().getZenmetecById(boxId);
        } else if ("csb".equals(type) || "cbx".equals(type)) {
            return ModelManager.getInstance().getCashboxById(boxId);
        }
        return null;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Navigation">

    private void onContinue() {
        // A confirmed gateway success goes straight to the box detail, whether or not a box is
        // set.
        if (gatewayResponse && success) {
            openBoxDetail(false);
        } else {
            // Without a resolved box, routeAfterPayment chooses the destination from the flow data
            // instead.
            if (box == null) {
                routeAfterPayment();
            } else {
                // Deep links recompute the loan destination for a Zenmetec whose URI contains
                // "cnr". Example: ".../dst_id/45" gives 45. Text after the digits, such as "45?x",
                // or a missing marker makes parsing fail, leaving -1.
                if (!gatewayResponse) {
                    destinationId = -1;
                    if (box instanceof Zenmetec && uriString.contains("cnr")) {
                        try {
                            destinationId = Integer.parseInt(uriString.substring(uriString.indexOf("dst_id/") + 7));
                        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                            destinationId = -1;
                        }
                    }
                }
                if (success)
                    openBoxDetail(false);
                else {
                    // A failed payment while the plans screen is still open just closes this
                    // screen, returning to the plans.
                    if (PlansFeatureActivity.getInstance() != null) {
                        finish();
                    } else {
                        openBoxDetail(false);
                    }
                }

                // The gateway path records this operation in handleGatewayExtras; deep links
                // record it here.
                if (!gatewayResponse) {
                    DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
                }
            }
        }
    }

    /**
     * Tried in order: a failure goes home; then the box of a still-open payment screen; then a
     * wallet top-up; then a box parameter with funds above 1 opens the main screen with a success
     * notice; then the box parsed from the parameter; otherwise home.
     */
    private void routeAfterPayment() {
        if (!success) {
            // Only when this activity is alone in its task is home opened first, so finishing
            // doesn't leave the app.
            if (isTaskRoot()) {
                IntentNavigator.openMainHome(getActivityContext());
            }
            finish();
            return;
        }

        BasePaymentActivity paymentInstance = BasePaymentActivity.getCurrentInstance();
        if (paymentInstance != null && paymentInstance.getBox() != null) {
            box = paymentInstance.getBox();
            openBoxDetail(false);
            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
            return;
        }

        // paymentInfo here is the snapshot taken in trackPaymentResult during setupViews.
        if ("wallet_topup".equals(paymentInfo.flowType)) {
            IntentNavigator.openWallet(getActivityContext(), null);
            finish();
            return;
        }

        if (boxParam != null && paymentInfo.funds != null && paymentInfo.funds > 1) {
            IntentNavigator.openMainWithSuccessNotice(getActivityContext(), null);
            finish();
            return;
        }

        Box destinationBox = boxParam != null ? parseBoxRef(boxParam) : null;
        if (destinationBox != null) {
            box = destinationBox;
            boxFromParam = true;
            openBoxDetail(false);
            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
        } else {
            IntentNavigator.openMainHome(getActivityContext());
            finish();
        }
    }

    /**
     * Closes the payment and plans screens first, so back navigation can't return to them. With no
     * box, it opens a refreshed main screen instead. A box that is neither Zenmetec nor Cashbox
     * leaves this screen showing.
     */
    private void openBoxDetail(boolean openIntermediate) {
        if (BasePaymentActivity.getCurrentInstance() != null)
            BasePaymentActivity.getCurrentInstance().finish();
        if (PlansFeatureActivity.getInstance() != null)
            PlansFeatureActivity.getInstance().finish();

        if (box == null) {
            IntentNavigator.openMainRefresh(getActivityContext());
            finish();
            return;
        }

        if (box instanceof Zenmetec) {
            loadZenmetec(openIntermediate);
        } else if (box instanceof Cashbox) {
            loadCashbox(openIntermediate);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Methods">

    private void setupViews() {
        // Runs before amount is read below. In the deep-link path amount is still 0 here, so the
        // event falls back to the snapshot amount.
        trackPaymentResult();

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_payment_response);

        applyDarkStatusBar(this);

        amount = getIntent().getLongExtra("AMOUNT", 0);
        boughtPackage = getIntent().getBooleanExtra("bought_package", false) || PlansFeatureActivity.getInstance() != null;

        // Four layouts: success or failure, each for a package purchase or a plain payment. The
        // package layout uses fourthRow; the plain one uses thirdRow.
        if (success) {
            if (boughtPackage) {
                binding.thirdRow.setVisibility(View.GONE);
                binding.fourthRow.setVisibility(View.VISIBLE);
                binding.fourthLabel.setText(StringIds.package_purchase_success);
                if (box != null) {
                    binding.fourthLabel.setText(getString(StringIds.package_purchase_success_for_box, box.getName()));
                }
                if (box == null) {
                    binding.firstButton.setVisibility(View.GONE);
                    Glide.with(getActivityContext()).load(DrawableIds.img_payment_success).into(binding.firstIcon);
                } else if (box instanceof Zenmetec) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_zenmetec_package_success).into(binding.firstIcon);
                } else if (box instanceof Cashbox) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_cashbox_package_success).into(binding.firstIcon);
                }
            } else {
                binding.thirdRow.setVisibility(View.VISIBLE);
                binding.fourthRow.setVisibility(View.GONE);

                if (box != null) {
                    binding.eighthLabel.setText(getString(StringIds.payment_success_for_box, box.getName()));
                } else {
                    binding.eighthLabel.setText(StringIds.payment_success);
                }
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.fourthButton.setVisibility(View.GONE);
                binding.secondButton.setVisibility(View.GONE);

                binding.firstGroup.setVisibility(View.INVISIBLE);
                binding.firstLabel.setText(String.format(getString(StringIds.paid_amount), NumberFormatUtils.formatWithCommas(amount)));
                if (box != null) {
                    binding.thirdLabel.setVisibility(View.GONE);
                    binding.thirdLabel.setText(getString(StringIds.box_name, box.getName()));
                } else {
                    binding.thirdLabel.setVisibility(View.GONE);
                }
                if (box == null) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_payment_success).into(binding.thirdIcon);
                } else if (box instanceof Zenmetec) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_zenmetec_payment_success).into(binding.thirdIcon);
                } else if (box instanceof Cashbox) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_cashbox_payment_success).into(binding.thirdIcon);
                }
            }
        } else {
            if (boughtPackage) {
                binding.thirdRow.setVisibility(View.GONE);
                binding.fourthRow.setVisibility(View.VISIBLE);

                binding.firstButton.setVisibility(View.GONE);

                binding.fifthLabel.setVisibility(View.GONE);

                // An undecided status shows a neutral message instead of a failure message naming
                // the box.
                if ("unknown".equals(status)) {
                    binding.fourthLabel.setText(StringIds.payment_status_unknown);
                } else {
                    if (box != null) {
                        binding.fourthLabel.setText(getString(StringIds.package_purchase_failed_for_box, box.getName()));
                    } else {
                        binding.fourthLabel.setText(StringIds.package_purchase_failed);
                    }
                }
                if (box == null) {
                    binding.firstButton.setVisibility(View.GONE);
                    Glide.with(getActivityContext()).load(DrawableIds.img_payment_failed).into(binding.firstIcon);
                } else if (box instanceof Zenmetec) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_zenmetec_payment_failed).into(binding.firstIcon);
                } else if (box instanceof Cashbox) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_cashbox_payment_failed).into(binding.firstIcon);
                }
            } else {
                binding.thirdRow.setVisibility(View.VISIBLE);
                binding.fourthRow.setVisibility(View.GONE);

                if (box != null) {
                    binding.thirdLabel.setText(getString(StringIds.box_name, box.getName()));
                } else {
                    binding.thirdLabel.setVisibility(View.GONE);
                }
                // Example: status "unknown" shows the unknown-status text; "fail" shows the
                // payment-failed text.
                binding.eighthLabel.setText("unknown".equals(status) ? StringIds.payment_status_unknown : StringIds.payment_failed);
                binding.secondButton.setVisibility(View.VISIBLE);
                binding.fourthButton.setVisibility(View.VISIBLE);
                binding.secondRow.setVisibility(View.GONE);

                binding.firstGroup.setVisibility(View.GONE);
                if (box == null) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_payment_failed).into(binding.thirdIcon);
                } else if (box instanceof Zenmetec) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_zenmetec_payment_failed).into(binding.thirdIcon);
                } else if (box instanceof Cashbox) {
                    Glide.with(getActivityContext()).load(DrawableIds.img_cashbox_payment_failed).into(binding.thirdIcon);
                }
            }
        }

        // The payment code goes into ninthLabel (package layout) or sixthLabel (plain layout). Its
        // views are hidden when the code is absent.
        if (boughtPackage) {
            if (paymentCode != null) {
                binding.tenthLabel.setVisibility(View.VISIBLE);
                binding.ninthLabel.setVisibility(View.VISIBLE);
                binding.ninthLabel.setText(paymentCode);
            } else {
                binding.tenthLabel.setVisibility(View.GONE);
                binding.ninthLabel.setVisibility(View.GONE);
            }
        } else {
            if (paymentCode != null) {
                binding.sixthLabel.setText(paymentCode);
            } else {
                binding.secondGroup.setVisibility(View.GONE);
            }
        }

        // All three continue controls share onContinue. The first button alone passes
        // openIntermediate true, which in package purchases opens the management payment-response
        // screen.
        binding.secondRow.setOnClickListener((v) -> onContinue());

        binding.secondButton.setOnClickListener((v) -> onContinue());

        binding.thirdButton.setOnClickListener((v) -> onContinue());

        binding.firstButton.setOnClickListener((v) -> openBoxDetail(true));

        binding.fourthButton.setOnClickListener((v) -> SupportDialog.showForBox(getActivityContext(), UpgradeType.PACKAGE_UNSUCCESSFUL_PAY,
                box == null ? null : box));
    }

    /**
     * Fetches the cashbox shares and updates the cached copy only if ModelManager still holds it.
     * On failure it dismisses the dialog and shows an error toast, leaving this screen open for
     * another try.
     */
    private void loadCashbox(final boolean openIntermediate) {
        LoadingDialog dialog = new LoadingDialog(getActivityContext());
        dialog.show();
        CashboxApi.getCashboxShares(box.getId(), new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                handleCashbox((Cashbox) result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                dialog.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            void handleCashbox(Cashbox result) {
                Cashbox _cashbox = ModelManager.getInstance().getCashboxById(box.getId());
                if (_cashbox != null) {
                    _cashbox.update(result, true, true, false);
                }
                dialog.dismiss();
                // Checked in order: the intermediate management screen for package purchases, then
                // the detail together with main for boxes from a link parameter, otherwise the
                // detail screen in a new task.
                if (openIntermediate && boughtPackage) {
                    IntentNavigator.openCashboxManagementPaymentResponse(getActivityContext(), box.getId());
                } else if (boxFromParam) {
                    IntentNavigator.openBoxDetailWithMain(getActivityContext(), box);
                } else {
                    IntentNavigator.openCashboxDetailNewTask(getActivityContext(), box.getId());
                }

                finish();
            }

        });
    }

    /**
     * Same pattern as loadCashbox for a Zenmetec, with an added loan-detail destination.
     */
    private void loadZenmetec(final boolean openIntermediate) {
        LoadingDialog dialog = new LoadingDialog(getActivityContext());
        dialog.show();
        ZenmetecApi.getZenmetec(box.getId(), new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                handleZenmetec((Zenmetec) result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                super.onFailure(t, code);
                dialog.dismiss();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            void handleZenmetec(Zenmetec result) {
                Zenmetec _zenmetec = ModelManager.getInstance().getZenmetecById(box.getId());
                if (_zenmetec != null) {
                    _zenmetec.update(result);
                }
                dialog.dismiss();
                if (boughtPackage && openIntermediate) {
                    IntentNavigator.openZenmetecManagementPaymentResponse(getActivityContext(), box.getId());
                } else if (destinationId != -1) {
                    IntentNavigator.openLoanDetailFull(getActivityContext(), box.getId(), destinationId, 0, false, null, false, true);
                } else if (boxFromParam) {
                    IntentNavigator.openBoxDetailWithMain(getActivityContext(), box);
                } else {
                    IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), box.getId());
                }

                finish();
            }

        });
    }

    /**
     * Reads the result from extras and sets the "HNP" preference on success. "EMPID" (Zenmetec) is
     * checked before "ECBID" (Cashbox). If an id was given but isn't in the local model, the
     * screen closes without showing anything. With no id, the views are built with a null box.
     */
    private void handleGatewayExtras() {
        paymentCode = getIntent().getStringExtra("gateway_order_num");
        success = getIntent().getBooleanExtra("gateway_success", false);
        status = success ? "success" : "fail";
        if (success)
            PreferenceStore.getInstance().putBoolean("HNP", true);
        amount = getIntent().getLongExtra("AMOUNT", 0);
        int boxId = -1;
        if (getIntent().hasExtra("EMPID")) {
            boxId = getIntent().getIntExtra("EMPID", -1);
            box = ModelManager.getInstance().getZenmetecById(boxId);
        } else if (getIntent().hasExtra("ECBID")) {
            boxId = getIntent().getIntExtra("ECBID", -1);
            box = ModelManager.getInstance().getCashboxById(boxId);
        }

        // Example: "ECBID" 9 with no cached cashbox 9 finishes here. With no id extra, boxId stays
        // -1 and setupViews runs below.
        if (boxId != -1 && box == null) {
            finish();
            return;
        }

        if (boxId == -1) {
            setupViews();
            return;
        }

        // The installment extra is read only when a box was resolved, and defaults to -1.
        destinationId = getIntent().getIntExtra("is_installment", -1);
        setupViews();
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(box));
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Events">

    // back press is ignored on this screen
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">

    private void trackPaymentResult() {
        // Guards against sending the payment event twice. The snapshot is taken before
        // PaymentFlow.clear, so paymentInfo keeps the flow data, even for an unknown status.
        if (analyticsSent) {
            return;
        }
        analyticsSent = true;
        paymentInfo = PaymentFlow.getSnapshot();
        PaymentFlow.clear();

        if ("unknown".equals(status)) {
            return; // no definitive payment outcome; not a payment event
        }

        String flowType = paymentInfo.flowType;
        Integer boxId;
        // The resolved box's id is preferred; otherwise the box id stored in the flow snapshot is
        // used.
        if (box != null) {
            boxId = box.getId();
        } else {
            boxId = paymentInfo.box;
        }
        // Example: an amount of 50000 from the intent is reported as 50000; an amount of 0 reports
        // the snapshot amount, which may be null.
        Long eventAmount = amount > 0 ? Long.valueOf(amount) : paymentInfo.amount;
        Analytics.capture(success ? "payment_succeeded" : "payment_failed",
                Analytics.properties()
                        .put("result", status)
                        .put("flow_type", flowType)
                        .put("amount", eventAmount)
                        .put("gateway", paymentInfo.gateway)
                        .put("box_id", boxId)
                        .put("payment_code", paymentCode)
                        .put("is_deep_link", !gatewayResponse));
        // A second event goes out only for successful subscription, cashbox-subscription and
        // commission-package flows.
        if (success && ("subscription".equals(flowType)
                || "cashbox_subscription".equals(flowType)
                || "commission_package".equals(flowType))) {
            Analytics.capture("subscription_purchased",
                    Analytics.properties()
                            .put("flow_type", flowType)
                            .put("amount", eventAmount)
                            .put("box_id", boxId));
        }
    }

    /**
     * With no URI data, the screen closes at once. "payment-status" links carry explicit
     * parameters. Any other host is judged by whether "fail" appears anywhere in the URI text.
     */
    private void handleDeepLink() {
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        uriString = data.toString();
        if ("payment-status".equals(data.getHost())) {
            String statusParam = data.getQueryParameter("status");
            // Example: status=success or status=fail is kept; "pending" or a missing parameter
            // becomes "unknown", which leaves success false.
            status = ("success".equals(statusParam) || "fail".equals(statusParam))
                    ? statusParam : "unknown";
            paymentCode = data.getQueryParameter("code");
            String box = data.getQueryParameter("box");
            boxParam = (box == null || box.trim().isEmpty()) ? null : box.trim();
        } else {
            status = uriString.contains("fail") ? "fail" : "success";
        }
        success = "success".equals(status);
        if (success) {
            PreferenceStore.getInstance().putBoolean("HNP", true);
        }
        if (!"unknown".equals(status)) {
            // The funnel is sent only for a definitive outcome.
            Analytics.getInstance().getNet().sendTransactionFunnel(success);
        }

        int boxId;
        try {
            // The box id is the text between "id/" and ",pay"; for example "…/id/12,pay…" gives
            // 12. Any exception, including non-digit text, leaves -1 and the box null.
            boxId = Integer.parseInt(PersianTextHelper.extractBetween(uriString, "id/", ",pay"));
        } catch (Exception e) {
            boxId = -1;
        }

        // Zenmetecs are searched first, so an id present in both models resolves to the Zenmetec.
        if (boxId != -1) {
            box = ModelManager.getInstance().getZenmetecById(boxId);
            if (box == null) {
                box = ModelManager.getInstance().getCashboxById(boxId);
            }
        }

        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Without this extra the default is false, so the deep-link path is taken.
        gatewayResponse = getIntent().getBooleanExtra("gateway_response", false);

        if (gatewayResponse) {
            handleGatewayExtras();
        } else {
            handleDeepLink();
        }
    }

    // </editor-fold>

}
