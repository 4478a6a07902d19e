/*
 * Turns a MemberProfile and a requested amount into four display tiles: capital, outstanding
 * loans, overdue repayment and on-time regularity. Each tile holds a formatted value, a subtitle
 * and a tone, and the glance also carries the unpaid portion amount. of reads the profile's loans
 * and repayment sections, which the profile replaces with empty defaults when they are absent. All
 * text comes from Android string resources through the given Context, and money goes through
 * toman, which adds thousands separators.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import app.util.NumberFormatUtils;

import android.content.Context;

public final class MemberGlance {

    /**
     * unpaidDues is a bare amount, not a tile, copied from the profile's portions.
     */
    public final Tile capital;   public final long unpaidDues; public final Tile outstanding;   public final Tile overdue;   public final Tile regularity;
    public enum Tone {GOOD, NEUTRAL, WARN, BAD}
    public static final class Tile {
        public final String value;
        public final String sub;
        public final Tone tone;

        Tile(String value, String sub, Tone tone) {
            this.value = value;
            this.sub = sub;
            this.tone = tone;
        }
    }

    /**
     * Private, so instances come only from of.
     */
    private MemberGlance(Tile capital, Tile os,   Tile due,     Tile reg,     long unpaid) {
        this.capital = capital;
        this.outstanding = os;
        this.overdue = due;
        this.regularity = reg;
        this.unpaidDues = unpaid;
    }

    /**
     * Rounds to one decimal and drops the decimal when the tenth digit is 0; otherwise the Arabic
     * decimal separator U+066B joins the two parts. Example: 2.34 gives 23 tenths, shown as 2,
     * separator, 3. 1.96 gives 20 tenths, shown as 2.
     */
    public static String formatRatio(double r) {
        long tenths = Math.round(r * 10.0);
        long digit = tenths % 10L;
        if (digit == 0L) {
            return String.valueOf(tenths / 10L);
        }
        return tenths / 10L + "\u066b" + digit;
    }

    public static MemberGlance of(Context context, MemberProfile profile, long amount) {
        // A null profile yields null instead of a glance, so callers must check the result.
        if (profile == null) {
            return null;
        }
        MemberProfile.Loans loans = profile.getLoans();
        MemberProfile.Repayment repayment = profile.getRepayment();
        long capital = profile.getCapital();
        String capitalSub;
        // Zero or negative capital skips the ratio, so no ratio is formed from a zero divisor.
        // Otherwise, for example, an amount of 3,500,000 against capital of 1,000,000 gives 3.5
        // through formatRatio. Any ratio below 1 gets a fixed below-capital text instead.
        if (capital <= 0L) {
            capitalSub = context.getString(ResourceIds2.glance_capital_empty);
        } else {
            double ratio = (double) amount / capital;
            capitalSub = ratio < 1.0 ? context.getString(ResourceIds2.glance_below_capital)
                    : context.getString(ResourceIds2.glance_capital_ratio, formatRatio(ratio));
        }
        String capitalValue = toman(context, capital);
        // tone stays NEUTRAL for the capital and outstanding tiles. It is reassigned only after
        // those tiles are built, so moving the regularity logic above them would change their
        // tones.
        Tone tone = Tone.NEUTRAL;
        Tile capitalTile = new Tile(capitalValue, capitalSub, tone);

        String outstandingValue = loans.getOutstanding() > 0L
                ? toman(context, loans.getOutstanding())
                : context.getString(ResourceIds2.glance_none);
        String outstandingSub = loans.getCount() > 0
                ? context.getString(ResourceIds2.glance_loans_summary, loans.getCount(),
                NumberFormatUtils.formatWithCommas(loans.getTotalAmount()))
                : context.getString(ResourceIds2.glance_no_loans);
        Tile outstandingTile = new Tile(outstandingValue, outstandingSub, tone);

        boolean hasOverdue = repayment.getOverdueAmount() > 0L;
        String overdueSub = hasOverdue
                ? context.getString(ResourceIds2.glance_overdue_summary, repayment.getOverdueCount(),
                repayment.getMaxDaysOverdue())
                : repayment.getMaturedInstallments() > 0
                ? context.getString(ResourceIds2.glance_no_overdue)
                : context.getString(ResourceIds2.glance_nothing_matured);
        // BAD on any overdue amount. GOOD when installments have matured and none were late.
        // NEUTRAL otherwise, for example when nothing has matured yet.
        Tone overdueTone = hasOverdue ? Tone.BAD
                : repayment.getLateInstallments() == 0 && repayment.getMaturedInstallments() > 0
                ? Tone.GOOD : tone;
        String overdueValue = hasOverdue
                ? toman(context, repayment.getOverdueAmount())
                : context.getString(ResourceIds2.glance_none);
        Tile overdueTile = new Tile(overdueValue, overdueSub, overdueTone);

        Integer onTimeRate = repayment.getOnTimeRate();
        // A null on-time rate means no rate is known. The subtitle is then empty, the value is a
        // no-rate text, and the tone stays NEUTRAL.
        String regularitySub = onTimeRate == null ? ""
                : repayment.getMeanDaysLate() > 0
                ? context.getString(ResourceIds2.glance_mean_days_late, repayment.getMeanDaysLate())
                : repayment.getOverdueCount() > 0
                ? context.getString(ResourceIds2.glance_overdue_pending)
                : context.getString(ResourceIds2.glance_always_on_time);
        if (onTimeRate != null) {
            // GOOD only when no installment was late and nothing is currently overdue; WARN
            // otherwise.
            if (repayment.getLateInstallments() <= 0 && repayment.getOverdueCount() <= 0) {
                tone = Tone.GOOD;
            } else {
                tone = Tone.WARN;
            }
        }
        String regularityValue = onTimeRate == null
                ? context.getString(ResourceIds2.glance_no_rate)
                : context.getString(ResourceIds2.glance_on_time_rate, onTimeRate);
        Tile regularityTile = new Tile(regularityValue, regularitySub, tone);

        // getPortions never returns null, so a missing portions section yields 0.
        long unpaid = profile.getPortions().getUnpaidAmount();
        return new MemberGlance(capitalTile, outstandingTile, overdueTile, regularityTile, unpaid);
    }

    private static String toman(Context context, long amount) {
        return context.getString(ResourceIds2.toman_amount, NumberFormatUtils.formatWithCommas(amount));
    }
}
