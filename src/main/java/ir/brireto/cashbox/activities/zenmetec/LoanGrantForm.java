/*
 * Runs the loan-terms step of a multi-step grant wizard. It binds the amount, installment-count,
 * fee and start-date inputs to the activity's shared LoanGrant, fetches a draft installment
 * schedule, shows that schedule as rows the user can edit, and lets the user pick guarantors from
 * a scored member list. Amount, count, fee and start-date changes go through onFormChanged, which
 * refreshes totals and the preview and waits 400 ms before asking for a new schedule. A response
 * is shown only if it matches the latest request counter and the grant's current terms key.
 * bindForm fills the fields and starts the loads after construction, and submitStep validates the
 * terms before moving the activity to step 3.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import res.TextIds;

import app.util.AppUtils;
import app.util.AmountFormatWatcher;
import app.util.PersianDateUtils2;
import app.util.ChipGroupHelper;
import app.util.DebouncedSearchBox;
import app.util.DisplayUtils;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.PersianNumberWords;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.LoanSchedule;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminStats;

import analytics.Analytics;

import app.cashbox.dialogs.JalaliDateSheet;

import app.ui.TopNoticeHelper;

import app.databinding.ChipBindingBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Works on the activity's own LoanGrant instance and changes it in place, so every edit the form
 * makes is already visible to the activity and to later steps without a separate save.
 */
final class LoanGrantForm {
    /**
     * These two arrays are matched by position: the value at index i is the text written into the
     * count input and the id at i is that chip's label.
     */
    private static final String[] INSTALLMENT_OPTIONS = {"6", "12", "18", "24"};
    private static final int[] INSTALLMENT_OPTION_IDS = {TextIds.installmentOption6, TextIds.installmentOption12, TextIds.installmentOption18, TextIds.installmentOption24};
    /**
     * These two arrays are matched by position, and setupSingleChoice compares each stored value
     * against getFeeType().value to pick the checked chip.
     */
    private static final String[] FEE_TYPE_VALUES = {LoanGrant.FeeType.PERCENTAGE.value, LoanGrant.FeeType.FIXED.value};
    private static final int[] FEE_TYPE_IDS = {TextIds.feeTypePercentage, TextIds.feeTypeFixed};

    private final LoanGrantActivity activity;
    private final ChipBindingBase binding;
    private final LoanGrant loanGrant;
    private final AmountFormatWatcher feeWatcher;
    private final MemberScoreAdapter memberAdapter = new MemberScoreAdapter();
    private MemberScore.ListResponse memberScores;
    /**
     * Stays true while bindForm writes text into the fields, so that the form's own watchers skip
     * their callbacks instead of writing the same values back into the model and starting a
     * preview.
     */
    private boolean updatingFields;
    /**
     * When true, the member picker is shown in place of the guarantor summary.
     */
    private boolean guarantorMode;
    /**
     * Records whether feeWatcher is currently attached to the fee input, so updateFeeHint attaches
     * or detaches it only once when the fee type changes.
     */
    private boolean feeFixed;
    /**
     * When false, schedules with more than five rows are cut down to four rows plus a "show all"
     * link.
     */
    private boolean showAllRows;
    private AdminStats adminStats;
    private String memberSearch = "";
    /**
     * Holds the last schedule rows loaded from the server. They are used only while draftTermsKey
     * still equals the grant's current termsKey.
     */
    private List draftInstallments;
    private String draftTermsKey;
    private String previewError;
    /**
     * Goes up on every change and on every request. A callback whose captured id no longer matches
     * is discarded.
     */
    private int previewRequest;
    /**
     * Holds the index of the schedule row whose inline editor is open. The code uses 0 to mean
     * that no editor is open.
     */
    private int editingIndex;
    /**
     * Holds the due date chosen in the open row editor. It is kept apart from the row and is
     * written to the grant only when the edit is saved.
     */
    private String editingDueDate = "";

    LoanGrantForm(LoanGrantActivity loanGrantActivity, ChipBindingBase paymentFormBinding2) {
        this.activity = loanGrantActivity;
        this.binding = paymentFormBinding2;
        this.loanGrant = loanGrantActivity.loanGrant;
        // The comma-formatting watcher is registered before the value watcher. parseAmount then
        // reads the formatted text, and an unparseable or non-positive amount clears the model
        // amount to null.
        paymentFormBinding2.nameInput.addTextChangedListener(new AmountFormatWatcher(paymentFormBinding2.nameInput));
        paymentFormBinding2.nameInput.addTextChangedListener(textWatcher(valueArg -> {
            Long parsedValue = NumberFormatUtils.parseAmount(valueArg);
            loanGrant.setAmount(parsedValue == null || parsedValue <= 0L ? null : parsedValue);
            onFormChanged();
        }));
        // Tapping the demand hint copies the requested amount into the input. That fires the
        // watchers above, which set the amount and hide this hint again, because the amount now
        // equals the demand.
        paymentFormBinding2.titleText.setOnClickListener(loanGrantForm -> {
            LoanDemandLink demandLink = this.loanGrant.demand();
            if (demandLink != null) {
                paymentFormBinding2.nameInput.setText(NumberFormatUtils.formatWithCommas(demandLink.getAmount()));
            }
        });
        paymentFormBinding2.codeInput.addTextChangedListener(textWatcher(valueArg -> {
            Long parsedValue = NumberFormatUtils.parseAmount(valueArg);
            // Counts above Integer.MAX_VALUE become null rather than wrapping in intValue(). For
            // example, typing 3000000000 clears the installment count.
            loanGrant.setInstallments(parsedValue == null || parsedValue > Integer.MAX_VALUE ? null : parsedValue.intValue());
            // Typing a count by hand re-checks the matching chip, or clears the chip selection if
            // no chip has that value.
            refreshInstallments();
            onFormChanged();
        }));
        // The fee formatter is created here but not attached. updateFeeHint attaches it only for
        // fixed fees, so percentage text is never comma-formatted.
        this.feeWatcher = new AmountFormatWatcher(paymentFormBinding2.phoneInput);
        paymentFormBinding2.phoneInput.addTextChangedListener(textWatcher(valueArg -> {
            // The raw fee text is stored. refreshFeeModes runs next because the over-percent
            // warning and the visibility of the fee-mode chooser depend on this text.
            this.loanGrant.setFeeText(valueArg);
            refreshFeeModes();
            this.onFormChanged();
        }));
        paymentFormBinding2.firstOption.setText(titleLabel(TextIds.feeModeAddTitle, TextIds.feeModeAddSubtitle));
        paymentFormBinding2.secondOption.setText(titleLabel(TextIds.feeModeDeductTitle, TextIds.feeModeDeductSubtitle));
        paymentFormBinding2.firstOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.setFeeMode(LoanGrant.FeeMode.ADD));
        paymentFormBinding2.secondOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.setFeeMode(LoanGrant.FeeMode.DEDUCT));
        // Opens the date picker at the current start date, or at today if that date is missing or
        // malformed. The chosen date is saved as year-month-day text.
        paymentFormBinding2.balanceText.setOnClickListener(loanGrantForm -> LoanGrantForm.this.showDatePicker(loanGrant.getStartDate(),
                stringArg -> {
                    LoanGrantForm.this.loanGrant.setStartDate(stringArg);
                    LoanGrantForm.this.refreshStartDate();
                    LoanGrantForm.this.onFormChanged();
                }));
        // The option views map to patterns as follows: fifth is EQUAL, sixth is ROUND, fourth is
        // ASCENDING and third is DESCENDING. refreshSchedule checks them using the same mapping.
        paymentFormBinding2.fifthOption.setText(titleLabel(TextIds.patternEqualTitle, TextIds.patternEqualSubtitle));
        paymentFormBinding2.sixthOption.setText(titleLabel(TextIds.patternRoundTitle, TextIds.patternRoundSubtitle));
        paymentFormBinding2.fourthOption.setText(titleLabel(TextIds.patternAscendingTitle, TextIds.patternAscendingSubtitle));
        paymentFormBinding2.thirdOption.setText(titleLabel(TextIds.patternDescendingTitle, TextIds.patternDescendingSubtitle));
        paymentFormBinding2.fifthOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.selectPattern(LoanSchedule.Pattern.EQUAL));
        paymentFormBinding2.sixthOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.selectPattern(LoanSchedule.Pattern.ROUND));
        paymentFormBinding2.fourthOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.selectPattern(LoanSchedule.Pattern.ASCENDING));
        paymentFormBinding2.thirdOption.setOnClickListener(loanGrantForm -> LoanGrantForm.this.selectPattern(LoanSchedule.Pattern.DESCENDING));
        // Resetting edits redraws only the local schedule and preview. It does not call
        // onFormChanged, so no new server schedule is requested.
        paymentFormBinding2.cancelText.setOnClickListener(loanGrantForm -> {
            LoanGrantForm.this.loanGrant.resetEdits();
            Analytics.capture("loan_grant_schedule_reset", LoanGrantForm.this.activity.baseEvent().put("wizard_version", 2).put("pattern", LoanGrantForm.this.loanGrant.getPattern().key));
            LoanGrantForm.this.refreshSchedule();
            LoanGrantForm.this.refreshSchedulePreview();
        });
        // After this is tapped, every row stays expanded until bindForm sets the flag back to
        // false.
        paymentFormBinding2.amountText.setOnClickListener(loanGrantForm -> {
            LoanGrantForm.this.showAllRows = true;
            LoanGrantForm.this.refreshSchedule();
        });
        paymentFormBinding2.totalText.setOnClickListener(loanGrantForm -> LoanGrantForm.this.fixRemainder());
        // Both detailText and feeText open the member picker, and errorText closes it.
        paymentFormBinding2.detailText.setOnClickListener(loanGrantForm -> LoanGrantForm.this.setGuarantorMode(true));
        paymentFormBinding2.feeText.setOnClickListener(loanGrantForm -> LoanGrantForm.this.setGuarantorMode(true));
        paymentFormBinding2.errorText.setOnClickListener(loanGrantForm -> LoanGrantForm.this.setGuarantorMode(false));

        // Search box in Guarantors list
        View memberSection = paymentFormBinding2.rowSixLayout;
        // This local variable has the same name as the memberSearch field, so the callback below
        // writes the field through LoanGrantForm.this.
        EditText memberSearch = memberSection.findViewById(ResourceIds.searchInput);
        memberSearch.setHint(TextIds.searchMembersHint);
        memberSearch.setContentDescription(activity.getString(TextIds.searchMembersHint));

        // Keystrokes are ignored here. Only the debounced onSearch result updates the stored query
        // and filters the member list again.
        new DebouncedSearchBox(
                memberSearch,
                memberSection.findViewById(ResourceIds.searchClearButton),
                new DebouncedSearchBox.SearchCallback() {
                    @Override
                    public void onTextChanged(String query) {}
                    @Override
                    public void onSearch(String query) {
                        LoanGrantForm.this.memberSearch = query;
                        LoanGrantForm.this.refreshGuarantorList();
                    }
                }
        );

        paymentFormBinding2.itemsList.setLayoutManager(new LinearLayoutManager(loanGrantActivity));
        paymentFormBinding2.itemsList.setItemAnimator(null);
        paymentFormBinding2.itemsList.setAdapter(memberAdapter);
        // Tapping submit runs the validation in submitStep before the wizard moves on.
        paymentFormBinding2.submitButton.setOnClickListener(loanGrantForm -> LoanGrantForm.this.submitStep());
    }

    /**
     * Lets the activity redraw the guarantor section after it changes the guarantors or the
     * pending guarantor outside this form.
     */
    void refreshGuarantors() {
        refreshGuarantorSection();
    }

    /**
     * Sets all three text fields while updatingFields is true, so their watchers neither overwrite
     * the model nor start a preview. refreshFeeType runs before the fee text is set so that, for a
     * fixed fee, the comma formatter is already attached when the text arrives.
     */
    void bindForm() {
        this.updatingFields = true;
        this.binding.nameInput.setText(this.loanGrant.getAmount() == null ? "" : NumberFormatUtils.formatWithCommas(this.loanGrant.getAmount()));
        this.binding.codeInput.setText(this.loanGrant.getInstallments() != null ? String.valueOf(this.loanGrant.getInstallments()) : "");
        this.refreshFeeType();
        this.binding.phoneInput.setText(this.loanGrant.getFeeText());
        this.updatingFields = false;
        // Closes any open row editor and collapses long schedules each time the step is shown
        // again.
        this.editingIndex = 0;
        this.showAllRows = false;
        this.activity.renderSummary(this.binding.rowSevenLayout, false);
        this.refreshInstallments();
        this.refreshTotals();
        this.refreshFeeModes();
        this.refreshStartDate();
        this.refreshGuarantorSection();
        // Admin stats load asynchronously, and a failure is ignored. On success refreshTotals runs
        // again, because the "over payable amount" warning compares the amount with payableNow().
        this.activity.fetchAdminStats(new LoanGrantActivity.Callback() {
            @Override
            public void onSuccess(Object adminStatsArg) {
                LoanGrantForm.this.showAdminStats((AdminStats) adminStatsArg);
                LoanGrantForm.this.refreshTotals();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
            }
        });
        // Cancels any debounced preview still waiting and requests one right away, so that the
        // first schedule does not wait 400 ms.
        this.binding.getRoot().removeCallbacks(this.previewRunnable);
        this.requestPreview();
    }

    /**
     * A single Runnable instance, so that removeCallbacks in onFormChanged can find and cancel the
     * one posted earlier.
     */
    private final Runnable previewRunnable = LoanGrantForm.this::requestPreview;

    /**
     * Does nothing when the mode is unchanged, so tapping the checked option does not start a new
     * preview.
     */
    private void setFeeMode(LoanGrant.FeeMode mode) {
        if (this.loanGrant.getFeeMode() != mode) {
            this.loanGrant.setFeeMode(mode);
            refreshFeeModes();
            onFormChanged();
        }
    }

    private void refreshFeeModes() {
        // The over-percent warning and the add/deduct chooser depend on the fee text and fee type,
        // so any of those changes calls this method.
        this.binding.discountText.setVisibility(this.loanGrant.overPercent() ? View.VISIBLE : View.GONE);
        this.binding.rowTwoLayout.setVisibility(this.loanGrant.hasFee() ? View.VISIBLE : View.GONE);
        this.binding.firstOption.setChecked(this.loanGrant.getFeeMode() == LoanGrant.FeeMode.ADD);
        this.binding.secondOption.setChecked(this.loanGrant.getFeeMode() == LoanGrant.FeeMode.DEDUCT);
    }

    /**
     * Resets the row editor and refreshes totals and the preview first, then cancels any preview
     * already waiting. If the terms cannot be previewed, the schedule shows the "unavailable" text
     * and no request is scheduled.
     */
    private void onFormChanged() {
        this.editingIndex = 0;
        this.refreshTotals();
        this.refreshSchedulePreview();
        this.binding.getRoot().removeCallbacks(this.previewRunnable);
        if (!this.loanGrant.previewable()) {
            this.refreshSchedule();
            return;
        }
        // Raising the counter here makes any response already in flight stale before the delayed
        // request starts. Each further keystroke pushes the request back by another 400 ms.
        ++this.previewRequest;
        this.previewError = null;
        this.refreshSchedule();
        this.binding.getRoot().postDelayed(this.previewRunnable, 400L);
    }

    /**
     * Captures the request id and terms key when the request is sent. For example, if request 3 is
     * in flight and the user types, the counter becomes 4, and when response 3 arrives it is
     * dropped.
     */
    private void requestPreview() {
        this.previewError = null;
        if (!this.loanGrant.previewable()) {
            this.refreshSchedule();
            this.refreshSchedulePreview();
            return;
        }
        final int requestId = ++this.previewRequest;
        final String termsKey = this.loanGrant.termsKey();
        this.refreshSchedule();
        this.refreshSchedulePreview();
        this.activity.loadSchedule(new LoanGrantActivity.Callback() {
            @Override
            public void onSuccess(Object objectArg) {
                // Delegates to onDraftLoaded below, which applies the same stale-request check as
                // onFailure.
                this.onDraftLoaded((List) objectArg);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                if (requestId != LoanGrantForm.this.previewRequest) {
                    return;
                }
                // Clears the draft so refreshSchedule shows the error message instead of rows from
                // older terms.
                LoanGrantForm.this.draftInstallments = null;
                LoanGrantForm.this.draftTermsKey = null;
                LoanGrantForm.this.previewError = DraftInstallment.failureOf(LoanGrantForm.this.activity, throwable, statusCode);
                LoanGrantForm.this.refreshSchedule();
                LoanGrantForm.this.refreshSchedulePreview();
            }

            public void onDraftLoaded(List rows) {
                if (requestId != LoanGrantForm.this.previewRequest) {
                    return;
                }
                LoanGrantForm.this.draftInstallments = rows;
                // Stores the terms key captured at request time, so currentDraftRows rejects these
                // rows as soon as the terms change.
                LoanGrantForm.this.draftTermsKey = termsKey;
                LoanGrantForm.this.previewError = null;
                LoanGrantForm.this.refreshSchedule();
                LoanGrantForm.this.refreshSchedulePreview();
            }
        });
    }

    private void selectPattern(LoanSchedule.Pattern pattern) {
        // Returns early only when the pattern is unchanged and there are no custom edits. Choosing
        // the current pattern again while edits exist still calls setPattern. The pattern is
        // applied to the draft rows held here, so no server request is made.
        if (pattern == this.loanGrant.getPattern() && !this.loanGrant.edited()) {
            return;
        }
        this.loanGrant.setPattern(pattern);
        Analytics.capture("loan_grant_schedule_pattern_selected", this.activity.baseEvent().put("wizard_version", 2).put("pattern", pattern.key).put("installments", this.loanGrant.installments()).put("amount", this.loanGrant.amount()));
        this.editingIndex = 0;
        this.refreshSchedule();
        this.refreshSchedulePreview();
    }

    private void refreshInstallments() {
        ChipGroup categoryGroupArg = this.binding.categoryGroup;
        String installmentArg = this.loanGrant.getInstallments() == null ? "" : String.valueOf(this.loanGrant.getInstallments());
        // Sets up the count chips as a single choice. A tapped chip writes its value into
        // codeInput, and the count watcher takes it from there.
        ChipGroupHelper.setupSingleChoice(categoryGroupArg, INSTALLMENT_OPTIONS, INSTALLMENT_OPTION_IDS, installmentArg,
                value -> LoanGrantForm.this.binding.codeInput.setText(value));
    }

    private void refreshFeeType() {
        ChipGroupHelper.setupSingleChoice(this.binding.tagGroup, FEE_TYPE_VALUES, FEE_TYPE_IDS, this.loanGrant.getFeeType().value, value -> {
            // Any chip value other than the percentage value is mapped to FIXED.
            LoanGrantForm.this.loanGrant.setFeeType(LoanGrant.FeeType.PERCENTAGE.value.equals(value) ? LoanGrant.FeeType.PERCENTAGE : LoanGrant.FeeType.FIXED);
            LoanGrantForm.this.updateFeeHint();
            LoanGrantForm.this.refreshFeeModes();
            LoanGrantForm.this.onFormChanged();
        });
        this.updateFeeHint();
    }

    private void updateFeeHint() {
        // Swaps the hint and the formatter when the fee type changes. For example, switching from
        // percentage to fixed attaches feeWatcher once, and calling this again while still fixed
        // changes nothing.
        boolean bl = this.loanGrant.getFeeType() == LoanGrant.FeeType.FIXED;
        this.binding.phoneInput.setHint(bl ? TextIds.feeAmountHint : TextIds.feePercentHint);
        if (bl && !this.feeFixed) {
            this.binding.phoneInput.addTextChangedListener(this.feeWatcher);
        } else if (!bl && this.feeFixed) {
            this.binding.phoneInput.removeTextChangedListener(this.feeWatcher);
        }
        this.feeFixed = bl;
    }

    /**
     * Wraps a callback so it runs only after a text change. Changes made while bindForm is filling
     * the fields are skipped.
     */
    private TextWatcher textWatcher(final TextValueCallback callback) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!LoanGrantForm.this.updatingFields) {
                    callback.onValue(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
    }

    private void refreshSchedulePreview() {
        // The preview block is hidden until both the installment count and the amount are
        // positive. This guard also keeps the division below from dividing by zero.
        boolean canShowPreview = this.loanGrant.installments() > 0 && this.loanGrant.amount() > 0L;
        this.binding.rowEightLayout.setVisibility(canShowPreview ? View.VISIBLE : View.GONE);
        if (!canShowPreview) {
            return;
        }
        List realRows = this.currentDraftRows();
        List<LoanSchedule.Row> previewRows = realRows == null ? null : this.loanGrant.schedule(realRows);
        // The "uneven" title and the smallest-to-largest range are shown only when the schedule
        // has been customized and its rows differ in amount.
        boolean isUneven = previewRows != null && !previewRows.isEmpty() && LoanSchedule.uneven(previewRows) && this.loanGrant.custom();
        this.binding.infoText.setText(isUneven ? TextIds.unevenInstallmentsTitle : TextIds.installmentAmountTitle);
        if (isUneven) {
            this.binding.warningText.setText(
                    this.activity.getString(TextIds.installmentRange,
                            NumberFormatUtils.formatAmountArabic(LoanSchedule.smallest(previewRows).amount),
                            this.activity.formatAmount(LoanSchedule.largest(previewRows).amount)));
        } else {
            // Rounds the per-installment amount up. For example, a total of 1,000,001 over 12
            // installments gives (1,000,001 + 11) / 12 = 83,334.
            this.binding.warningText.setText(this.activity.formatAmount((this.loanGrant.totalRepayment() + (long) this.loanGrant.installments() - 1L) / (long) this.loanGrant.installments()));
        }

        // The basic repayment sentence is built first. When there is a fee, it is nested inside
        // the fee version, which also states the fee and the net amount the member receives.
        String notice = this.activity.getString(TextIds.repaymentSummary,
                this.loanGrant.installments(),
                NumberFormatUtils.formatAmountArabic(this.loanGrant.totalRepayment()));
        if (this.loanGrant.fee() > 0L) {
            notice = this.activity.getString(TextIds.repaymentSummaryWithFee,
                    notice,
                    NumberFormatUtils.formatAmountArabic(this.loanGrant.fee()),
                    NumberFormatUtils.formatAmountArabic(this.loanGrant.toMember()));
        }
        this.binding.noticeText.setText(notice);
    }

    private void refreshSchedule() {
        // When the rows have custom edits, every pattern option is unchecked and the label says
        // "custom". Otherwise the option for the current pattern is checked.
        boolean editedArg = this.loanGrant.edited();
        this.binding.cancelText.setVisibility(editedArg ? View.VISIBLE : View.GONE);
        if (editedArg) {
            this.binding.methodGroup.clearCheck();
        } else {
            this.binding.fifthOption.setChecked(this.loanGrant.getPattern() == LoanSchedule.Pattern.EQUAL);
            this.binding.sixthOption.setChecked(this.loanGrant.getPattern() == LoanSchedule.Pattern.ROUND);
            this.binding.fourthOption.setChecked(this.loanGrant.getPattern() == LoanSchedule.Pattern.ASCENDING);
            this.binding.thirdOption.setChecked(this.loanGrant.getPattern() == LoanSchedule.Pattern.DESCENDING);
        }
        this.binding.payText.setText(this.activity.getString(TextIds.schedulePatternLabel, this.activity.getString(editedArg ? TextIds.patternCustom : LoanGrantForm.patternLabelRes(this.loanGrant.getPattern()))));
        // Rows and every optional notice are cleared first and shown again below only when they
        // apply, so nothing from the previous draw is left behind.
        this.binding.scheduleLayout.removeAllViews();
        this.binding.amountText.setVisibility(View.GONE);
        this.binding.mismatchText.setVisibility(View.GONE);
        this.binding.totalText.setVisibility(View.GONE);
        this.binding.outOfOrderText.setVisibility(View.GONE);
        List realRows = this.currentDraftRows();
        // Picks the status text in this order: unavailable terms, then a preview error, then
        // loading when there is no current draft. null means the rows can be drawn.
        String dialogText = !this.loanGrant.previewable() ? this.activity.getString(TextIds.previewUnavailable) : (this.previewError != null ? this.previewError : (realRows == null ? this.activity.getString(TextIds.previewLoading) : null));
        this.binding.confirmText.setVisibility(dialogText == null ? View.GONE : View.VISIBLE);
        this.binding.confirmText.setText(dialogText);
        // The error color is used only for a real preview error. The unavailable and loading
        // messages use the hint color.
        this.binding.confirmText.setTextColor(ContextCompat.getColor(this.activity, this.previewError != null && this.loanGrant.previewable() ? StringIds.errorColor : StringIds.hintColor));
        if (dialogText != null) {
            return;
        }
        List<LoanSchedule.Row> rows = this.loanGrant.schedule(realRows);
        // A result above 0 gives the index of the first row whose due date is out of order, and
        // that row's date is shown in red.
        int editedIndex = LoanSchedule.firstOutOfOrder(rows);
        // Schedules longer than five rows show four rows while collapsed. For example, 12 rows
        // show 4 rows plus a "show all 12" link, while exactly 5 rows are all shown.
        int showCount = rows.size() > 5 && !this.showAllRows ? 4 : rows.size();
        int index = 0;
        while (index < showCount) {
            this.addScheduleRow(rows.get(index), rows.get(index).index == editedIndex);
            ++index;
        }
        if (showCount < rows.size()) {
            this.binding.amountText.setVisibility(View.VISIBLE);
            this.binding.amountText.setText(this.activity.getString(TextIds.showAllInstallments, rows.size()));
        }
        long sum = LoanSchedule.sum(realRows);
        long rawDiff = LoanSchedule.sum(rows);
        // Compares the server total with the adjusted total. For example, a draft of 1,200,000
        // against edited rows totalling 1,150,000 gives +50,000, which is reported as a shortfall.
        long inPlanMismatch = sum - rawDiff;
        if (inPlanMismatch != 0L) {
            this.binding.mismatchText.setVisibility(View.VISIBLE);
            this.binding.mismatchText.setText(this.activity.getString(TextIds.scheduleSumMismatch, this.activity.formatAmount(rawDiff), this.activity.formatAmount(sum), this.activity.getString(inPlanMismatch > 0L ? TextIds.mismatchPositive : TextIds.mismatchNegative), this.activity.formatAmount(Math.abs(inPlanMismatch))));
            LoanSchedule.Row lastRow = rows.get(rows.size() - 1);
            // The "fix remainder" action is offered only when moving the difference onto the last
            // row would leave it positive, which is the same rule fixRemainder checks.
            this.binding.totalText.setVisibility(lastRow.amount + inPlanMismatch > 0L ? View.VISIBLE : View.GONE);
        }
        if (editedIndex > 0) {
            this.binding.outOfOrderText.setVisibility(View.VISIBLE);
            this.binding.outOfOrderText.setText(this.activity.getString(TextIds.scheduleDatesOutOfOrder, editedIndex));
        }
    }

    private List currentDraftRows() {
        // Returns null when no draft has loaded or when the draft belongs to older terms, so stale
        // rows are never shown or validated.
        return this.draftInstallments != null && this.loanGrant.termsKey().equals(this.draftTermsKey) ? this.draftInstallments : null;
    }

    /**
     * Moves the whole difference between the adjusted rows and the draft onto the last installment
     * and keeps its due date. For example, a last row of 100,000 with a difference of -30,000
     * becomes 70,000, while a difference of -100,000 would make it 0 and is ignored.
     */
    private void fixRemainder() {
        List realRows = this.currentDraftRows();
        if (realRows == null || realRows.isEmpty()) {
            return;
        }
        List<LoanSchedule.Row> rows = this.loanGrant.schedule(realRows);
        LoanSchedule.Row last = rows.get(rows.size() - 1);
        long difference = LoanSchedule.sum(realRows) - LoanSchedule.sum(rows);
        if (difference == 0L || last.amount + difference <= 0L) {
            return;
        }
        this.loanGrant.edit(last.index, new LoanSchedule.Edit(last.amount + difference, last.dueDate));
        Analytics.capture("loan_grant_schedule_remainder_fixed", this.activity.baseEvent().put("wizard_version", 2));
        this.refreshSchedule();
        this.refreshSchedulePreview();
    }

    private void addScheduleRow(final LoanSchedule.Row row, boolean flagArg) {
        View view = LayoutInflater.from(this.activity).inflate(LayoutIds.itemScheduleRow, this.binding.scheduleLayout, false);
        View rowView = view.findViewById(ResourceIds.scheduleRowSummary);
        View editorView = view.findViewById(ResourceIds.scheduleRowEditor);
        // The highlight span is measured back from the end of the label, so scheduleRowFormat must
        // put the date at the end of the label text.
        String dateText = LoanGrantForm.formatDateText(row.dueDate);
        String labelText = this.activity.getString(TextIds.scheduleRowFormat, row.index, dateText);
        SpannableString spannableLabel = new SpannableString(labelText);
        if (flagArg) {
            int dateStart = spannableLabel.length() - dateText.length();
            spannableLabel.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, StringIds.errorColor)), dateStart, spannableLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLabel.setSpan(new StyleSpan(Typeface.BOLD), dateStart, spannableLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) view.findViewById(ResourceIds.scheduleRowLabel)).setText(spannableLabel);
        ((TextView) view.findViewById(ResourceIds.scheduleRowAmount)).setText(this.activity.formatAmount(row.amount));
        rowView.setContentDescription(this.activity.getString(TextIds.editInstallmentDescription, row.index));
        // Opening a row seeds the editor with that row's due date. The whole schedule is then
        // redrawn, so only one editor is open at a time.
        rowView.setOnClickListener(viewArg -> {
            LoanGrantForm.this.editingIndex = row.index;
            LoanGrantForm.this.editingDueDate = row.dueDate;
            LoanGrantForm.this.refreshSchedule();
        });
        // When a row is being edited, its editor replaces its summary line in the same inflated
        // view.
        boolean editing = this.editingIndex == row.index;
        rowView.setVisibility(editing ? View.GONE : View.VISIBLE);
        editorView.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (editing) {
            this.bindRowEditor(view, row);
        }
        this.binding.scheduleLayout.addView(view);
    }

    private void bindRowEditor(View editorView, final LoanSchedule.Row row) {
        ((TextView) editorView.findViewById(ResourceIds.editorTitle)).setText(this.activity.getString(TextIds.editInstallmentTitle, row.index));
        EditText amountEdit = editorView.findViewById(ResourceIds.editorAmountInput);
        TextView dateBtn = editorView.findViewById(ResourceIds.editorDateButton);
        View okBtn = editorView.findViewById(ResourceIds.editorSaveButton);
        // The watchers are attached before the amount is filled in, so the save button's enabled
        // state and alpha are already right for the initial amount.
        amountEdit.addTextChangedListener(new AmountFormatWatcher(amountEdit));
        amountEdit.addTextChangedListener(textWatcher(amountStringArg -> {
            Long parsedValue = NumberFormatUtils.parseAmount(amountStringArg);
            okBtn.setEnabled(parsedValue != null && parsedValue > 0L);
            okBtn.setAlpha(okBtn.isEnabled() ? 1.0f : 0.5f);
        }));
        amountEdit.setText(NumberFormatUtils.formatWithCommas(row.amount));
        dateBtn.setText(LoanGrantForm.formatDateText(this.editingDueDate));
        // Changing the date updates only editingDueDate and the button text. The grant is not
        // changed until the edit is saved.
        dateBtn.setOnClickListener(dateView -> LoanGrantForm.this.showDatePicker(LoanGrantForm.this.editingDueDate,
                stringArg -> {
                    LoanGrantForm.this.editingDueDate = stringArg;
                    dateBtn.setText(LoanGrantForm.formatDateText(stringArg));
                }));
        okBtn.setOnClickListener(okView -> {
            Long parsedValue = NumberFormatUtils.parseAmount(amountEdit.getText().toString());
            // A non-positive or unparseable amount leaves the editor open and the grant unchanged.
            if (parsedValue != null && parsedValue > 0L) {
                LoanGrantForm.this.loanGrant.edit(row.index, new LoanSchedule.Edit(parsedValue, LoanGrantForm.this.editingDueDate));
                LoanGrantForm.this.editingIndex = 0;
                Analytics.capture("loan_grant_installment_edited", LoanGrantForm.this.activity.baseEvent().put("wizard_version", 2).put("index", row.index).put("installments", LoanGrantForm.this.loanGrant.installments()).put("pattern", LoanGrantForm.this.loanGrant.getPattern().key));
                LoanGrantForm.this.refreshSchedule();
                LoanGrantForm.this.refreshSchedulePreview();
            }
        });
        // Cancel closes the editor without saving. Any date picked there is replaced the next time
        // a row is opened.
        editorView.findViewById(ResourceIds.editorCancelButton).setOnClickListener(cancelView -> {
            LoanGrantForm.this.editingIndex = 0;
            LoanGrantForm.this.refreshSchedule();
        });
    }

    private void showDatePicker(String dateString, final DateSelectedCallback callback) {
        JalaliDateFields dateFromString = LoanGrantForm.parseCalendarDate(dateString);
        // Missing or malformed dates fall back to today, so the picker always opens at a valid
        // date.
        if (dateFromString == null) {
            dateFromString = PersianDateUtils2.today();
        }
        JalaliDateSheet piker = new JalaliDateSheet(activity, new int[] {dateFromString.getYear(), dateFromString.getMonth(), dateFromString.getDay()});
        piker.setResultListener(dateParts -> {
            piker.dismiss();
            // Converts the picked parts to a timestamp and reads them back as date fields before
            // formatting. Locale.US keeps the digits ASCII, so the year-month-day text can be
            // parsed again by parseCalendarDate.
            JalaliDateFields pikeredDate = new DateKey(new CalendarDate(dateParts[0], dateParts[1], dateParts[2]).toMillis());
            callback.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", pikeredDate.getYear(), pikeredDate.getMonth(), pikeredDate.getDay()));
        });
        piker.show();
    }

    private void refreshStartDate() {
        this.binding.balanceText.setText(LoanGrantForm.formatDateText(this.loanGrant.getStartDate()));
    }

    private void refreshTotals() {
        long amount = this.loanGrant.amount();
        this.binding.subheaderText.setVisibility(amount > 0L ? View.VISIBLE : View.GONE);
        if (amount > 0L) {
            this.binding.subheaderText.setText(this.activity.getString(TextIds.amountInWords, PersianNumberWords.toWords(amount)));
        }
        // The minimum-amount warning needs non-empty input, so an empty field shows no warning
        // while unparseable text (amount 0) or anything under 5000 does.
        boolean hasAmount = this.binding.nameInput.getText() != null && this.binding.nameInput.getText().toString().trim().length() > 0;
        this.binding.headerText.setVisibility(hasAmount && amount < 5000L ? View.VISIBLE : View.GONE);
        LoanDemandLink demand = this.loanGrant.demand();
        boolean showDemand = demand != null && amount != demand.getAmount();
        this.binding.titleText.setVisibility(showDemand ? View.VISIBLE : View.GONE);
        if (showDemand) {
            this.binding.titleText.setText(this.activity.getString(TextIds.useDemandedAmount, this.activity.formatAmount(demand.getAmount())));
        }
        AdminStats stats = this.adminStats;
        // The warning for an amount above what can be paid now stays hidden until the admin stats
        // have loaded.
        this.binding.priceText.setVisibility(stats != null && amount > stats.payableNow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the stats for refreshTotals, hides footerText and rebuilds the capacity rows. The
     * in-progress and exit-commitment rows are added only when their amounts are positive.
     */
    private void showAdminStats(AdminStats stats) {
        this.adminStats = stats;
        this.binding.footerText.setVisibility(View.GONE);
        this.binding.rowOneLayout.setVisibility(View.VISIBLE);
        this.binding.rowOneLayout.removeAllViews();
        AdminStats.Capacity capacity = stats.getCapacity();
        this.addSummaryRow(TextIds.payableNow, stats.payableNow()).setTypeface(TextStyler.getInstance().getBoldTypeface());
        this.addSummaryRow(TextIds.capacityAtHamyan, capacity.getAtHamyan());
        this.addSummaryRow(TextIds.capacityAtManager, capacity.getAtManager());
        if (capacity.getInprogress() > 0L) {
            this.addSummaryRow(TextIds.capacityInProgress, capacity.getInprogress());
        }
        if (capacity.getExitCommitmentAmount() > 0L) {
            this.addSummaryLine(this.activity.getString(TextIds.exitCommitment, capacity.getExitCommitmentMembersCount()), capacity.getExitCommitmentAmount());
        }
    }

    private TextView addSummaryRow(int labelResId, long amountArg) {
        return this.addSummaryLine(this.activity.getString(labelResId), amountArg);
    }

    /**
     * Inflates one label/amount row into the stats container and returns the label, so a caller
     * can restyle it, as the payable-now row does with bold.
     */
    private TextView addSummaryLine(String labelText, long amountArg) {
        View summaryView = LayoutInflater.from(this.activity).inflate(LayoutIds.itemSummaryRow, this.binding.rowOneLayout, false);
        summaryView.setMinimumHeight(0);
        int padding = DisplayUtils.dpToPx(4.0f);
        summaryView.setPadding(0, padding, 0, padding);
        TextView titleText = (TextView) summaryView.findViewById(ResourceIds.summaryLabel);
        titleText.setText(labelText);
        ((TextView) summaryView.findViewById(ResourceIds.summaryValue)).setText(this.activity.formatAmount(amountArg));
        this.binding.rowOneLayout.addView(summaryView);
        return titleText;
    }

    private void refreshGuarantorSection() {
        List<LoanGrant.Guarantor> guarantors = this.loanGrant.getGuarantors();
        // Switches between three states: the member picker with its close button, a summary of the
        // chosen guarantors, and an empty prompt when none are chosen.
        this.binding.errorText.setVisibility(this.guarantorMode ? View.VISIBLE : View.GONE);
        this.binding.rowFourLayout.setVisibility(this.guarantorMode ? View.VISIBLE : View.GONE);
        this.binding.rowThreeLayout.setVisibility(!this.guarantorMode && !guarantors.isEmpty() ? View.VISIBLE : View.GONE);
        this.binding.rowFiveLayout.setVisibility(!this.guarantorMode && guarantors.isEmpty() ? View.VISIBLE : View.GONE);
        this.binding.totalAmountText.setText(this.activity.guarantorNames());
        LoanGrant.Guarantor pendingGuarantor = this.activity.pendingGuarantor();
        this.binding.captionText.setVisibility(pendingGuarantor != null ? View.VISIBLE : View.GONE);
        if (pendingGuarantor != null) {
            this.binding.captionText.setText(this.activity.getString(TextIds.addPendingGuarantor, pendingGuarantor.name));
            // The pending-guarantor shortcut only adds that guarantor. If they are already chosen,
            // tapping it just redraws the section.
            this.binding.captionText.setOnClickListener(guarantorClickArg -> {
                if (!LoanGrantForm.this.loanGrant.isGuarantor(pendingGuarantor.poolshipId)) {
                    LoanGrantForm.this.loanGrant.toggleGuarantor(pendingGuarantor);
                }
                LoanGrantForm.this.refreshGuarantorSection();
            });
        }
        LoanGrant.Borrower borrower = this.loanGrant.getBorrower();
        this.binding.taxText.setText(borrower == null || borrower.name.isEmpty() ? this.activity.getString(TextIds.borrowerMissing) : this.activity.getString(TextIds.borrowerName, borrower.name));
        // The member list is filtered again only while the picker is open.
        if (this.guarantorMode) {
            this.refreshGuarantorList();
        }
    }

    private void setGuarantorMode(boolean guaranteedStatusArg) {
        this.guarantorMode = guaranteedStatusArg;
        // Each time the picker opens, the event is logged and the scores are loaded again.
        if (this.guarantorMode) {
            Analytics.capture("loan_grant_guarantor_list_opened", this.activity.baseEvent().put("wizard_version", 2));
            this.loadGuarantorScores();
        }
        this.refreshGuarantorSection();
    }

    private void loadGuarantorScores() {
        // The loading dots appear only before any scores have been cached. After a failure the
        // dots are hidden and any earlier list stays as it was.
        this.binding.loadingDots.setVisibility(this.memberScores == null ? View.VISIBLE : View.GONE);
        this.activity.loadMemberScores(false, false, new LoanGrantActivity.Callback() {
            @Override
            public void onSuccess(Object listResponseArg) {
                this.onScoresLoaded((MemberScore.ListResponse) listResponseArg);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                LoanGrantForm.this.binding.loadingDots.setVisibility(View.GONE);
            }

            public void onScoresLoaded(MemberScore.ListResponse listResponseArg) {
                LoanGrantForm.this.memberScores = listResponseArg;
                LoanGrantForm.this.binding.loadingDots.setVisibility(View.GONE);
                LoanGrantForm.this.refreshGuarantorList();
            }
        });
    }

    /**
     * Does nothing until scores arrive. onScoresLoaded calls this method again, so a search typed
     * before then is applied once the scores load.
     */
    private void refreshGuarantorList() {
        if (this.memberScores == null) {
            return;
        }
        LoanGrant.Borrower borrower = this.loanGrant.getBorrower();
        LoanGrant.Guarantor pinnedGuarantor = this.activity.pendingGuarantor();
        ArrayList<MemberScore> filteredResults = new ArrayList<>();
        for (MemberScore item : this.memberScores.getResults()) {
            // The borrower is never offered as their own guarantor.
            if (borrower != null && item.getPoolshipId() == borrower.poolshipId) {
                continue;
            }
            String itemName = (item.getMemberName() == null ? "" : item.getMemberName());
            // Matches the name by case-sensitive substring. An empty query keeps every member.
            if (!this.memberSearch.isEmpty() && !itemName.contains(this.memberSearch)) {
                continue;
            }
            if (pinnedGuarantor != null && item.getPoolshipId() == pinnedGuarantor.poolshipId) {
                // The pending guarantor is pinned to the top of the list
                filteredResults.add(0, item);
            } else {
                filteredResults.add(item);
            }
        }
        // Passes 0 as the pinned id when there is no pending guarantor.
        this.memberAdapter.setMembers(filteredResults, pinnedGuarantor != null ? pinnedGuarantor.poolshipId : 0);
    }

    private CharSequence titleLabel(int titleMainResId, int subtitleResId) {
        return PersianTextHelper.titleWithSubtitle(this.activity, this.activity.getString(titleMainResId), this.activity.getString(subtitleResId));
    }

    /**
     * The checks run in order and the first one that fails wins. For example, an amount of 4000
     * with no installment count is reported as amount_below_min. A missing draft blocks the step
     * only when the schedule is custom.
     */
    private void submitStep() {
        List draftRows = this.currentDraftRows();
        String blockReason = this.loanGrant.amount() < 5000L ? "amount_below_min" :
                (this.loanGrant.installments() < 1 ? "installments_missing" :
                        (draftRows == null && this.loanGrant.custom() ? "schedule_pending" : null));
        int messageRes = 0;
        if (blockReason != null) {
            messageRes = blockReason.equals("amount_below_min") ? TextIds.errorAmountBelowMin :  (blockReason.equals("installments_missing") ? TextIds.errorInstallmentsMissing : TextIds.errorSchedulePending);
        } else {
            // Once a draft exists, the adjusted rows must add up to the draft total and their due
            // dates must be in order before the step can complete.
            if (draftRows != null) {
                List<LoanSchedule.Row> rows = this.loanGrant.schedule(draftRows);
                blockReason = LoanSchedule.sum(rows) != LoanSchedule.sum(draftRows) ? "schedule_sum_mismatch" :
                        (LoanSchedule.firstOutOfOrder(rows) > 0 ? "schedule_dates" :  null);
                messageRes = blockReason != null ? (blockReason.equals("schedule_sum_mismatch") ? TextIds.errorScheduleSumMismatch : TextIds.errorScheduleDates) : messageRes;
            }
        }
        if (blockReason != null) {
            TopNoticeHelper.showNotice(this.activity, this.activity.getString(messageRes));
            Analytics.capture("loan_grant_step_blocked", this.activity.baseEvent().put("step", 2).put("wizard_version", 2).put("reason", blockReason));
            return;
        }
        Analytics.capture("loan_grant_step_completed", this.activity.baseEvent().put("step", 2).put("flow", "wizard").put("wizard_version", 2).put("from_demand", this.loanGrant.demand() != null).put("guarantors", this.loanGrant.getGuarantors().size()).put("fee_type", this.loanGrant.feeTypeName()).put("schedule_pattern", this.loanGrant.getPattern().key).put("schedule_edited", this.loanGrant.edited()));
        this.activity.pushStep(3);
    }

    /**
     * Accepts only three dash-separated integers and returns null for null input, a wrong number
     * of parts, or non-numeric parts. DateKey reads the parts as year, month and day.
     */
    static CalendarDate parseCalendarDate(String dateString) {
        if (dateString == null) {
            return null;
        }
        String[] parts = dateString.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            return new CalendarDate(new DateKey(year, month, day).toMillis());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Returns an empty string for any date that does not parse, so empty or malformed dates show
     * blank text.
     */
    static String formatDateText(String dateValue) {
        CalendarDate date = LoanGrantForm.parseCalendarDate(dateValue);
        if (date == null) {
            return "";
        }
        return PersianDateUtils.formatFullDate(PersianDateUtils.SimpleDate.fromDateValue(date));
    }

    /**
     * The subtitle strings are used as the short pattern name. EQUAL and any pattern not listed
     * map to the equal subtitle.
     */
    private static int patternLabelRes(LoanSchedule.Pattern pattern) {
        switch (pattern) {
            case ROUND:
                return TextIds.patternRoundSubtitle;
            case ASCENDING:
                return TextIds.patternAscendingSubtitle;
            case DESCENDING:
                return TextIds.patternDescendingSubtitle;
            case EQUAL:
            default:
                return TextIds.patternEqualSubtitle;
        }
    }

    private interface DateSelectedCallback {
        void onDateSelected(String dateValue);
    }

    private interface TextValueCallback {
        void onValue(String textArg);
    }

    /**
     * Whether a row is checked is read from loanGrant each time it is bound. selectedPoolshipId
     * only decides which row shows the pinned badge.
     */
    private final class MemberScoreAdapter
            extends RecyclerView.Adapter {
        private final List members = new ArrayList();
        private int selectedPoolshipId;

        MemberScoreAdapter() {
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemMemberScore, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            MemberViewHolder holder = (MemberViewHolder) viewHolder;
            holder.bind((MemberScore) this.members.get(pos));
        }

        /**
         * Copies the given list into the adapter's own list and rebinds every row.
         */
        void setMembers(List membersArg, int selectedPoolshipIdArg) {
            this.members.clear();
            this.members.addAll(membersArg);
            this.selectedPoolshipId = selectedPoolshipIdArg;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.members.size();
        }

        final class MemberViewHolder
                extends RecyclerView.ViewHolder {
            MemberViewHolder(View view) {
                super(view);
            }

            void bind(final MemberScore memberScore) {
                View rowView = this.itemView;
                boolean isSelected = loanGrant.isGuarantor(memberScore.getPoolshipId());
                // Chosen members always stay enabled so they can be unchecked. Once two guarantors
                // are chosen, every other row is dimmed to 0.5 alpha and its clicks are ignored.
                boolean isEnabled = isSelected || loanGrant.getGuarantors().size() < 2;
                rowView.setBackgroundResource(isSelected ? DrawableIds.memberRowSelected : DrawableIds.memberRowDefault);
                rowView.setAlpha(isEnabled ? 1.0f : 0.5f);
                rowView.setEnabled(isEnabled);
                View checkboxBackground = rowView.findViewById(ResourceIds.checkboxBackground);
                ImageView checkboxIcon = rowView.findViewById(ResourceIds.checkboxIcon);
                checkboxBackground.setBackgroundResource(isSelected ? DrawableIds.checkboxChecked : DrawableIds.checkboxUnchecked);
                checkboxIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                checkboxIcon.setImageResource(DrawableIds.checkIcon);
                checkboxIcon.setColorFilter(ContextCompat.getColor(activity, StringIds.checkIconTint));
                String memberName = memberScore.getMemberName() == null ? "" : memberScore.getMemberName();
                ((TextView) rowView.findViewById(ResourceIds.memberName)).setText(memberName);
                rowView.findViewById(ResourceIds.memberPinnedBadge).setVisibility(memberScore.getPoolshipId() == MemberScoreAdapter.this.selectedPoolshipId ? View.VISIBLE : View.GONE);
                ((TextView) rowView.findViewById(ResourceIds.memberCapital)).setText(activity.getString(TextIds.memberCapitalFormat, NumberFormatUtils.formatAmountArabic(memberScore.getCapital())));
                TextView guaranteeCountText = rowView.findViewById(ResourceIds.memberGuaranteed);
                guaranteeCountText.setVisibility(memberScore.getGuaranteedCount() > 0 ? View.VISIBLE : View.GONE);
                guaranteeCountText.setText(activity.getString(TextIds.memberGuaranteedFormat, memberScore.getGuaranteedCount(), activity.formatAmount(memberScore.getGuaranteedOutstanding())));
                TextView latenessText = rowView.findViewById(ResourceIds.memberLateness);
                // Overdue installments take priority over late ones. Only one lateness line is
                // shown, in red for overdue and in the warning color for late.
                if (memberScore.getOverdueCount() > 0) {
                    latenessText.setVisibility(View.VISIBLE);
                    latenessText.setText(activity.getString(TextIds.memberOverdueFormat, memberScore.getOverdueCount()));
                    latenessText.setTextColor(ContextCompat.getColor(activity, StringIds.errorColor));
                } else if (memberScore.getLateInstallments() > 0) {
                    latenessText.setVisibility(View.VISIBLE);
                    latenessText.setText(activity.getString(TextIds.memberLateFormat, memberScore.getLateInstallments()));
                    latenessText.setTextColor(ContextCompat.getColor(activity, StringIds.warningColor));
                } else {
                    latenessText.setVisibility(View.GONE);
                }
                AppUtils.setCheckBoxAccessibility(rowView, null, isSelected);
                rowView.setOnClickListener(rowViewArg -> {
                    if (!isEnabled) {
                        return;
                    }
                    // After a toggle every row is rebound, because one change can enable or
                    // disable all the other rows. The names summary is updated directly, without
                    // redrawing the whole section.
                    LoanGrantForm.this.loanGrant.toggleGuarantor(new LoanGrant.Guarantor(memberScore.getPoolshipId(), memberName));
                    MemberScoreAdapter.this.notifyDataSetChanged();
                    LoanGrantForm.this.binding.totalAmountText.setText(LoanGrantForm.this.activity.guarantorNames());
                });
            }
        }
    }
}
