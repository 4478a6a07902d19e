package ir.brireto.cashbox.models.zenmetec;

import json.JsonKey;

import java.io.Serializable;

/**
 * Serializable, as are the nested Expenses and Income. Any field type added here must also be
 * Serializable, or serialization fails.
 */
public class FinancialDashboard implements Serializable {
    /**
     * Amounts are longs and stay 0 when their key is not filled.
     */
    @JsonKey("capital")
    private long capital;
    @JsonKey("box_fund")
    private long boxFund;
    @JsonKey("members_capital")
    private long membersCapital;
    @JsonKey("cost_coverage_balance")
    private long costCoverageBalance;
    @JsonKey("loanable_hibah_balance")
    private long loanableHibahBalance;
    @JsonKey("reconciliation_diff")
    private long reconciliationDiff;
    @JsonKey("sharia_note")
    private String shariaNote;
    @JsonKey("ledger_warning")
    private boolean ledgerWarning;
    @JsonKey("status")
    private String status;
    /**
     * expenses and income are returned as they are and may be null.
     */
    @JsonKey("expenses")
    private Expenses expenses;
    @JsonKey("income")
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

    public static class Expenses implements Serializable{
        @JsonKey("box_cost_cashouts")
        private long boxCostCashouts;

        public long getBoxCostCashouts() {
            return boxCostCashouts;
        }
    }

    public static class Income implements Serializable{
        @JsonKey("hibah_capital")
        private long hibahCapital;
        @JsonKey("hibah_expense")
        private long hibahExpense;
        @JsonKey("loan_interest_accrued")
        private long loanInterestAccrued;
        @JsonKey("loan_interest_realized")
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
