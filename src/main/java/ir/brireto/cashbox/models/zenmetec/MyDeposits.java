package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's deposits: per-fund balances plus a summary.
 */
public class MyDeposits implements Serializable {

    /**
     * Totals over all of the user's funds.
     */
    public static class Summary implements Serializable {
        @SerializedName("funds_count")
        private int fundsCount;
        @SerializedName("open_requests_count")
        private int openRequestsCount;
        @SerializedName("total_capital")
        private long totalCapital;
        @SerializedName("total_hibah")
        private long totalHibah;
        @SerializedName("supported_loans_count")
        private int supportedLoansCount;

        public int getFundsCount() { return fundsCount; }

        public int getOpenRequestsCount() { return openRequestsCount; }

        public int getSupportedLoansCount() { return supportedLoansCount; }

        public long getTotalCapital() { return totalCapital; }

        public long getTotalHibah() { return totalHibah; }
    }

    /**
     * One fund the user holds a share in.
     */
    public static class Fund implements Serializable {
        @SerializedName("zenmetec_id")
        private int zenmetecId;
        @SerializedName("zenmetec_name")
        private String zenmetecName;
        @SerializedName("zenmetec_slug")
        private String zenmetecSlug;
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("capital")
        private long capital;
        @SerializedName("hibah")
        private long hibah;
        @SerializedName("debt")
        private long debt;
        @SerializedName("open_request")
        private WithdrawalRequest openRequest;

        public long getCapital() { return capital; }

        public long getDebt() { return debt; }

        public long getHibah() { return hibah; }

        public int getZenmetecId() { return zenmetecId; }

        public String getZenmetecName() { return zenmetecName; }

        public String getZenmetecSlug() { return zenmetecSlug; }

        /** The open request for this fund, or null. */
        public WithdrawalRequest getOpenRequest() { return openRequest; }

        public int getPoolshipId() { return poolshipId; }

        /** True while an open withdrawal request references this fund. */
        public boolean hasOpenRequest() {
            return openRequest != null;
        }
    }

    /**
     * Null when the payload has no summary; callers must check.
     */
    @SerializedName("summary")
    private Summary summary;
    /** May arrive null. */
    @SerializedName("funds")
    private List<Fund> funds;

    /** The fund for the given zenmetec, or null. */
    public Fund fund(int zenmetecId) {
        // Returns the first match if several funds share a zenmetec id.
        for (Fund fund : getFunds()) {
            if (fund.getZenmetecId() == zenmetecId) {
                return fund;
            }
        }
        return null;
    }

    public List<Fund> getFunds() {
        // A missing list yields a fresh empty list, so adding to the result does not store
        // anything on this object.
        return funds != null ? funds : new ArrayList<>();
    }

    public Summary getSummary() { return summary; }

    /** Funds eligible for a new request: no open one references them. */
    public List<Fund> requestable() {
        List<Fund> result = new ArrayList<>();
        for (Fund fund : getFunds()) {
            if (!fund.hasOpenRequest()) {
                result.add(fund);
            }
        }
        return result;
    }

    /**
     * Funds carrying an open request, fully paid ones first, then ordered by
     * request id.
     */
    public List<Fund> withOpenRequests() {
        List<Fund> result = new ArrayList<>();
        for (Fund fund : getFunds()) {
            if (fund.hasOpenRequest()) {
                result.add(fund);
            }
        }
        // Fully paid requests sort first, then ascending request id; e.g. unpaid 5, paid 9, paid 3
        // becomes paid 3, paid 9, unpaid 5.
        Collections.sort(result, (a, b) -> {
            // getOpenRequest() is non-null here because the loop kept only funds with
            // hasOpenRequest().
            boolean aPaid = a.getOpenRequest().isFullyPaid();
            boolean bPaid = b.getOpenRequest().isFullyPaid();
            if (aPaid != bPaid) {
                return aPaid ? -1 : 1;
            }
            return Integer.compare(a.getOpenRequest().getId(), b.getOpenRequest().getId());
        });
        return result;
    }
}
