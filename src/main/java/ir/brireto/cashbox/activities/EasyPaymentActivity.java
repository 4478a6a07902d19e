/*
 * Shows the user's payables from the server, optionally narrowed to one box named in the intent,
 * and lets them select items and start a payment. loadPayables fetches the list and showItems
 * hands it to the adapter with a preselection. updateSummary recomputes totals and the pay button
 * after every change, including adapter selection callbacks through notifyChanged. Tapping the pay
 * text runs checkChangedPayables, which re-fetches first and launches the payment screen only if
 * the selection is still current. requestSeq discards stale responses and loading blocks
 * overlapping checks. A result code of 1 from the payment screen reloads the list.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import app.adapters.PayablesAdapter;

import app.databinding.MessageBinding;

import analytics.Analytics;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import android.os.Bundle;
import android.view.View;

import api2.ApiClient;
import api2.CashboxApi2;

import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.TopNoticeHelper;

import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.Payables;

import java.util.ArrayList;
import java.util.List;

public class EasyPaymentActivity extends BaseActivity implements PayablesAdapter.SelectionListener {
    private MessageBinding binding;
    private PayablesAdapter adapter;
    private String preselect;
    private int boxId;
    private String boxType;
    /**
     * Incremented by every loadPayables call; a response is applied only if its captured number
     * still equals this value.
     */
    private int requestSeq;
    /**
     * True while checkChangedPayables waits for the server; it disables the pay text and swaps its
     * label.
     */
    private boolean loading;
    /**
     * Makes sure the viewed analytics are sent only once per activity instance, even after
     * reloads.
     */
    private boolean viewTracked;

    private final ActivityResultLauncher paymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Checks isScreenGone because the result can arrive after this screen has started
                // finishing.
                if (result.getResultCode() == 1 && !isScreenGone()) {
                    loadPayables();
                    TopNoticeHelper.showSecondaryNotice(getActivityContext(), getString(ResourceIds2.payablesChangedNotice));
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityEasyPayment);
        applyAccentStatusBar(this);

        // If both box extras are present, EMPID wins. If neither is present, boxId stays 0 and
        // boxType null, and filterByBox returns the full list.
        preselect = Payables.preselectOf(getIntent().getStringExtra("EEASYPAYFILTER"));

        if (getIntent().hasExtra("EMPID")) {
            boxId = getIntent().getIntExtra("EMPID", 0);
            boxType = "mnp";
        } else if (getIntent().hasExtra("ECBID")) {
            boxId = getIntent().getIntExtra("ECBID", 0);
            boxType = "csb";
        }

        adapter = new PayablesAdapter(this, this);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(adapter);

        binding.messageView.toolbarTitle.setText(ResourceIds2.easyPaymentTitle);
        binding.messageView.backButton.setOnClickListener(v -> closeScreen());
        binding.titleText.setOnClickListener(v -> closeScreen());
        binding.subtitleText.setOnClickListener(v -> checkChangedPayables());
        binding.timeText.setOnClickListener(v -> loadPayables());
        // Routes system back through closeScreen as well, so every exit path makes the same
        // task-root check.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

        loadPayables();
    }

    /**
     * Has two loading modes. After a failure the error bubble is visible, so only its retry text
     * changes and it is disabled against double taps. Otherwise the content is hidden behind the
     * typing indicator. For example, if calls 1 and 2 overlap and call 1 answers last, call 1 sees
     * 1 ≠ 2 and is dropped.
     */
    private void loadPayables() {
        int currentRequest = ++requestSeq;

        if (binding.rightBubble.getVisibility() == View.VISIBLE) {
            binding.timeText.setText(ResourceIds2.retryLoadingText);
            binding.timeText.setEnabled(false);
        } else {
            binding.messageView.getRoot().setVisibility(View.INVISIBLE);
            binding.typingIndicator.setVisibility(View.VISIBLE);
        }

        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback<ArrayList<EasyPaymentItem>>() {
            @Override
            public void onSuccess(ArrayList<EasyPaymentItem> response) {
                // Only the latest request may update the screen
                if (currentRequest == requestSeq && !isScreenGone()) {
                    showItems(filterByBox(response));
                }
            }

            @Override
            public void onFailure(Throwable error, int responseCode) {
                super.onFailure(error, responseCode);
                if (currentRequest == requestSeq && !isScreenGone()) {
                    showLoadError();
                }
            }
        });
    }

    private boolean isScreenGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * When nothing lies below this screen in the task, it opens the main screen first, so
     * finishing does not leave the app with no screen.
     */
    private void closeScreen() {
        if (isTaskRoot()) {
            IntentNavigator.openMainTab(getActivityContext(), 3);
        }

        finish();
    }

    /**
     * Hides the list, the empty text and the summary bubble, and shows the error bubble. timeText
     * becomes an enabled retry control whose click runs loadPayables.
     */
    private void showLoadError() {
        binding.messageView.getRoot().setVisibility(View.VISIBLE);
        binding.typingIndicator.setVisibility(View.GONE);
        binding.messageList.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.leftBubble.setVisibility(View.GONE);
        binding.rightBubble.setVisibility(View.VISIBLE);
        binding.timeText.setText(ResourceIds2.retryText);
        binding.timeText.setEnabled(true);
    }

    private void showItems(List<EasyPaymentItem> items) {
        binding.messageView.getRoot().setVisibility(View.VISIBLE);
        binding.typingIndicator.setVisibility(View.GONE);
        binding.rightBubble.setVisibility(View.GONE);
        adapter.setItemsPreselected(items, preselect);
        updateSummary();
        trackViewed();
    }

    /**
     * Counts the selected items by bucket for analytics. For example, three selected overdue items
     * with days overdue of 3, null and 7 give overdue_selected_count 3 and
     * max_days_overdue_selected 7, because nulls are skipped. The selection is copied into a new
     * ArrayList before being handed to the launcher.
     */
    private void startPayment(List<EasyPaymentItem> selected) {
        updateSummary();

        int overdueSelected = 0;
        int upcomingSelected = 0;
        int maxDaysSelectedOverdue = 0;

        for (EasyPaymentItem item : selected) {
            Payables.Bucket bucket = Payables.bucketOf(item);

            if (bucket == Payables.Bucket.OVERDUE) {
                overdueSelected++;
                if (item.getDaysOverdue() != null) {
                    maxDaysSelectedOverdue = Math.max(maxDaysSelectedOverdue, item.getDaysOverdue());
                }
            } else if (bucket == Payables.Bucket.UPCOMING) {
                upcomingSelected++;
            }
        }

        Analytics.capture(
                "payables_pay_started",
                Analytics.newProperties()
                        .put("selected_count", selected.size())
                        .put("total_count", adapter.countItems())
                        .put("had_overdue", !adapter.itemsFor(Payables.Bucket.OVERDUE).isEmpty())
                        .put("total", Payables.costs(selected))
                        .put("overdue_selected_count", overdueSelected)
                        .put("upcoming_selected_count", upcomingSelected)
                        .put("max_days_overdue_selected", maxDaysSelectedOverdue)
        );

        IntentNavigator.launchEasyPaymentPay(
                getActivityContext(),
                paymentLauncher,
                new ArrayList<>(selected)
        );
    }

    /**
     * The empty-state text replaces the list only when every bucket is empty. The summary bubble
     * appears whenever the adapter holds any item. The subtitle works as the pay button: it is
     * enabled only when no check is running and at least one item is selected.
     */
    private void updateSummary() {
        boolean empty = adapter.allBucketsEmpty();
        binding.dateText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.messageList.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.leftBubble.setVisibility(adapter.hasItems() ? View.VISIBLE : View.GONE);

        List<EasyPaymentItem> selected = adapter.selectedItems();
        binding.senderText.setText(formatAmount(Payables.commissions(selected)));
        binding.statusText.setText(formatAmount(Payables.costs(selected)));

        if (loading) {
            binding.subtitleText.setText(ResourceIds2.checkingPayablesText);
        } else if (selected.isEmpty()) {
            binding.subtitleText.setText(ResourceIds2.noSelectionText);
        } else {
            binding.subtitleText.setText(
                    getString(ResourceIds2.payCountText, selected.size())
            );
        }

        binding.subtitleText.setEnabled(!loading && !selected.isEmpty());
    }

    private void trackViewed() {
        if (viewTracked) {
            return;
        }

        viewTracked = true;
        List<EasyPaymentItem> selected = adapter.selectedItems();
        List<EasyPaymentItem> overdueItems = adapter.itemsFor(Payables.Bucket.OVERDUE);
        List<EasyPaymentItem> upcomingItems = adapter.itemsFor(Payables.Bucket.UPCOMING);

        // Box fields are reported as null when no box filter applies.
        Analytics.capture(
                "payables_viewed",
                Analytics.newProperties()
                        .put("preselect", preselect)
                        .put("box_id", boxId > 0 ? boxId : null)
                        .put("box_type", boxId > 0 ? boxType : null)
                        .put("overdue_count", overdueItems.size())
                        .put("upcoming_count", upcomingItems.size())
                        .put("dues_count", adapter.itemsFor(Payables.Bucket.DUES).size())
                        .put("record_count", adapter.itemsFor(Payables.Bucket.RECORD).size())
                        .put("selected_count", selected.size())
                        .put("total", Payables.costs(selected))
        );

        // A daysOverdue of 0 counts as due today. Items whose due date is null or blank are
        // counted as undated, whatever their daysOverdue value.
        int maxDaysOverdue = 0;
        int overdueDueToday = 0;
        int overdueWithoutDueDate = 0;

        for (EasyPaymentItem item : overdueItems) {
            Integer daysOverdue = item.getDaysOverdue();
            if (daysOverdue != null) {
                maxDaysOverdue = Math.max(maxDaysOverdue, daysOverdue);
                if (daysOverdue == 0) {
                    overdueDueToday++;
                }
            }
            if (item.getDueDate() == null || item.getDueDate().trim().isEmpty()) {
                overdueWithoutDueDate++;
            }
        }

        long today = Payables.todayJdn();
        Long nearestUpcomingDays = null;

        // Keeps the smallest non-null day count. For example, 5, null and 2 give 2. It stays null
        // if no upcoming item has a parsable date.
        for (EasyPaymentItem item : upcomingItems) {
            Long daysUntil = Payables.daysUntil(item.getDueDate(), today);
            if (daysUntil != null && (nearestUpcomingDays == null || daysUntil < nearestUpcomingDays)) {
                nearestUpcomingDays = daysUntil;
            }
        }

        Analytics.capture(
                "payables_deadline_badges_shown",
                Analytics.newProperties()
                        .put("overdue_rows", overdueItems.size())
                        .put("max_days_overdue", maxDaysOverdue)
                        .put("due_today_rows", overdueDueToday)
                        .put("undated_overdue_rows", overdueWithoutDueDate)
                        .put("upcoming_rows", upcomingItems.size())
                        .put("min_days_until_due", nearestUpcomingDays)
        );
    }

    /**
     * A null response is treated as an empty list, so callers never receive null.
     */
    private List<EasyPaymentItem> filterByBox(List<EasyPaymentItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (boxId <= 0 || boxType == null) {
            return items;
        }

        return Payables.ofBox(items, boxId, boxType);
    }

    private String formatAmount(long amount) {
        return getString(
                ResourceIds2.amountFormat,
                NumberFormatUtils.formatAmountArabic(amount)
        );
    }

    // Reloads the payables before paying and stops if the selection is out of date
    private void checkChangedPayables() {
        // The selection is captured before the request and compared against the fresh list. A
        // change replaces the adapter's items without preselection and shows a notice, so the user
        // must tap again. A failed request still starts the payment with the captured selection.
        // loading is cleared before the isScreenGone check, so the flag resets even when the
        // screen is closing.
        List<EasyPaymentItem> selected = adapter.selectedItems();
        if (loading || selected.isEmpty()) {
            return;
        }

        loading = true;
        updateSummary();

        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback<ArrayList<EasyPaymentItem>>() {
            @Override
            public void onSuccess(ArrayList<EasyPaymentItem> response) {
                loading = false;
                if (isScreenGone()) {
                    return;
                }

                List<EasyPaymentItem> latest = filterByBox(response);
                if (Payables.changed(selected, latest)) {
                    adapter.setItems(latest);
                    updateSummary();
                    TopNoticeHelper.showSecondaryNotice(getActivityContext(), getString(ResourceIds2.payablesChangedNotice));
                } else {
                    startPayment(selected);
                }
            }

            @Override
            public void onFailure(Throwable error, int responseCode) {
                super.onFailure(error, responseCode);
                loading = false;
                if (!isScreenGone()) {
                    startPayment(selected);
                }
            }
        });
    }

    @Override
    public void notifyChanged() {
        updateSummary();
    }
}
