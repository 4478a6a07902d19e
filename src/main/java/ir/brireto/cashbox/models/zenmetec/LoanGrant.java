package ir.brireto.cashbox.models.zenmetec;

import app.util.PersianTextHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The member-loan granting flow. A manager grants a new loan: pick the borrower (a scored member
 * or a draft-state loan, each possibly carrying a filed request), the amount, instalments, and a
 * fee (a percentage of the amount, or a fixed amount) charged on top (the member pays
 * amount + fee) or deducted (the member receives amount - fee). Up to two guarantors may be added.
 * <p>
 * One in-memory draft per pool holds the choice while the manager moves between screens.
 */
public final class LoanGrant {

    /** Minimum loan amount. */
    public static final long MIN_AMOUNT = 5000;

    /** A percentage fee above this gets a warning hint. */
    public static final int MAX_PERCENT = 4;

    /** Most guarantors a loan takes. */
    public static final int MAX_GUARANTORS = 2;

    /** Most instalments previewed at once. */
    public static final int MAX_PREVIEW_INSTALLMENTS = 120;

    /**
     * Drafts are reached only through the synchronized static methods below. That lock guards this
     * map, not the fields of a draft once it has been handed out.
     */
    private final static Map<Integer, LoanGrant> DRAFTS = new HashMap<>();
    private Borrower borrower;
    private Long amount;
    private Integer installments;
    private FeeType feeType = FeeType.PERCENTAGE;
    /** The fee as typed (digits possibly Persian). */
    private String feeText = "";
    private FeeMode feeMode = FeeMode.ADD;
    /**
     * Fixed when the draft is created. A draft kept past midnight keeps the date it started with
     * until setStartDate replaces it.
     */
    private String startDate = monthFromToday();
    private LoanSchedule.Pattern pattern = LoanSchedule.Pattern.EQUAL;
    /** Per-instalment overrides; cleared by anything that changes the base schedule. */
    private final Map<Integer, LoanSchedule.Edit> edits = new HashMap<>();
    private final List<Guarantor> guarantors = new ArrayList<>();
    private String tag = "";
    private String nudgeId;

    private LoanGrant() {
    }

    /** Drops the draft of one pool. */
    public static synchronized void clear(int zenmetecId) {
        DRAFTS.remove(zenmetecId);
    }

    /** Drops every per-pool draft at once. */
    public static synchronized void clearAll() {
        DRAFTS.clear();
    }

    /** {@code yyyy-MM-dd} in the calendar's own fields. */
    private static String day(Calendar calendar) {
        return String.format(Locale.US, "%04d-%02d-%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The fee as typed, parsed. Negative or unparsable input is no fee at all.
     */
    static BigDecimal fee(String typed) {
        // Persian digits become ASCII. The Arabic decimal sign and "/" become ".", and "," and the
        // Arabic thousands sign are dropped. So "1,250" reads as 1250 and "2/5" reads as 2.5.
        var clean = PersianTextHelper.normalizeDigits(typed == null ? "" : typed.trim())
                .replace("\u066B", ".")
                .replace("/", ".")
                .replace(",", "")
                .replace("\u066C", "");
        if (clean.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            var value = new BigDecimal(clean);
            // Stripping trailing zeros makes "2.5" and "2.50" equal under BigDecimal.equals, which
            // is what setFeeText compares with.
            return value.signum() < 0 ? BigDecimal.ZERO : value.stripTrailingZeros();
        } catch (NumberFormatException ignored) {
            return BigDecimal.ZERO;
        }
    }

    /** The fee fields every body shares. */
    private JsonObject feeFields(JsonObject body) {
        // Both the rate and the fixed amount are always sent. The one that does not match feeType
        // is zero.
        body.addProperty("interest_pay_mode", payMode());
        body.addProperty("interest_rate", interestRate());
        body.addProperty("interest_type", feeType.value);
        body.addProperty("fixed_interest_amount", fixedFee());
        return body;
    }

    /** Default start: one month from today. */
    static String monthFromToday() {
        var calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return day(calendar);
    }

    /** Existing draft for that pool, or an empty one. */
    public static synchronized LoanGrant of(int zenmetecId) {
        return DRAFTS.computeIfAbsent(zenmetecId, key -> new LoanGrant());
    }

    /** Rows as sent to the server. */
    private static JsonArray rowsOf(List<LoanSchedule.Row> rows) {
        var array = new JsonArray();
        for (var row : rows) {
            var object = new JsonObject();
            object.addProperty("index", row.index);
            object.addProperty("amount", row.amount);
            object.addProperty("due_date", row.dueDate);
            array.add(object);
        }
        return array;
    }

    /** Null-safe equality. */
    private static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String today() {
        return day(Calendar.getInstance());
    }

    public long amount() {
        return amount == null ? 0 : amount;
    }

    /**
     * Selects the borrower: amount and instalments default to the borrower's request. Proposed
     * guarantors of the request replace the current ones, and the borrower is never kept as a
     * guarantor of their own loan.
     */
    public void choose(Borrower picked) {
        borrower = picked;
        // With no filed request, amount and instalments go back to null rather than keeping the
        // previous borrower's values.
        amount = picked.demand == null
                ? null : picked.demand.getAmount();
        installments = picked.demand == null
                ? null : picked.demand.getNumberOfRepayments();
        edits.clear();
        // Guarantors are replaced only when the request proposes some, otherwise the current ones
        // stay. Proposals beyond MAX_GUARANTORS are dropped in list order.
        if (picked.demand != null && !picked.demand.getProposedGuarantors().isEmpty()) {
            guarantors.clear();
            for (var proposed : picked.demand.getProposedGuarantors()) {
                if (guarantors.size() < MAX_GUARANTORS) {
                    guarantors.add(new Guarantor(proposed.getPoolshipId(), proposed.getName()));
                }
            }
        }
        // the borrower cannot guarantee their own loan
        guarantors.removeIf(guarantor -> guarantor.poolshipId == picked.poolshipId);
    }

    /** Anything beyond the plain equal split: a pattern chosen or any instalment edited. */
    public boolean custom() {
        return pattern != LoanSchedule.Pattern.EQUAL || edited();
    }

    public boolean deducted() {
        return hasFee() && feeMode == FeeMode.DEDUCT;
    }

    public LoanDemandLink demand() {
        return borrower == null ? null : borrower.demand;
    }

    /**
     * Body for fetching the draft's installments.
     */
    public JsonObject draftBody(String payDate) {
        var body = new JsonObject();
        body.addProperty("amount", amount());
        feeFields(body);
        body.addProperty("number_of_repayments", installments());
        body.addProperty("pay_date", payDate);
        body.addProperty("due_date", startDate);
        // The preview always describes a fresh loan with nothing repaid yet.
        body.addProperty("number_of_repaid_installments", 0);
        body.addProperty("repayment_interval", "mnt");
        return body;
    }

    /**
     * Sets an override, applied on top of the pattern and keyed by the instalment's original
     * index. The edit is stored as-is.
     */
    public void edit(int originalIndex, LoanSchedule.Edit proposed) {
        // This replaces any earlier edit for the same index. Setting an edit never clears the
        // others.
        edits.put(originalIndex, proposed);
    }

    public boolean edited() {
        return !edits.isEmpty();
    }

    /** The fee type name: {@code none} when there is no fee. */
    public String feeTypeName() {
        return hasFee() ? feeType.value : "none";
    }

    /** The fee value parsed from the typed text. */
    public BigDecimal feeValue() {
        return fee(feeText);
    }

    /** The fixed fee amount, or 0 for a percentage fee. */
    public long fixedFee() {
        return feeType == FeeType.FIXED ? fee() : 0;
    }

    public Long getAmount() {
        return amount;
    }

    public Borrower getBorrower() {
        return borrower;
    }

    public FeeMode getFeeMode() {
        return feeMode;
    }

    /** The fee field's current text. */
    public String getFeeText() {
        return feeText;
    }

    public FeeType getFeeType() {
        return feeType;
    }

    public List<Guarantor> getGuarantors() {
        // This is the live list, not a copy. Adding through it skips the cap and the borrower
        // check that toggleGuarantor applies.
        return guarantors;
    }

    public Integer getInstallments() {
        return installments;
    }

    public String getNudgeId() {
        return nudgeId;
    }

    public LoanSchedule.Pattern getPattern() {
        return pattern;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTag() {
        return tag;
    }

    public boolean hasFee() {
        // Tests the typed value, not the rounded amount from fee().
        return feeValue().signum() > 0;
    }

    public int installments() {
        return installments == null ? 0 : installments;
    }

    /** The rate as a fraction for a percentage fee, zero for a fixed fee. */
    public BigDecimal interestRate() {
        // Moves the decimal point two places, so a typed 2.5 is sent as 0.025.
        return feeType == FeeType.PERCENTAGE
                ? feeValue().movePointLeft(2) : BigDecimal.ZERO;
    }

    public boolean isGuarantor(int poolshipId) {
        for (var guarantor : guarantors) {
            if (guarantor.poolshipId == poolshipId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The grant body, built from the confirmed schedule rows.
     */
    public JsonObject loanBody(int zenmetecId, List<LoanSchedule.Row> confirmedRows,
                               boolean adjust, BankAccount source, String payDate) {
        var body = new JsonObject();
        body.addProperty("number_of_repayments", installments());
        body.addProperty("repayment_interval", "mnt");
        body.addProperty("interest_rate", interestRate());
        // True only for a fixed fee that rounds to more than zero. The fixed amount itself travels
        // as increase_amount.
        body.addProperty("is_not_interest_rate",
                feeType == FeeType.FIXED && fixedFee() > 0);
        body.addProperty("increase_amount", fixedFee());
        body.addProperty("interest_pay_mode", payMode());
        body.addProperty("pay_date", payDate);
        body.addProperty("due_date", startDate);
        // Only an adjustment states that nothing has been repaid yet.
        if (adjust) {
            body.addProperty("number_of_repaid_installments", 0);
        }
        var withdraw = new JsonObject();
        // With no borrower chosen, poolship 0 is sent.
        withdraw.addProperty("poolship", borrower == null ? 0 : borrower.poolshipId);
        withdraw.addProperty("amount", amount());
        withdraw.addProperty("type", "ctl");
        withdraw.addProperty("tag", tag.trim());
        // an adjustment carries no transaction; otherwise the manager's source account pays
        if (!adjust && source != null) {
            var zenmetecTransaction = new JsonObject();
            zenmetecTransaction.addProperty("bank_account", source.getId());
            zenmetecTransaction.addProperty("ctx_id", zenmetecId);
            zenmetecTransaction.addProperty("ctx_type", "mnp");
            zenmetecTransaction.addProperty("destination", "mba");
            zenmetecTransaction.addProperty("is_group_pay", Boolean.FALSE);
            zenmetecTransaction.addProperty("payer_name", "");
            zenmetecTransaction.addProperty("receiver", source.getMemberId());
            zenmetecTransaction.addProperty("receiver_name", "");
            zenmetecTransaction.addProperty("source", "hbb");
            zenmetecTransaction.addProperty("state", "");
            zenmetecTransaction.addProperty("state_time", "");
            zenmetecTransaction.addProperty("transaction_code", "");
            withdraw.add("transaction", zenmetecTransaction);
        }
        body.add("cashout", withdraw);
        body.add("installment_data", rowsOf(confirmedRows));
        var links = demand();
        // With no request, loan_demand is sent as an explicit JSON null instead of being left out.
        if (links == null) {
            body.add("loan_demand", JsonNull.INSTANCE);
        } else {
            body.addProperty("loan_demand", links.getId());
        }
        var ids = new JsonArray();
        for (var guarantor : guarantors) {
            ids.add(guarantor.poolshipId);
        }
        body.add("guarantor_ids", ids);
        return body;
    }

    /**
     * True when a percentage fee exceeds {@link #MAX_PERCENT}.
     */
    public boolean overPercent() {
        // Strictly above the limit: 4 gives no hint, 4.5 does.
        return feeType == FeeType.PERCENTAGE
                && feeValue().compareTo(java.math.BigDecimal.valueOf(MAX_PERCENT)) > 0;
    }

    /** The payment mode for the fee; {@link FeeMode#ADD} when there is no fee. */
    public String payMode() {
        // With no fee the mode is always sent as ADD, whatever the manager picked.
        return (hasFee() ? feeMode : FeeMode.ADD).value;
    }

    /**
     * Valid terms within the preview instalment cap. The fee is not part of this gate.
     */
    public boolean previewable() {
        return termsValid() && installments() <= MAX_PREVIEW_INSTALLMENTS;
    }

    /**
     * Clears the instalment edits only.
     */
    public void resetEdits() {
        edits.clear();
    }

    /**
     * The current schedule: the chosen pattern applied over the base rows, then the edits on top.
     *
     * @param base the base rows
     * @return the rows
     */
    public List<LoanSchedule.Row> schedule(List<LoanSchedule.Row> base) {
        // The pattern is shaped first and the edits go on top of it, keyed by each row's original
        // index.
        var shaped = LoanSchedule.apply(pattern, base);
        return LoanSchedule.withEdits(shaped, edits);
    }

    /** A changed amount drops the instalment edits. */
    public void setAmount(Long picked) {
        // Two nulls count as unchanged, so clearing an already empty amount keeps the edits.
        if (!same(amount, picked)) {
            edits.clear();
        }
        amount = picked;
    }

    /** Fee deducted or charged on top. */
    public void setFeeMode(FeeMode picked) {
        if (feeMode != picked) {
            edits.clear();
        }
        feeMode = picked;
    }

    /** The typed fee; edits are dropped only when the parsed value changes. */
    public void setFeeText(String typed) {
        var text = typed == null ? "" : typed;
        // Compares parsed values. "2.5" to "2.50", or "abc" to "", leaves the edits in place
        // because both sides parse to the same fee.
        if (!fee(text).equals(fee(feeText))) {
            edits.clear();
        }
        feeText = text;
    }

    public void setFeeType(FeeType picked) {
        if (feeType != picked) {
            edits.clear();
        }
        feeType = picked;
    }

    /** The instalment count typed on the form. */
    public void setInstallments(Integer picked) {
        if (!same(installments, picked)) {
            edits.clear();
        }
        installments = picked;
    }

    public void setNudgeId(String bill) {
        nudgeId = bill;
    }

    public void setPattern(LoanSchedule.Pattern picked) {
        // Clears the edits even when the same pattern is picked again.
        pattern = picked;
        edits.clear();
    }

    public void setStartDate(String picked) {
        // re-delivering the same date keeps the edited instalments
        if (!picked.equals(startDate)) {
            edits.clear();
        }
        startDate = picked;
    }

    public void setTag(String typed) {
        tag = typed == null ? "" : typed;
    }

    /** Digest of every draft-affecting term, to detect a change. */
    public String termsKey() {
        // toPlainString keeps a stripped value such as 1E+2 written as 100. Pattern, edits,
        // guarantors and tag are not part of the key.
        return amount() + "|" + installments() + "|" + feeType.value + "|"
                + fee(feeText).toPlainString() + "|" + payMode() + "|" + startDate;
    }

    public boolean termsValid() {
        // The fee does not affect validity, and neither does the instalment cap.
        return amount() >= MIN_AMOUNT && installments() >= 1;
    }

    /** What the member receives: amount - fee when deducted, otherwise the plain amount. */
    public long toMember() {
        // Example: amount 100000 with a 2% deducted fee gives 2000, so the member receives 98000.
        return deducted() ? amount() - fee() : amount();
    }

    /**
     * Removes the guarantor if present; otherwise adds it while there is room and it is not the
     * borrower.
     */
    public void toggleGuarantor(Guarantor member) {
        // Removing inside the loop is followed by an immediate return, so the iterator is never
        // advanced after the change.
        for (var existed : guarantors) {
            if (existed.poolshipId == member.poolshipId) {
                guarantors.remove(existed);
                return;
            }
        }
        if (guarantors.size() < MAX_GUARANTORS && (borrower == null
                || borrower.poolshipId != member.poolshipId)) {
            guarantors.add(member);
        }
    }

    public long totalRepayment() {
        // Example: amount 100000 with a 2% fee on top gives 2000, so the total repaid is 102000. A
        // deducted fee leaves 100000.
        return deducted() ? amount() : amount() + fee();
    }

    /**
     * Body for validating the installments, carrying the full schedule.
     *
     * @param rows the complete schedule
     * @return body
     */
    public JsonObject validateBody(List<LoanSchedule.Row> rows) {
        var body = new JsonObject();
        body.addProperty("total_amount", amount());
        feeFields(body);
        body.add("installments", rowsOf(rows));
        return body;
    }

    /**
     * Flattens the server's draft installment payload.
     *
     * @param draft the server payload
     * @return rows
     */
    public static List<LoanSchedule.Row> rowsOf(DraftInstallment draft) {
        var rows = new ArrayList<LoanSchedule.Row>();
        if (draft == null || draft.getInstallments() == null) {
            return rows;
        }
        for (var installment : draft.getInstallments()) {
            rows.add(new LoanSchedule.Row(installment.getIndex(),
                    installment.getAmount(), installment.getDueDate()));
        }
        return rows;
    }

    /** The actual fee: percentage of the amount, or the fixed amount rounded. */
    public long fee() {
        var value = feeValue();
        // A percentage is computed in double and then rounded: 2.5% of 123450 is 3086.25, which
        // becomes 3086. A fixed fee rounds half up, so 1000.5 becomes 1001.
        return feeType == FeeType.PERCENTAGE
                ? Math.round(amount() * value.doubleValue() / 100.0)
                : value.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    public enum FeeMode {
        /**
         * The value strings are what the server receives in interest_pay_mode.
         */
        ADD("lip_ma"),
        DEDUCT("lip_pr");

        public final String value;

        FeeMode(String value) {
            this.value = value;
        }
    }

    public enum FeeType {
        PERCENTAGE("percentage"),
        FIXED("fixed");

        public final String value;

        FeeType(String value) {
            this.value = value;
        }
    }

    /**
     * A grantable borrower.
     */
    public static final class Borrower {

        public final int poolshipId;
        public final int memberId;
        public final String name;
        /** Null for a draft-state loan. */
        public final MemberScore score;
        public final LoanDemandLink demand;

        Borrower(int poolshipId, int memberId, String name, MemberScore score, LoanDemandLink demand) {
            this.poolshipId = poolshipId;
            this.memberId = memberId;
            this.name = name == null ? "" : name.trim();
            this.score = score;
            this.demand = demand;
        }

        /** From a member score and its embedded request. */
        public static Borrower of(MemberScore score) {
            return new Borrower(score.getPoolshipId(), score.getMemberId(), score.getMemberName(),
                    score, LoanDemandLink.from(score.getDemand()));
        }

        /** A draft-state loan: the loan itself is the grantable demand. */
        public static Borrower of(LoanDemand loan) {
            // The loan must carry its membership; its id, member and name become the borrower's.
            var membership = loan.getPoolship();
            return new Borrower(membership.getId(), membership.getMemberId(), membership.getName(),
                    null, LoanDemandLink.from(loan));
        }
    }

    /**
     * One chosen guarantor, by membership id.
     */
    public static final class Guarantor {

        public final int poolshipId;
        public final String name;

        public Guarantor(int poolshipId, String name) {
            this.poolshipId = poolshipId;
            this.name = name == null ? "" : name.trim();
        }

        /**
         * The guarantor embedded in a membership. Null when none, when the guarantor is inactive,
         * or when its id is absent.
         */
        public static Guarantor ofMembership(JsonObject membership) {
            var embedded = membership == null ? null : membership.get("guarantor");
            if (embedded == null || !embedded.isJsonObject()) {
                return null;
            }
            var object = embedded.getAsJsonObject();
            // A missing or non-primitive is_active counts as active. Only a false value excludes
            // the guarantor.
            var active = object.get("is_active");
            if (active != null && active.isJsonPrimitive() && !active.getAsBoolean()) {
                return null;
            }
            var id = object.get("id");
            // getAsInt throws NumberFormatException when the id is a non-numeric string.
            if (id == null || !id.isJsonPrimitive()) {
                return null;
            }
            var person = object.get("member");
            // With only one part of the name present, the joined text has a stray space, which the
            // Guarantor constructor trims.
            var name = person != null && person.isJsonObject()
                    ? text(person.getAsJsonObject(), "first_name") + " "
                    + text(person.getAsJsonObject(), "last_name") : "";
            return new Guarantor(id.getAsInt(), name);
        }

        private static String text(JsonObject object, String key) {
            var value = object.get(key);
            return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
        }
    }
}
