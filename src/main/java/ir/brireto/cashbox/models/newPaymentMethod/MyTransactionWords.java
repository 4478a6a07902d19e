/*
 * Turns one transaction row, read as ApiTransaction with a MyTransactions.Kind already assigned,
 * into display text and icons: box titles, the row's fund, the other party, an explanation, a fact
 * table, a money route, a title and subtitle, and filter date-range sentences. Most methods first
 * test the kind and then sort the row by its context type through isZenmetecRow, isLotteryRow and
 * isUpgrade, and the first matching branch decides the words. The Links argument supplies the
 * related rows, spends of a top-up and the charge of a payment, so callers must build it over the
 * same rows. No state is kept; every method is static and reads only its arguments.
 */
package ir.brireto.cashbox.models.newPaymentMethod;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.res.DrawableIds;
import res.StringIds;

import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.PersianTextHelper;

import android.content.Context;

import calendar.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The words a transaction row is shown with: titles, subtitles, explanations and facts.
 */
public final class MyTransactionWords {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private MyTransactionWords() {
    }

    // ── The fund a row reads as ──────────────────────────────────────────

    // Box types, as the filter spells them.
    private static final String TYPE_ZENMETEC = MyTransactionFilter.ZENMETEC;
    /**
     * These two box types are filter values, and they feed the Box objects that fundOf builds.
     */
    private static final String TYPE_CASHBOX = MyTransactionFilter.CASHBOX;
    // Context types of lottery cycle rows and zenmetec rows.
    private static final String LOTTERY = "ccl";
    /**
     * This is a context-type code, not a box type. TYPE_ZENMETEC is "zenmetec" but ZENMETEC is
     * "mnp", so the two must not be swapped when matching rows against filters.
     */
    private static final String ZENMETEC = "mnp";

    /**
     * The title of a box: a name already holding the box type's word is shown as it is,
     * otherwise a leading box word is cut off and the rest put into the type's title.
     */
    public static String boxTitle(@NonNull Context ctx, @Nullable String type, @Nullable String name) {
        // Any type other than ZENMETEC, including null, is titled as a cashbox.
        boolean zenmetec = TYPE_ZENMETEC.equals(type);
        // A null name becomes "", which falls through to the unnamed type title at the end.
        String trimmedName = trimmed(name);
        // The type word is picked by the box type. Only the zenmetec type gets the first word, and
        // any other type, null included, gets the second.
        String typeWord = zenmetec ? "\u0642\u0631\u0636\u0627\u0644\u062d\u0633\u0646\u0647"
                : "\u0642\u0631\u0639\u0647\u06a9\u0634\u06cc";
        // Whitespace and U+200C are removed only for this test, so a name that spells the type
        // word with different spacing still matches. The name is then shown whole, with only a
        // prefix added.
        if (trimmedName.replaceAll("[\\s\u200c]", "").contains(typeWord))
            return PersianTextHelper.withPrefix(ctx, trimmedName);
        // The ^ anchor means only a leading occurrence of the fixed word is removed, along with
        // any spaces or U+200C after it. The same word elsewhere in the name stays.
        String rest = trimmedName.replaceFirst("^\u0635\u0646\u062f\u0648\u0642[\\s\u200c]*", "").trim();
        // A name that was only the leading word, or blank, leaves nothing to put into the named
        // form, so the plain type title is used.
        if (rest.isEmpty())
            return ctx.getString(zenmetec ? StringIds.box_zenmetec : StringIds.box_cashbox);
        return ctx.getString(zenmetec ? StringIds.box_zenmetec_named : StringIds.box_cashbox_named, rest);
    }

    /**
     * The fund of a row: its zenmetec, or the cashbox of its lottery cycle —
     * or null when the row reads no fund.
     */
    @Nullable
    public static MyTransactionFilter.Box fundOf(@NonNull ApiTransaction t) {
        // Zenmetec rows are checked first. A lottery row gives a fund only when its cycle has a
        // cashbox id.
        if (isZenmetecRow(t))
            return new MyTransactionFilter.Box(TYPE_ZENMETEC,
                    t.getZenmetecData().getId(), t.getZenmetecData().getZenmetecName());
        // The cashbox id is a reference that can be null, and Box takes an int. The null check
        // must come before the call, or unboxing would throw.
        if (isLotteryRow(t) && t.getCycleData().getCashboxId() != null)
            return new MyTransactionFilter.Box(TYPE_CASHBOX,
                    t.getCycleData().getCashboxId(), t.getCycleData().getCashboxName());
        return null;
    }

    // ── Who held the other side ──────────────────────────────────────────

    /**
     * Who stood on the other side of the row, as a sentence — or null when no one
     * there is worth naming.
     */
    @Nullable
    public static String counterpart(@NonNull Context ctx, @NonNull ApiTransaction t,
                                     @NonNull MyTransactions.Kind kind, int currentUserId) {
        // Checks run from most to least specific. The first branch that applies returns, even when
        // it returns null.
        String destination = t.getDestination();
        if ("mba".equals(destination)) {
            String name = trimmed(t.getReceiverName());
            // Under an "mba" destination only a MOVE names the receiver. Every other kind gets
            // null here and never reaches the fund checks below.
            return kind == MyTransactions.Kind.MOVE && !name.isEmpty()
                    ? ctx.getString(StringIds.counterpart_member, name) : null;
        }
        // Applies only to money entering a fund from outside. A move between two funds names no
        // one.
        if (MyTransactions.isFundAccount(destination)
                && !MyTransactions.isFundAccount(t.getSource())) {
            // The receiver id is checked for null before it is unboxed for the comparison with
            // currentUserId. An OUT to the current user names no one.
            if (kind == MyTransactions.Kind.OUT && t.getReceiverId() != null
                    && t.getReceiverId() != currentUserId) {
                String name = trimmed(t.getReceiverName());
                return name.isEmpty() ? null : ctx.getString(StringIds.counterpart_receiver, name);
            }
            if (kind == MyTransactions.Kind.MOVE
                    && (t.getPayerId() == null || t.getPayerId() != currentUserId)) {
                String name = trimmed(t.getPayerName());
                return name.isEmpty() ? null : ctx.getString(StringIds.counterpart_payer, name);
            }
        }
        return null;
    }

    /**
     * A sentence explaining the row, or null when there is none.
     */
    @Nullable
    public static String explain(@NonNull Context ctx, @NonNull ApiTransaction t,
                                 @NonNull MyTransactions.Kind kind, int currentUserId,
                                 @NonNull MyTransactions.Links links, boolean inProblemFace) {
        switch (kind) {
            case WALLET_IN: {
                // A top-up names the spends it paid for.
                List<ApiTransaction> spent = links.spendsOf(t);
                if (spent.isEmpty())
                    return ctx.getString(StringIds.explain_top_up_unspent);
                // More than one spend is given as a count, and exactly one is named through
                // paidTo.
                String moves = spent.size() > 1
                        ? ctx.getString(StringIds.explain_spent_count, spent.size())
                        : ctx.getString(StringIds.explain_spent_on, paidTo(ctx, spent.get(0)));
                long paid = links.spentFrom(t);
                long amount = MyTransactions.amountOf(t);
                // A top-up that was not fully spent shows how much was spent. For example, amount
                // 500000 with spentFrom 200000 gives the partly-spent sentence with 200000
                // formatted with commas. When paid equals or exceeds the amount, the fully-spent
                // sentence is used.
                return amount > paid
                        ? ctx.getString(StringIds.explain_top_up_partly_spent,
                                NumberFormatUtils.formatWithCommas(paid), moves)
                        : ctx.getString(StringIds.explain_top_up_spent, moves);
            }
            case OUT:
                // Only a payment from the wallet is explained.
                if (!MyTransactionFilter.Kind.WALLET.codes.equals(t.getSource()))
                    return null;
                ApiTransaction charge = links.chargeOf(t);
                if (charge != null) {
                    long fee = MyTransactions.amountOf(charge);
                    // The fee is shown signed with a leading plus before it goes into the
                    // fee_amount sentence.
                    String fx = ctx.getString(StringIds.fee_amount,
                            "\u2066+" + NumberFormatUtils.formatWithCommas(fee) + "\u2069");
                    // When the charge equals the whole amount paid the whole-fee wording is used,
                    // and otherwise the part-fee wording.
                    return ctx.getString(fee == MyTransactions.totalPaid(t)
                            ? StringIds.explain_fee_whole : StringIds.explain_fee_part, fx);
                }
                // A wallet payment without a linked charge is explained only when inProblemFace is
                // set, and otherwise stays silent.
                return inProblemFace ? ctx.getString(StringIds.explain_no_charge) : null;
            case IN: {
                // sub may be null here. The equals calls below are made on the literals, so a null
                // sub simply matches nothing.
                String sub = t.getZenmetecData() == null ? null : t.getZenmetecData().getType();
                // Lottery-cycle income reads like a loan whatever its zenmetec type is.
                if ("ctl".equals(sub) || LOTTERY.equals(t.getCtxType()))
                    return ctx.getString(StringIds.explain_loan);
                if ("ctc".equals(sub))
                    return ctx.getString(StringIds.explain_withdrawal);
                return null;
            }
            case WALLET_OUT:
                return ctx.getString(StringIds.explain_wallet_out);
            // Covers MOVE and any kind not listed above.
            default:
                if (MyTransactions.isFundAccount(t.getSource())
                        && MyTransactions.isFundAccount(t.getDestination()))
                    return ctx.getString(StringIds.explain_between_funds);
                if ("mba".equals(t.getDestination())) {
                    String name = trimmed(t.getReceiverName());
                    return name.isEmpty() ? ctx.getString(StringIds.explain_to_member)
                            : ctx.getString(StringIds.explain_to_member_named, name);
                }
                String name = trimmed(t.getPayerName());
                // && binds tighter than ||, so the self wording is used when the payer is the
                // current user or when the payer name is blank.
                if (t.getPayerId() != null && t.getPayerId() == currentUserId || name.isEmpty())
                    return ctx.getString(StringIds.explain_by_self);
                return ctx.getString(StringIds.explain_by_payer, name);
        }
    }

    // ── Facts: places, people and time ───────────────────────────────────

    /** One line of a row's fact table. */
    public static final class Fact {
        /**
         * A string resource id for the fact's label.
         */
        @StringRes
        public final int title;
        @NonNull
        public final String value;

        Fact(@StringRes int title, @NonNull String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * The fact table of a row: where the money came from and went to, who paid and
     * received it, and when.
     */
    @NonNull
    public static List<Fact> facts(@NonNull Context ctx, @NonNull ApiTransaction t,
                                   int currentUserId) {
        // Facts are added in a fixed order: source, destination, payer, receiver, date, then time.
        // Any fact that has nothing to show is left out, not given a placeholder.
        List<Fact> facts = new ArrayList<>();
        // place returns null for an unknown code, which drops the source fact.
        String source = place(ctx, t.getSource(), t.getPayerId(), t.getPayerName(), currentUserId);
        if (source != null)
            facts.add(new Fact(StringIds.fact_source, source));
        String destination = place(ctx, t.getDestination(),
                t.getReceiverId(), t.getReceiverName(), currentUserId);
        if (destination != null)
            facts.add(new Fact(StringIds.fact_destination, destination));

        String payer = trimmed(t.getPayerName());
        // The payer is skipped for an "mba" source, because place already names the member there.
        // A null payer id counts as someone else, unlike the receiver check below, which needs a
        // known id.
        if ((t.getPayerId() == null || t.getPayerId() != currentUserId)
                && !payer.isEmpty() && !"mba".equals(t.getSource()))
            facts.add(new Fact(MyTransactions.isFundAccount(t.getSource())
                    ? StringIds.fact_fund_payer : StringIds.fact_payer, payer));
        String receiver = trimmed(t.getReceiverName());
        if (t.getReceiverId() != null && t.getReceiverId() != currentUserId && !receiver.isEmpty()
                && !"mba".equals(t.getDestination()))
            facts.add(new Fact(StringIds.fact_receiver, receiver));

        long millis = MyTransactions.when(t);
        CalendarDate day = MyTransactions.tehranDay(millis);
        // When the day cannot be worked out, the date fact says it is unavailable and no time fact
        // is added.
        if (day == null) {
            facts.add(new Fact(StringIds.fact_date, ctx.getString(StringIds.date_unavailable)));
        } else {
            PersianDateUtils.SimpleDate date = PersianDateUtils.SimpleDate.fromDateValue(day);
            // The date value is the relative-day words followed by the full date, with one space
            // between them.
            facts.add(new Fact(StringIds.fact_date, PersianDateUtils.formatRelativeDays(ctx, date)
                    + " " + PersianDateUtils.formatFullDate(date)));
            facts.add(new Fact(StringIds.fact_time, MyTransactions.tehranClockWithSeconds(millis)));
        }
        return facts;
    }

    // ── Where the money went ─────────────────────────────────────────────

    /** Where a row's money came from or went to, as a short sentence with an icon. */
    public static final class Road {
        /**
         * The sentence shown for the route.
         */
        @NonNull
        public final String text;
        /**
         * A drawable resource id shown beside the text.
         */
        @DrawableRes
        public final int icon;

        Road(@NonNull String text, @DrawableRes int icon) {
            this.text = text;
            this.icon = icon;
        }
    }

    /**
     * The road of a row: a top-up with the payments it paid, a payment with its route,
     * or null.
     */
    @Nullable
    public static Road road(@NonNull Context ctx, @NonNull ApiTransaction t,
                            @NonNull MyTransactions.Kind kind, int currentUserId,
                            @NonNull MyTransactions.Links links) {
        String source = t.getSource();
        switch (kind) {
            case WALLET_IN: {
                List<ApiTransaction> spent = links.spendsOf(t);
                // Spends take precedence over the top-up's source, so a spent top-up shows where
                // the money went, not where it came from.
                if (spent.size() == 1)
                    return new Road(ctx.getString(StringIds.road_spent_on,
                            paidTo(ctx, spent.get(0))), DrawableIds.ic_road_spent);
                if (spent.size() > 1)
                    return new Road(ctx.getString(StringIds.road_spent_count, spent.size()),
                            DrawableIds.ic_road_spent);
                if ("gtw".equals(source))
                    return new Road(ctx.getString(StringIds.road_gtw), DrawableIds.ic_road_gtw);
                if (MyTransactions.isFundAccount(source))
                    return new Road(ctx.getString(StringIds.road_from_fund), DrawableIds.ic_road_fund);
                // A top-up with no spends and a source other than "gtw" or a fund has no road.
                return null;
            }
            case OUT:
                // The wallet road is shown only when the current user is the known payer, so
                // another member's wallet payment falls through to the other source checks.
                if (MyTransactionFilter.Kind.WALLET.codes.equals(source)
                        && t.getPayerId() != null && t.getPayerId() == currentUserId)
                    return new Road(ctx.getString(StringIds.road_from_wallet), DrawableIds.ic_road_wallet);
                if ("gtw".equals(source))
                    return new Road(ctx.getString(StringIds.road_gtw), DrawableIds.ic_road_gtw);
                if ("csh".equals(source))
                    return new Road(ctx.getString(StringIds.road_csh), DrawableIds.ic_road_cash);
                return null;
            case IN:
            case WALLET_OUT:
                // IN and WALLET_OUT share the same wording and fund icon.
                return new Road(ctx.getString(StringIds.road_in), DrawableIds.ic_road_fund);
            default:
                return null;
        }
    }

    // ── Title and subtitle ───────────────────────────────────────────────

    /**
     * The operation line of a row.
     */
    public static String subtitle(@NonNull Context ctx, @NonNull ApiTransaction t,
                                  @NonNull MyTransactions.Kind kind) {
        // Read once and used by the WALLET_IN branch.
        String source = t.getSource();

        // Wallet kinds are tested before upgrades, and upgrades before zenmetec and lottery rows,
        // so the first match wins.
        if (kind == MyTransactions.Kind.WALLET_OUT)
            return ctx.getString(StringIds.subtitle_wallet_out);
        if (kind == MyTransactions.Kind.WALLET_IN) {
            if ("gtw".equals(source))
                return ctx.getString(StringIds.subtitle_wallet_in_gtw);
            return MyTransactions.isFundAccount(source)
                    ? ctx.getString(StringIds.subtitle_wallet_in_fund)
                    : ctx.getString(StringIds.subtitle_wallet_in);
        }
        // An upgrade row is caught before its context type is looked at again.
        if (isUpgrade(t))
            return ctx.getString(StringIds.subtitle_upgrade);

        // Zenmetec rows are tested before lottery rows, so a row would be read as zenmetec if both
        // tests could pass.
        if (isZenmetecRow(t))
            return ctx.getString(zenmetecSubtitle(t, kind));
        if (isLotteryRow(t))
            return ctx.getString(lotterySubtitle(t, kind));
        if (kind == MyTransactions.Kind.IN)
            return ctx.getString(StringIds.subtitle_in);
        if (kind == MyTransactions.Kind.OUT)
            return ctx.getString(StringIds.subtitle_out);
        // No match, as with a MOVE that is not an upgrade, zenmetec or lottery row, gives an empty
        // string, not null.
        return "";
    }

    @NonNull
    public static String title(@NonNull Context ctx, @NonNull ApiTransaction t,
                               @NonNull MyTransactions.Kind kind) {
        // The branches run in the same order as in subtitle, so a row's title and subtitle always
        // come from the same branch.
        if (kind == MyTransactions.Kind.WALLET_IN || kind == MyTransactions.Kind.WALLET_OUT)
            return ctx.getString(StringIds.title_wallet);
        if (isUpgrade(t))
            return ctx.getString(StringIds.kind_upgrade);
        // isZenmetecRow has already checked that the zenmetec data is present.
        if (isZenmetecRow(t))
            return PersianTextHelper.withPrefix(ctx, t.getZenmetecData().getZenmetecName());
        if (isLotteryRow(t))
            return PersianTextHelper.withPrefix(ctx, t.getCycleData().getCashboxName());
        return ctx.getString(StringIds.title_transaction);
    }

    @StringRes
    private static int zenmetecSubtitle(@NonNull ApiTransaction t,
                                         @NonNull MyTransactions.Kind kind) {
        // Only reached from subtitle after isZenmetecRow, so getZenmetecData is non-null.
        String sub = t.getZenmetecData().getType();
        // Only IN gets the loan-in and withdrawal wording for these types. For other kinds, "ctl"
        // and "ctc" fall to typeLabel and get the type_loan and type_withdrawal labels.
        if (kind == MyTransactions.Kind.IN && "ctl".equals(sub))
            return StringIds.subtitle_loan_in;
        if (kind == MyTransactions.Kind.IN && "ctc".equals(sub))
            return StringIds.kind_withdrawal;
        int typeLabel = typeLabel(sub);
        // typeLabel returns 0 for an unknown or null type, which sends the row on to the checks
        // below.
        if (typeLabel != 0)
            return typeLabel;
        // Moves without a known type: between funds, or by the cash-in flag
        if (MyTransactions.isFundAccount(t.getSource())
                && MyTransactions.isFundAccount(t.getDestination()))
            return StringIds.subtitle_between_funds;
        boolean cashIn = t.getZenmetecData().isCashinFlag();
        // When the cash-in flag is not set, the row falls back to the withdrawal wording.
        return cashIn ? StringIds.subtitle_cash_in : StringIds.kind_withdrawal;
    }

    @StringRes
    private static int lotterySubtitle(@NonNull ApiTransaction t,
                                       @NonNull MyTransactions.Kind kind) {
        String destination = t.getDestination();
        // Toward "mba", IN gets the lottery-in wording and every other kind the lottery-out
        // wording.
        if ("mba".equals(destination))
            return kind == MyTransactions.Kind.IN
                    ? StringIds.subtitle_lottery_in : StringIds.subtitle_lottery_out;
        if (MyTransactions.isFundAccount(t.getSource())
                && MyTransactions.isFundAccount(destination))
            return StringIds.subtitle_between_funds;
        return StringIds.subtitle_lottery;
    }

    // ── One row's rules ──────────────────────────────────────────────────

    static boolean isZenmetecRow(@NonNull ApiTransaction t) {
        // Needs the data as well as the context type, so callers can read getZenmetecData without
        // their own null check.
        return ZENMETEC.equals(t.getCtxType()) && t.getZenmetecData() != null;
    }

    static boolean isLotteryRow(@NonNull ApiTransaction t) {
        // Needs the cycle data as well as the context type, so callers can read getCycleData
        // directly.
        return LOTTERY.equals(t.getCtxType()) && t.getCycleData() != null;
    }

    static boolean isUpgrade(@NonNull ApiTransaction t) {
        // Either test is enough: an "ord" context type, or a destination equal to the UPGRADE
        // kind's code.
        return "ord".equals(t.getCtxType())
                || MyTransactionFilter.Kind.UPGRADE.codes.equals(t.getDestination());
    }

    /** @return the label of a zenmetec type code, or 0 */
    @StringRes
    static int typeLabel(@Nullable String type) {
        // A null type gives 0 without going through the switch.
        if (type == null)
            return 0;
        // "cnp" and "cnpr" share one label, but the two hibah codes get separate labels, unlike
        // the single HIBAH filter kind that spans both.
        switch (type) {
            case "cnr":
                return StringIds.kind_installment;
            case "cnp":
            case "cnpr":
                return StringIds.type_membership;
            case "cnc":
                return StringIds.kind_deposit;
            case "cnhe":
                return StringIds.type_hibah_cnhe;
            case "cnhc":
                return StringIds.type_hibah_cnhc;
            case "ctc":
                return StringIds.type_withdrawal;
            case "ctl":
                return StringIds.type_loan;
            default:
                return 0;
        }
    }

    @NonNull
    private static String paidTo(@NonNull Context ctx, @NonNull ApiTransaction t) {
        // Checked in the same order as title, so a spend is named the same way its own row is
        // titled.
        if (isUpgrade(t))
            return ctx.getString(StringIds.kind_upgrade);
        if (isZenmetecRow(t))
            return PersianTextHelper.withPrefix(ctx, t.getZenmetecData().getZenmetecName());
        if (isLotteryRow(t))
            return PersianTextHelper.withPrefix(ctx, t.getCycleData().getCashboxName());
        // Fallback for a spend that is neither an upgrade, a zenmetec row nor a lottery row.
        return ctx.getString(StringIds.place_hpl);
    }

    /** The words for one end of a row's money, or null for an unknown code. */
    @Nullable
    public static String place(@NonNull Context ctx, @Nullable String code, @Nullable Integer who,
                               @Nullable String holder, int currentUserId) {
        // A null code returns null before the switch runs.
        if (code == null)
            return null;
        switch (code) {
            case "hwt":
                return ctx.getString(StringIds.place_hwt);
            case "gtw":
                return ctx.getString(StringIds.place_gtw);
            case "csh":
                return ctx.getString(StringIds.place_csh);
            case "bba":
                return ctx.getString(StringIds.place_bba);
            case "hpl":
                return ctx.getString(StringIds.place_hpl);
            case "hbb":
                return ctx.getString(StringIds.place_hbb);
            case "mba":
                // The self wording depends only on the id, so it is used even when a holder name
                // is present.
                if (who != null && who == currentUserId)
                    return ctx.getString(StringIds.place_member_self);
                String name = trimmed(holder);
                if (name.isEmpty())
                    return ctx.getString(StringIds.place_member);
                return ctx.getString(StringIds.place_member_named, name);
            default:
                return null;
        }
    }

    @NonNull
    private static String trimmed(@Nullable String s) {
        // Null becomes "", so callers need only test isEmpty.
        return s == null ? "" : s.trim();
    }

    // ── The filter's sentences ───────────────────────────────────────────

    /** @return the days as one sentence, an open end said as such */
    @NonNull
    public static String rangeText(@NonNull Context ctx, @Nullable CalendarDate from,
                                   @Nullable CalendarDate to) {
        // No range gives an empty string, not null.
        if (from == null && to == null)
            return "";
        if (from == null)
            return ctx.getString(StringIds.range_until,
                    PersianDateUtils.formatFullDate(PersianDateUtils.SimpleDate.fromDateValue(to)));
        if (to == null)
            return ctx.getString(StringIds.range_since,
                    PersianDateUtils.formatFullDate(PersianDateUtils.SimpleDate.fromDateValue(from)));
        // Days are compared by epoch, so a single-day range is shown as one full date.
        if (from.epoch() == to.epoch())
            return PersianDateUtils.formatFullDate(PersianDateUtils.SimpleDate.fromDateValue(from));
        PersianDateUtils.SimpleDate f = PersianDateUtils.SimpleDate.fromDateValue(from);
        // When both ends fall in the same year, the first date drops its year and shows only day
        // and month, and the second date is always given in full.
        String right = from.year() == to.year()
                ? PersianDateUtils.formatDayMonth(f)
                : PersianDateUtils.formatFullDate(f);
        return ctx.getString(StringIds.range_between, right,
                PersianDateUtils.formatFullDate(PersianDateUtils.SimpleDate.fromDateValue(to)));
    }
}
