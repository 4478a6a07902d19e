package ir.brireto.cashbox.models.newPaymentMethod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import res.StringIds;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A transaction list filter, as three independent parts: box, kind and days.
 */
public final class MyTransactionFilter {

    /**
     * Box types as they are passed to withBox and read back by Kind.fits. Any other string counts
     * as no box.
     */
    public static final String CASHBOX = "cashbox";
    public static final String ZENMETEC = "zenmetec";

    /** The "no filter" value. */
    public static final MyTransactionFilter NONE =
            new MyTransactionFilter(null, 0, null, null, null);

    public final String boxType;
    public final int boxId;
    public final Kind kind;
    public final CalendarDate from;
    public final CalendarDate to;

    /**
     * Normalises every filter, and all with* calls come through here. The box is settled before
     * the kind because the kind is tested against this.boxType. When the box is dropped,
     * fits(null) keeps any kind.
     */
    private MyTransactionFilter(String boxType, int boxId, Kind kind,
                                CalendarDate from, CalendarDate to) {
        // A half-specified box is no box
        boolean has = (ZENMETEC.equals(boxType) || CASHBOX.equals(boxType)) && boxId > 0;
        this.boxType = has ? boxType : null;
        this.boxId = has ? boxId : 0;
        // A kind that doesn't fit the chosen box's type is dropped
        this.kind = kind != null && kind.fits(this.boxType) ? kind : null;
        // A range given backwards is swapped
        boolean reversed = from != null && to != null && from.epoch() > to.epoch();
        this.from = reversed ? to : from;
        this.to = reversed ? from : to;
    }

    /** How many filters are active. */
    public int count() {
        // Between 0 and 3. A range with only one end set still counts as one.
        return (hasBox() ? 1 : 0) + (hasKind() ? 1 : 0) + (hasDays() ? 1 : 0);
    }

    /** The number of days in the range, inclusive, or null when an end is open. */
    @Nullable
    public Integer rangeDays() {
        if (from == null || to == null)
            return null;
        // Inclusive, so days 100 through 106 give 7, and a one-day range gives 1.
        return (int) (to.epoch() - from.epoch() + 1);
    }

    // ── The three cuts as request parameters ──

    @Nullable
    public Integer boxIdParam() {
        return hasBox() ? boxId : null;
    }

    @Nullable
    public String kindParam() {
        return kind == null ? null : kind.codes;
    }

    @Nullable
    public String fromParam() {
        return gregorian(from);
    }

    @Nullable
    public String toParam() {
        return gregorian(to);
    }

    // ── Reads of the whole ───────────────────────────────────────────────

    public boolean hasBox() {
        return boxType != null;
    }

    public boolean hasKind() {
        return kind != null;
    }

    public boolean hasDays() {
        return from != null || to != null;
    }

    /** The day as a Gregorian yyyy-MM-dd string, or null. */
    static String gregorian(@Nullable CalendarDate d) {
        if (d == null)
            return null;
        JalaliDateFields j = new DateKey(d.epoch());
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%04d-%02d-%02d",
                j.year(), j.month(), j.day());
    }

    /**
     * Whether charge rows are hidden under this filter: under a box unless the kind
     * is neither a payment nor the wallet, and without a box only for payment kinds.
     */
    public boolean hidesCharges() {
        // With a box, charges are hidden unless a kind is set that is neither a payment nor
        // WALLET. Without a box, they are hidden only for payment kinds.
        return hasBox()
                ? kind == null || kind.payment || kind == Kind.WALLET
                : kind != null && kind.payment;
    }

    /** A stable identity for the whole filter. */
    @NonNull
    public String key() {
        // Equality and the hash rest on this string. For example, a cashbox with id 12 and LOAN
        // from day 100 with an open end gives "cashbox12|loan|100|".
        return (boxType == null ? "" : boxType + boxId) + "|"
                + (kind == null ? "" : kind.key) + "|"
                + (from == null ? "" : from.epoch()) + "|"
                + (to == null ? "" : to.epoch());
    }

    /** The names of the active parts. */
    @NonNull
    public List<String> names() {
        List<String> l = new ArrayList<>();
        if (hasBox())
            l.add("box");
        if (hasKind())
            l.add("kind");
        if (hasDays())
            l.add("date");
        return l;
    }

    public MyTransactionFilter withBox(@Nullable String boxType, int boxId) {
        // Goes through the constructor, so rules are applied again. A switch to ZENMETEC drops
        // CASHBOX_SHARE, which fits only a cashbox.
        return new MyTransactionFilter(boxType, boxId, kind, from, to);
    }

    public MyTransactionFilter withKind(@Nullable Kind kind) {
        return new MyTransactionFilter(boxType, boxId, kind, from, to);
    }

    public MyTransactionFilter withDays(@Nullable CalendarDate from, @Nullable CalendarDate to) {
        return new MyTransactionFilter(boxType, boxId, kind, from, to);
    }

    // ── Equality — a filter is a value ───────────────────────────────────

    @Override
    public boolean equals(Object o) {
        // Two filters are equal exactly when their key() strings match.
        return o instanceof MyTransactionFilter && key().equals(((MyTransactionFilter) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return key();
    }

    /** A kind of rows, with the set of types (codes) it spans under the server. */
    public enum Kind {
        INSTALLMENT("installment", StringIds.kind_installment, "cnr", true, false, true),
        MEMBERSHIP("membership", StringIds.kind_membership, "cnp,cnpr", true, false, true),
        DEPOSIT("deposit", StringIds.kind_deposit, "cnc", true, false, true),
        HIBAH("hibah", StringIds.kind_hibah, "cnhe,cnhc", true, false, true),
        CASHBOX_SHARE("cashbox_share", StringIds.kind_cashbox_share, "cns", false, true, true),
        LOAN("loan", StringIds.kind_loan, "ctl", true, true, false),
        WITHDRAWAL("withdrawal", StringIds.kind_withdrawal, "ctc", true, false, false),
        WALLET("wallet", StringIds.kind_wallet, "hwt", true, true, false),
        UPGRADE("upgrade", StringIds.kind_upgrade, "hpl", false, false, true);

        public final String key;
        @StringRes
        public final int label;
        /** Comma separated types passed to the server. */
        @NonNull
        public final String codes;
        /** Whether the kind fits a zenmetec box. */
        private final boolean zenmetec;
        /** Whether the kind fits a cashbox. */
        private final boolean cashbox;
        /** Whether rows of this kind are payments. */
        public final boolean payment;

        /**
         * The boolean order is zenmetec, then cashbox, then payment.
         */
        Kind(@NonNull String key, @StringRes int label, @NonNull String codes,
             boolean zenmetec, boolean cashbox, boolean payment) {
            this.key = key;
            this.label = label;
            this.codes = codes;
            this.zenmetec = zenmetec;
            this.cashbox = cashbox;
            this.payment = payment;
        }

        /** The kinds a box of this type has — every kind when no box at all. */
        @NonNull
        public static List<Kind> fitting(@Nullable String boxType) {
            List<Kind> l = new ArrayList<>();
            for (Kind k : values())
                if (k.fits(boxType))
                    l.add(k);
            return l;
        }

        /** @return the kind its key names, or null */
        @Nullable
        public static Kind of(@Nullable String key) {
            for (Kind k : values())
                if (k.key.equals(key))
                    return k;
            return null;
        }

        /** @return whether a box of this type has it — every kind, when no box type is given */
        public boolean fits(@Nullable String boxType) {
            if (boxType == null)
                return true;
            if (ZENMETEC.equals(boxType))
                return zenmetec;
            // An unknown box type fits no kind.
            return CASHBOX.equals(boxType) && cashbox;
        }
    }

    /** A box: a zenmetec or a cashbox. */
    public static final class Box {
        public final String type;
        public final int id;
        public final String name;

        public Box(@NonNull String type, int id, @NonNull String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }
    }
}
