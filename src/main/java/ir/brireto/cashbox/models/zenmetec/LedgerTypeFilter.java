package ir.brireto.cashbox.models.zenmetec;

import ir.brireto.cashbox.R;

import java.util.Arrays;
import java.util.List;

/**
 * The transaction-type filter of a loan fund's ledger. value is what the list request sends as the
 * type (null for all types), chipValue the tag of its filter chip. Options come in two groups,
 * member transactions and loan transactions; the first option of each group (groupWide) gets a
 * header before its chip.
 */
public final class LedgerTypeFilter {
    public static final LedgerTypeFilter ALL = new LedgerTypeFilter(null, 0, false,
            R.string.ledger_filter_all, R.string.ledger_filter_all_summary);
    public static final LedgerTypeFilter CASHIN = new LedgerTypeFilter("cashin", 1, true,
            R.string.ledger_filter_cashin, R.string.ledger_filter_cashin_summary);
    public static final LedgerTypeFilter CASHOUT = new LedgerTypeFilter("cashout", 1, false,
            R.string.ledger_filter_cashout, R.string.ledger_filter_cashout_summary);
    public static final LedgerTypeFilter LOAN = new LedgerTypeFilter("loan", 2, true,
            R.string.ledger_filter_loan, R.string.ledger_filter_loan_summary);
    public static final LedgerTypeFilter INSTALLMENT = new LedgerTypeFilter("installment", 2, false,
            R.string.ledger_filter_installment, R.string.ledger_filter_installment_summary);

    public static final List<LedgerTypeFilter> OPTIONS = Arrays.asList(ALL, CASHIN, CASHOUT, LOAN, INSTALLMENT);

    public final String value;
    public final int group;
    public final boolean groupWide;
    private final int label;
    private final int summaryLabel;

    private LedgerTypeFilter(String value, int group, boolean groupWide, int label, int summaryLabel) {
        this.value = value;
        this.group = group;
        this.groupWide = groupWide;
        this.label = label;
        this.summaryLabel = summaryLabel;
    }

    public boolean isAll() {
        return value == null;
    }

    public String chipValue() {
        return value == null ? "all" : value;
    }

    public int summaryLabel() {
        return summaryLabel;
    }

    /** The option whose chip has this tag; an unknown tag gives ALL. */
    public static LedgerTypeFilter of(String chipValue) {
        for (LedgerTypeFilter option : OPTIONS) {
            if (option.chipValue().equals(chipValue)) return option;
        }
        return ALL;
    }

    public static String[] chipValues() {
        String[] values = new String[OPTIONS.size()];
        for (int i = 0; i < values.length; i++) values[i] = OPTIONS.get(i).chipValue();
        return values;
    }

    public static int[] chipLabels() {
        int[] labels = new int[OPTIONS.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = OPTIONS.get(i).label;
        return labels;
    }
}
