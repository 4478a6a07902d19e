/*
 * Renders one loan as a card, taking its data from either a Loan or a MemberRecord.Loan. The
 * constructor inflates view_loan_item into this layout and caches its child views, and bindLoan or
 * bindMemberLoan then fill every line from the model. Both bind paths first classify the loan into
 * a LoanStatus, which supplies the chip label and the colours of the chip and progress bar. Each
 * bind resets the borrower and description lines to hidden, so setBorrower and setDescription must
 * be called after binding to show them.
 */
package ir.brireto.cashbox.customViews;

import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.dashboard.MemberRecord;

/**
 * Card showing a loan summary: borrower, pay date, amount, installment
 * progress, unpaid and overdue figures and a status chip. Binds either a
 * zenmetec loan or a dashboard member loan.
 */
public class LoanCardView extends LinearLayout {

    private TextView dueDateView;
    private TextView amountView;
    private TextView statusView;
    private TextView unpaidView;
    private TextView installmentView;
    private TextView overdueView;
    private TextView outstandingView;
    private TextView borrowerView;
    private TextView descriptionView;
    private ProgressBar progressBar;

    /**
     * Only the XML constructor exists, so the card is created by layout inflation; init runs here
     * so the child view fields are set before any bind call.
     */
    public LoanCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflates with this view as parent and attaches the children, so the findViewById calls
        // below search the inflated layout.
        inflate(getContext(), ir.brireto.cashbox.R.layout.view_loan_item, this);

        borrowerView = findViewById(ir.brireto.cashbox.R.id.borrower);
        dueDateView = findViewById(ir.brireto.cashbox.R.id.dueDate);
        amountView = findViewById(ir.brireto.cashbox.R.id.amount);
        statusView = findViewById(ir.brireto.cashbox.R.id.status);
        unpaidView = findViewById(ir.brireto.cashbox.R.id.unPaid);
        installmentView = findViewById(ir.brireto.cashbox.R.id.numberOfRepaidInstallment);
        overdueView = findViewById(ir.brireto.cashbox.R.id.overDueCount);
        outstandingView = findViewById(ir.brireto.cashbox.R.id.remaining);
        descriptionView = findViewById(ir.brireto.cashbox.R.id.description);
        progressBar = findViewById(ir.brireto.cashbox.R.id.pb);
    }

    /** Replaces dashes in a date string with slashes; null gives an empty string. */
    public static String formatDate(String date) {
        // For example "a-b-c" becomes "a/b/c"; the string is not otherwise checked.
        return date == null ? "" : date.replace('-', '/');
    }

    /**
     * Classified loan state, each carrying the colours used to theme the card:
     * the status chip (tinted background and text) and the progress bar.
     */
    public enum LoanStatus {
        SETTLED(ir.brireto.cashbox.R.color.loanSettledChipBackground, ir.brireto.cashbox.R.color.loanSettledChipText, ir.brireto.cashbox.R.color.loanSettledBar),
        OVERDUE(ir.brireto.cashbox.R.color.loanOverdueChipBackground, ir.brireto.cashbox.R.color.loanOverdueChipText, ir.brireto.cashbox.R.color.loanOverdueBar),
        ACTIVE(ir.brireto.cashbox.R.color.loanActiveChipBackground, ir.brireto.cashbox.R.color.loanActiveChipText, ir.brireto.cashbox.R.color.loanActiveBar);

        public final int chipText;
        public final int chipBackground;
        public final int bar;

        /**
         * Arguments arrive as background, text, bar, which differs from the field declaration
         * order; the constants above pass them in this constructor order.
         */
        LoanStatus(int chipBackground, int chipText, int bar) {
            this.chipBackground = chipBackground;
            this.chipText = chipText;
            this.bar = bar;
        }
    }

    /** Derives a loan's status: fully repaid means settled; otherwise it is
     *  overdue once any installment is delayed, else still active. */
    public static LoanStatus loanStatus(Loan loan) {
        // Repayment is checked first, so a fully repaid loan reads as settled even if it still
        // reports a delayed installment.
        if (loan.isFullyRepaid()) {
            return LoanStatus.SETTLED;
        }
        if (loan.hasDelayedInstallment()) {
            return LoanStatus.OVERDUE;
        }
        return LoanStatus.ACTIVE;
    }

    /**
     * Builds the chip text for bindLoan. Settled and active map straight to fixed strings. Only
     * the overdue case looks at the first overdue due date: it shows the day count when
     * daysFromToday for that date is positive, and the generic overdue label otherwise.
     */
    private String statusLabel(Loan loan, LoanStatus status) {
        if (status == LoanStatus.SETTLED) {
            return resolveString(ir.brireto.cashbox.R.string.loanStatusSettled);
        }
        if (status == LoanStatus.ACTIVE) {
            return resolveString(ir.brireto.cashbox.R.string.loanStatusActive);
        }
        int daysOverdue = PersianDateUtils2.daysFromToday(loan.getFirstOverdueDueDate());
        return daysOverdue > 0
                ? getContext().getString(ir.brireto.cashbox.R.string.loanStatusOverdueDays, daysOverdue)
                : resolveString(ir.brireto.cashbox.R.string.loanStatusOverdue);
    }

    /**
     * Fills the two optional lines that only zenmetec loans have. Each line is either shown or set
     * GONE on every call, so a reused card never keeps a line from its previous loan.
     */
    private void setFigures(Loan loan) {
        // Overdue line: date of the first payment that was due but not paid,
        // with the overdue amount when one is present.
        String firstOverdueDate = loan.getFirstOverdueDueDate();
        // TextUtils.isEmpty treats null as empty, so a loan with no overdue date simply hides the
        // line.
        if (TextUtils.isEmpty(firstOverdueDate)) {
            overdueView.setVisibility(GONE);
        } else {
            String dateText = PersianDateUtils2.toJalaliString(firstOverdueDate);
            Long delayedAmount = loan.getOverdueAmount();
            // A null or non-positive overdue amount falls back to the date-only string.
            String overdueText = delayedAmount != null && delayedAmount > 0
                    ? getContext().getString(ir.brireto.cashbox.R.string.loanOverdueSinceWithAmount, dateText, NumberFormatUtils.formatWithCommas(delayedAmount))
                    : getContext().getString(ir.brireto.cashbox.R.string.loanOverdueSince, dateText);
            overdueView.setText(overdueText);
            overdueView.setVisibility(VISIBLE);
        }

        Long remaining = loan.getRemainingAmount();
        // A null, zero or negative remaining amount hides the line.
        if (remaining != null && remaining > 0) {
            outstandingView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanRemainingAmount, NumberFormatUtils.formatWithCommas(remaining)));
            outstandingView.setVisibility(VISIBLE);
        } else {
            outstandingView.setVisibility(GONE);
        }
    }

    private String resolveString(int resId) {
        return getContext().getString(resId);
    }

    public void setDescription(@Nullable String description) {
        // Null or empty hides the line; the previous text is left in place but not visible.
        boolean hasDescription = !TextUtils.isEmpty(description);
        descriptionView.setVisibility(hasDescription ? VISIBLE : GONE);
        if (hasDescription) {
            descriptionView.setText(description);
        }
    }

    /** Sets the borrower line; hidden when the borrower is null or empty. */
    public void setBorrower(@Nullable String borrowerName) {
        boolean hasBorrower = !TextUtils.isEmpty(borrowerName);
        borrowerView.setVisibility(hasBorrower ? VISIBLE : GONE);
        if (hasBorrower) {
            borrowerView.setText(borrowerName);
        }
    }

    /** Binds a zenmetec loan. */
    public void bindLoan(Loan loan) {
        // The status is computed once and drives the label and all three colours below.
        LoanStatus status = loanStatus(loan);

        amountView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanAmount,
                NumberFormatUtils.formatWithCommas(loan.getAmount())));
        dueDateView.setText(PersianDateUtils2.toJalaliString(loan.getPayDate()));

        statusView.setText(statusLabel(loan, status));
        statusView.setTextColor(ContextCompat.getColor(getContext(), status.chipText));
        // The chip colour is applied as a background tint, so the background drawable keeps its
        // shape and is only recoloured.
        statusView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), status.chipBackground)));

        int total = loan.getNumberOfRepayments();
        int repaid = loan.getNumberOfRepaidInstallment();
        // Percentage of installments repaid, rounded to the nearest whole number: 3 of 12 gives
        // 25, and 2 of 3 gives 66.67, so 67. A zero total gives 0 instead of dividing by zero. The
        // 100f makes the division floating point.
        progressBar.setProgress(total > 0 ? Math.round(repaid * 100f / total) : 0);
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), status.bar)));

        installmentView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanInstallmentsProgress, repaid, total));

        boolean showUnpaid = status != LoanStatus.SETTLED && loan.getUnpaidAmount() > 0;
        // INVISIBLE rather than GONE keeps the unpaid view's space, so the card's layout doesn't
        // shift between loans with and without an unpaid amount.
        unpaidView.setVisibility(showUnpaid ? VISIBLE : INVISIBLE);
        if (showUnpaid) {
            unpaidView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanUnpaidAmount,
                    NumberFormatUtils.formatWithCommas(loan.getUnpaidAmount())));
        }

        // Borrower and description are hidden on every bind; callers show them by calling
        // setBorrower or setDescription afterwards.
        setBorrower(null);
        setFigures(loan);
        setDescription(null);
    }

    /** Binds a loan from a dashboard member record. */
    public void bindMemberLoan(MemberRecord.Loan loan) {
        // Member loans use their own classification, based on isSettled and the overdue count, not
        // the zenmetec loan rules.
        LoanStatus status = memberLoanStatus(loan);

        amountView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanAmount,
                NumberFormatUtils.formatWithCommas(loan.getAmount())));
        // The member date only has its dashes swapped for slashes, with no Jalali conversion as in
        // bindLoan.
        dueDateView.setText(formatDate(loan.getPayDate()));

        // Same label rules as statusLabel, but the overdue day count comes from getMaxDaysOverdue
        // on the record.
        statusView.setText(status == LoanStatus.SETTLED
                ? resolveString(ir.brireto.cashbox.R.string.loanStatusSettled)
                : status == LoanStatus.ACTIVE
                ? resolveString(ir.brireto.cashbox.R.string.loanStatusActive)
                : loan.getMaxDaysOverdue() > 0
                ? getContext().getString(ir.brireto.cashbox.R.string.loanStatusOverdueDays, loan.getMaxDaysOverdue())
                : resolveString(ir.brireto.cashbox.R.string.loanStatusOverdue));
        statusView.setTextColor(ContextCompat.getColor(getContext(), status.chipText));
        statusView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), status.chipBackground)));

        int total = loan.getInstallmentsTotal();
        int paid = loan.getInstallmentsPaid();
        // Same rounding as bindLoan: 5 paid of 8 gives 62.5, which rounds to 63.
        progressBar.setProgress(total > 0 ? Math.round(paid * 100f / total) : 0);
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), status.bar)));

        installmentView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanInstallmentsProgress, paid, total));

        // For member loans the unpaid figure is the record's remaining amount.
        boolean showUnpaid = status != LoanStatus.SETTLED && loan.getRemaining() > 0;
        unpaidView.setVisibility(showUnpaid ? VISIBLE : INVISIBLE);
        if (showUnpaid) {
            unpaidView.setText(getContext().getString(ir.brireto.cashbox.R.string.loanUnpaidAmount,
                    NumberFormatUtils.formatWithCommas(loan.getRemaining())));
        }

        setBorrower(null);
        // Member loans have no overdue or remaining lines. Both are hidden explicitly in case the
        // card was last bound to a zenmetec loan.
        overdueView.setVisibility(GONE);
        outstandingView.setVisibility(GONE);
        setDescription(null);
    }

    /** Classifies a dashboard member loan: settled, overdue or active. */
    public static LoanStatus memberLoanStatus(MemberRecord.Loan loan) {
        // Settled takes precedence over any overdue count; otherwise a single overdue installment
        // is enough to mark the loan overdue.
        if (loan.isSettled()) {
            return LoanStatus.SETTLED;
        }
        return loan.getOverdueCount() > 0 ? LoanStatus.OVERDUE : LoanStatus.ACTIVE;
    }
}
