/*
 * Dialog that lays out how a member's score is built. Breakdown rows, each with an explanation
 * line, go into the left column, and the raw score, final score and rank go into the right column.
 * The constructor stores the score and the display rates. The optional setPositive and
 * setDateRange calls must come before the dialog is first shown, because onCreate reads them once
 * when it builds the views. onStart expands the sheet fully each time it starts.
 */
package app.zenmetec.ui2;

import res.ColorIds;
import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;
import res.StyleRes;

import app.databinding.ScrollFormBinding;

import app.util.DisplayUtils;
import app.util.JalaliDateUtils;
import app.util.NumberFormatUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.zenmetec.MemberScore;

/**
 * Bottom sheet showing how a member's score is built: the breakdown rows
 * and the resulting scores and rank.
 */
public class MemberScoreSheet extends BottomSheetDialog {
    private final MemberScore score;
    /**
     * Total used in the rank line, which shows the rank out of this many members.
     */
    private final int showcasedMemberCount;

    /**
     * Both rates appear only in row labels and descriptions; the amounts shown come from the
     * breakdown itself.
     */
    private final float latePenaltyPercent;
    private final float earlyBonusPercent;

    // Optional; the label row stays hidden while this is null.
    private Boolean positive;
    /**
     * Start and end of the scoring window, formatted as a Jalali range; the footer is hidden when
     * the formatter returns null.
     */
    private String window;
    private String windowEnd;

    /**
     * Created in onCreate; the render methods must not run before it exists.
     */
    private ScrollFormBinding binding;

    public MemberScoreSheet(
        Activity context,
        MemberScore score,
        int showcasedMemberCount,
        float latePenaltyPercent,
        float earlyBonusPercent
    ) {
        super(context, StyleRes.bottom_sheet);
        this.score = score;
        this.showcasedMemberCount = showcasedMemberCount;
        // Rates that are not positive fall back to 3.
        this.latePenaltyPercent = latePenaltyPercent > 0
            ? latePenaltyPercent : 3f;
        this.earlyBonusPercent = earlyBonusPercent > 0
            ? earlyBonusPercent : 3f;
    }

    /**
     * Returns this for chaining; a value set after the dialog is created is not shown.
     */
    public MemberScoreSheet setPositive(boolean positive) {
        this.positive = positive;
        return this;
    }

    public MemberScoreSheet setDateRange(String start, String end) {
        this.window = start;
        this.windowEnd = end;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScrollFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The form's save button acts only as a close button here.
        binding.saveButton.setOnClickListener(view -> dismiss());
        binding.valueText.setText(getContext().getString(
            StringIds.score_title,
            score.getMemberName()
        ));

        CharSequence rangeText = JalaliDateUtils.formatDateWithSuffix(
            getContext(),
            window,
            windowEnd
        );
        binding.footerText.setVisibility(
            rangeText != null ? View.VISIBLE : View.GONE
        );
        binding.footerText.setText(rangeText);

        renderBreakdown();
        renderScores();
        // The label row appears only after setPositive has been called, in either direction.
        binding.labelText.setVisibility(positive != null ? View.VISIBLE : View.GONE);
        if (positive != null) {
            binding.labelText.setText(positive
                ? StringIds.score_positive
                : StringIds.score_negative
            );
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior behavior = getBehavior();
        behavior.setSkipCollapsed(true);
        // 3 is BottomSheetBehavior's expanded state; with skipCollapsed the sheet opens at full
        // height and hides, rather than collapsing, when dragged down.
        behavior.setState(3);
    }

    private void renderBreakdown() {
        MemberScore.Breakdown breakdown = score.getBreakdown();
        // Cleared first so a repeated render does not stack duplicate rows.
        binding.leftColumn.removeAllViews();

        // The base row is always present, even without a breakdown; the
        // other rows are only added when their amount is non-zero.
        long supply = breakdown == null ? 0 : breakdown.getSupply();
        addRow(
            true,
            getContext().getString(StringIds.score_supply),
            supply,
            getContext().getString(StringIds.score_supply_info)
        );

        if (breakdown != null) {
            // Borrowing is drawn as a negative row, the early bonus as positive and the late
            // penalty as negative.
            if (breakdown.getBorrow() != 0) {
                addRow(
                    false,
                    getContext().getString(StringIds.score_borrow),
                    breakdown.getBorrow(),
                    getContext().getString(StringIds.score_borrow_info)
                );
            }
            if (breakdown.getEarlyBonus() != 0) {
                // The rate is placed in the label through formatRate; for example, a 3 percent
                // bonus reads 3, not 3.0.
                addRow(
                    true,
                    getContext().getString(StringIds.score_early_bonus,
                        formatRate(earlyBonusPercent)),
                    breakdown.getEarlyBonus(),
                    getContext().getString(StringIds.score_early_bonus_info)
                );
            }
            if (breakdown.getLatePenalty() != 0) {
                addRow(
                    false,
                    getContext().getString(StringIds.score_late_penalty,
                        formatRate(latePenaltyPercent)),
                    breakdown.getLatePenalty(),
                    getContext().getString(StringIds.score_late_penalty_info,
                        formatRate(latePenaltyPercent))
                );
            }
        }
    }

    private void addRow(
        boolean positive,
        String label,
        long amount,
        String description
    ) {
        // Each call adds two views to the left column: the label and amount row, then a smaller
        // explanation line under it.
        View item = LayoutInflater.from(getContext()).inflate(
            LayoutIds.item_score_row,
            binding.leftColumn,
            false
        );
        item.setPadding(0, DisplayUtils.dpToPx(6), 0, 0);
        TextView labelView = item.findViewById(ResourceIds.row_label);
        TextView amountView = item.findViewById(ResourceIds.row_value);

        int positiveColor = ColorIds.accent;
        int negativeColor = ColorIds.negative;
        int color = positive ? positiveColor : negativeColor;
        // The negative prefix uses the Unicode minus sign U+2212 rather than a hyphen.
        labelView.setText((positive ? "+ " : "\u2212 ") + label);
        labelView.setTextColor(ContextCompat.getColor(getContext(), color));
        amountView.setText(
            NumberFormatUtils.formatShortAmount(getContext(), amount)
        );
        binding.leftColumn.addView(item);

        TextView explain = new AppCompatTextView(getContext());
        explain.setText(description);
        explain.setTextSize(12);
        explain.setLineSpacing(DisplayUtils.dpToPx(2), 1);
        int secondaryTextColor = ColorIds.text_secondary;
        explain.setTextColor(ContextCompat.getColor(
            getContext(),
            secondaryTextColor
        ));
        // RIGHT, unlike END, stays on the right edge whatever the layout direction.
        explain.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin separates this explanation from the next row.
        params.bottomMargin = DisplayUtils.dpToPx(6);
        binding.leftColumn.addView(explain, params);
    }

    private void renderScores() {
        binding.rightColumn.removeAllViews();
        // Rows are always added in the same order: raw score, score, then rank.
        addScoreRow(
            StringIds.score_raw,
            getContext().getString(
                StringIds.score_raw_value,
                NumberFormatUtils.formatShortAmount(
                    getContext(),
                    score.getRawScore()
                )
            )
        );
        addScoreRow(
            StringIds.score,
            getContext().getString(
                StringIds.score_value,
                score.getScore()
            )
        );
        addScoreRow(
            StringIds.score_rank,
            getContext().getString(
                StringIds.score_rank_value,
                score.getRank(),
                showcasedMemberCount
            )
        );
    }

    /** Whole rates are shown without a decimal part: 3 not 3.0. */
    private static String formatRate(float rate) {
        // Math.rint compares the float with its nearest whole number; for example, 2.5 prints as
        // "2.5".
        if (rate == Math.rint(rate)) return String.valueOf((long) rate);
        return String.valueOf(rate);
    }

    /**
     * The label is a string resource id, which setText resolves.
     */
    private void addScoreRow(int label, String value) {
        View item = LayoutInflater.from(getContext()).inflate(
            LayoutIds.item_score_row,
            binding.rightColumn,
            false
        );
        ((TextView) item.findViewById(ResourceIds.row_label)).setText(label);
        ((TextView) item.findViewById(ResourceIds.row_value)).setText(value);
        binding.rightColumn.addView(item);
    }
}
