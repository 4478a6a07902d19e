package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.NumberFormatUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.zenmetec.MemberProfile;
import ir.brireto.cashbox.models.zenmetec.MemberScore;

/**
 * Fills the member glance card of a loan demand: the member's name, a line about their record in
 * the fund (capital, loans, overdue installments) and a line about their score. The card is a
 * ViewGroup; its three lines are created on first use and found again by tag.
 */
public final class MemberGlanceRenderer {

    private MemberGlanceRenderer() {
    }

    public static void showName(View glance, String name) {
        line(glance, "name").setText(name);
        line(glance, "profile").setText(R.string.member_glance_loading);
    }

    public static void showProfile(View glance, MemberProfile profile, long amount) {
        TextView text = line(glance, "profile");
        text.setText(glance.getContext().getString(R.string.member_glance_profile,
                NumberFormatUtils.formatWithCommas(profile.getCapital()),
                profile.getLoans().getCount(),
                NumberFormatUtils.formatWithCommas(profile.getLoans().getOutstanding()),
                profile.getRepayment().getOverdueCount(),
                NumberFormatUtils.formatWithCommas(amount)));
    }

    public static void showFailed(View glance, String name) {
        line(glance, "name").setText(name);
        line(glance, "profile").setText(R.string.member_glance_failed);
    }

    /** A null score means it is still loading. */
    public static void showScore(View glance, MemberScore score, int membersCount, CharSequence since) {
        TextView text = line(glance, "score");
        if (score == null) {
            text.setText(R.string.member_glance_score_loading);
            return;
        }
        text.setText(glance.getContext().getString(R.string.member_glance_score,
                String.valueOf(score.getRank()), membersCount, since == null ? "" : since));
    }

    private static TextView line(View glance, String key) {
        ViewGroup group = (ViewGroup) glance;
        View view = group.findViewWithTag("glance_" + key);
        if (view == null) {
            TextView text = new TextView(group.getContext());
            text.setTag("glance_" + key);
            group.addView(text);
            return text;
        }
        return (TextView) view;
    }
}
