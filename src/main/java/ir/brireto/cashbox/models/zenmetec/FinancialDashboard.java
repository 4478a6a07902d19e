/*
 * A read-only snapshot of a fund's finances as sent by the server: capital and balance totals, a
 * reconciliation difference, a note, a warning flag and a status. It also holds nested expense and
 * income breakdowns. Gson fills every field, and there are no setters. The class and both nested
 * classes implement Serializable, so the whole object can be written with Java serialization.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinancialDashboard implements Serializable {
    /**
     * Amounts are long and read as 0 when their keys are missing.
     */
    @SerializedName("capital")
    private long capital;
    @SerializedName("box_fund")
    private long boxFund;
    @SerializedName("members_capital")
    private long membersCapital;
    @SerializedName("cost_coverage_balance")
    private long costCoverageBalance;
    @SerializedName("loanable_hibah_balance")
    private long loanableHibahBalance;
    @SerializedName("reconciliation_diff")
    private long reconciliationDiff;
    @SerializedName("sharia_note")
    private String shariaNote;
    @SerializedName("ledger_warning")
    private boolean ledgerWarning;
    @SerializedName("status")
    private String status;
    /**
     * Null when "expenses" is missing. Unlike some other models, its getter does not swap in an
     * empty object.
     */
    @SerializedName("expenses")
    private Expenses expenses;
    /**
     * Null when "income" is missing, so getIncome() callers must check for null.
     */
    @SerializedName("income")
    private Income income;

    public long getBoxFund() {
        return boxFund;
    }

    public long getCapital() {
        return capital;
    }

    public long getCostCoverageBalance() {
        return costCoverageBalance;
    }

    public Expenses getExpenses() {
        return expenses;
    }

    public Income getIncome() {
        return income;
    }

    public long getLoanableHibahBalance() {
        return loanableHibahBalance;
    }

    public long getMembersCapital() {
        return membersCapital;
    }

    public long getReconciliationDiff() {
        return reconciliationDiff;
    }

    public String getShariaNote() {
        return shariaNote;
    }

    public String getStatus() {
        return status;
    }

    public boolean isLedgerWarning() {
        return ledgerWarning;
    }

    /**
     * Must stay Serializable. Serializing the dashboard would fail on a nested object that is not.
     */
    public static class Expenses implements Serializable{
        @SerializedName("box_cost_cashouts")
        private long boxCostCashouts;

        public long getBoxCostCashouts() {
            return boxCostCashouts;
        }
    }

    public static class Income implements Serializable{
        @SerializedName("hibah_capital")
        private long hibahCapital;
        @SerializedName("hibah_expense")
        private long hibahExpense;
        @SerializedName("loan_interest_accrued")
        private long loanInterestAccrued;
        @SerializedName("loan_interest_realized")
        private long loanInterestRealized;

        public long getHibahCapital() {
            return hibahCapital;
        }

        public long getHibahExpense() {
            return hibahExpense;
        }

        public long getLoanInterestAccrued() {
            return loanInterestAccrued;
        }

        public long getLoanInterestRealized() {
            return loanInterestRealized;
        }
    }
}
