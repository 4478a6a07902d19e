/*
 * Fills two dashboard bar charts from a list of monthly records: a single-value loan chart and a
 * stacked collections chart. It also builds a color legend that shows only the stack segments that
 * carry data. buildMonthlyCharts makes one set of month labels and turns each month into bar
 * entries while summing totals. It then hands each data set and its integer average to
 * setupBarChart, which sets a rounded Y maximum through computeAxisMax and draws a dashed average
 * line. styleBarChart fixes the Y minimum at 0 and forces five labels, so the multiple-of-four
 * maximum from computeAxisMax splits the axis into four equal steps, labelled through formatAmount
 * and formatNumber.
 */
package app.util;

import app.res.ResourceIds2;
import app.res.StringIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthlyCharts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Shared label building, bar-chart styling, and chart population
 * for the dashboard bar charts.
 */
public abstract class BarChartHelper {

    /**
     * Distinct bar colors by category.
     */
    public static final int[] CHART_COLORS = {
            Color.parseColor("#149CA0"),  // teal
            Color.parseColor("#3B6FD4"),  // blue
            Color.parseColor("#CC7008"),  // orange
            Color.parseColor("#783CB8"),  // purple
            Color.parseColor("#C2417B"),  // pink
    };
    /**
     * Parallel to CHART_COLORS: entry i names the collection stack segment drawn in
     * CHART_COLORS[i].
     */
    private static final int[] LEGEND_LABEL_RES = {
            ResourceIds2.legendLabel1, ResourceIds2.legendLabel2, ResourceIds2.legendLabel3,
            ResourceIds2.legendLabel4, ResourceIds2.legendLabel5,
    };
    // Legend display order as indices into CHART_COLORS.
    private static final int[] LEGEND_ORDER = {0, 3, 2, 1, 4};
    /**
     * Month names for X-axis labels, index 0..11 for months 1..12.
     */
    private static final int[] MONTH_NAME_RES = {
            ResourceIds2.monthName1, ResourceIds2.monthName2, ResourceIds2.monthName3,
            ResourceIds2.monthName4, ResourceIds2.monthName5, ResourceIds2.monthName6,
            ResourceIds2.monthName7, ResourceIds2.monthName8, ResourceIds2.monthName9,
            ResourceIds2.monthName10, ResourceIds2.monthName11, ResourceIds2.monthName12,
    };
    private static final int COLOR_GREEN = Color.parseColor("#5CA830");
    private static final int COLOR_GREY_TEXT = Color.parseColor("#7E8083");
    private static final int COLOR_LIGHT_GREY = Color.parseColor("#F1F1F4");
    private static final int COLOR_GREY_LINE = Color.parseColor("#BDBEC3");

    /**
     * Binds a data set to the chart with a rounded Y-axis maximum and, when the
     * average is positive, a dashed average line.
     */
    private static void setupBarChart(BarChart chart, com.github.mikephil.charting.data.BarDataSet dataSet,
                                      String[] labels, long limit) {
        // When ChartStyler.setupEmptyState reports that it has handled this label count, the chart
        // gets no new data, scale or line.
        if (ChartStyler.setupEmptyState(chart, labels.length)) return;

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
        // X values are consecutive integer indices, so a width of 0.75 leaves a gap of a quarter
        // unit between bars.
        barData.setBarWidth(0.75f);
        chart.setData(barData);
        // Bar i is labelled labels[i]; the empty strings left by buildMonthLabels draw nothing at
        // that index.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        // One label slot per index; thinning is done by the empty strings, not by a lower count.
        chart.getXAxis().setLabelCount(labels.length);
        // Y-axis maximum rounded up from the larger of the data maximum and the average.
        com.github.mikephil.charting.components.AxisBase yAxis = chart.getAxisLeft();
        float scaleMax = barData.getYMax();
        // Including the average keeps the dashed line inside the plot even when it exceeds every
        // bar. For example, a data maximum of 3,300,000 and an average of 1,100,000 give
        // computeAxisMax(3,300,000) = 3,400,000.
        yAxis.setAxisMaximum(computeAxisMax(Math.max(scaleMax, limit)));
        // Called again on every refresh, so earlier average lines must be removed or they would
        // pile up.
        yAxis.removeAllLimitLines();
        // An average of 0 (no months, or all amounts zero) draws no line.
        if (limit > 0) {
            LimitLine averageLine = new LimitLine(limit, "");
            averageLine.setLineColor(COLOR_GREY_LINE);
            averageLine.setLineWidth(1f);
            // Dashes are 4dp long with 4dp gaps.
            averageLine.enableDashedLine(DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(4f), 0f);
            yAxis.addLimitLine(averageLine);
        }
        // Clears any highlight that was left from the previous data before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    // ── Chart population ─────────────────────────────────────────────────────

    /**
     * Builds the legend, bar labels, fixed Y-axis scale, and average line for both cards.
     *
     * @return the loan and collection averages used for the chart reference lines
     */
    public static long[] buildMonthlyCharts(BarChart loanBarChart,
                                            BarChart debtBarChart, LinearLayout legendBar, List<AdminMonthlyCharts.Month> months) {
        // Labels are computed once from the loan chart's context and shared, so both charts show
        // the same X labels.
        final String[] monthLabels = buildMonthLabels(loanBarChart.getContext(), months);
        List<com.github.mikephil.charting.data.BarEntry> loanEntries = new ArrayList<>();
        List<com.github.mikephil.charting.data.BarEntry> debtEntries = new ArrayList<>();
        // Marks which collection stack segments are positive in at least one month; buildLegend
        // shows only those.
        boolean[] hasData = new boolean[CHART_COLORS.length];
        long loanSum = 0;
        long debtSum = 0;
        // The list index becomes the X value, matching the label index used by
        // IndexAxisValueFormatter.
        for (int i = 0; i < months.size(); i++) {
            final AdminMonthlyCharts.Month month = months.get(i);
            loanEntries.add(new com.github.mikephil.charting.data.BarEntry(i, month.getLoans().getAmount()));
            loanSum += month.getLoans().getAmount();
            long[] segments = month.getCollections().asStack();
            float[] values = new float[segments.length];
            for (int segment = 0; segment < segments.length; segment++) {
                values[segment] = segments[segment];
                // Segments beyond the number of colors get no legend flag, so they never appear in
                // the legend.
                if (segment < hasData.length && segments[segment] > 0) {
                    hasData[segment] = true;
                }
            }
            debtEntries.add(new com.github.mikephil.charting.data.BarEntry(i, values));
            // The collection average is summed from getTotal, not from the stack segments above.
            debtSum += month.getCollections().getTotal();
        }
        // Integer division truncates, so a sum of 10 over 3 months gives 3. An empty list yields 0
        // instead of dividing by zero.
        final long loanAverage = months.isEmpty() ? 0 : loanSum / months.size();
        com.github.mikephil.charting.data.BarDataSet loanDataSet = new com.github.mikephil.charting.data.BarDataSet(loanEntries, "");
        loanDataSet.setColors(COLOR_GREEN);
        loanDataSet.setDrawValues(false);
        setupBarChart(loanBarChart, loanDataSet, monthLabels, loanAverage);
        final long debtAverage = months.isEmpty() ? 0 : debtSum / months.size();
        com.github.mikephil.charting.data.BarDataSet debtDataSet = new com.github.mikephil.charting.data.BarDataSet(debtEntries, "");
        // Stack segment i of every bar is drawn in CHART_COLORS[i], matching the legend dots.
        debtDataSet.setColors(CHART_COLORS);
        debtDataSet.setDrawValues(false);
        setupBarChart(debtBarChart, debtDataSet, monthLabels, debtAverage);
        buildLegend(legendBar, hasData);
        // Order is loan average first, then collection average.
        return new long[]{loanAverage, debtAverage};
    }

    /**
     * Renders the color legend.
     */
    private static void buildLegend(LinearLayout legendBar, boolean[] hasData) {
        final Context ctx = legendBar.getContext();
        // Clears earlier entries so repeated calls do not duplicate them.
        legendBar.removeAllViews();
        final int dotDp = DisplayUtils.dpToPx(8f);
        // Entries appear in LEGEND_ORDER, not in color-index order. Every value in it is below
        // five, the length of hasData.
        for (int i : LEGEND_ORDER) {
            if (!hasData[i]) continue;
            final AppCompatTextView label = new AppCompatTextView(ctx);
            label.setText(ctx.getString(LEGEND_LABEL_RES[i]));
            label.setTextSize(12);
            label.setTextColor(ContextCompat.getColor(ctx,
                    StringIds.stringLoS));
            label.setGravity(Gravity.CENTER_VERTICAL);
            final GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ColorStateList.valueOf(CHART_COLORS[i]));
            dot.setSize(dotDp, dotDp);
            // The colored dot goes in the right-hand drawable slot of the text.
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
            label.setCompoundDrawablePadding(DisplayUtils.dpToPx(6f));
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spacing goes only between entries, never before the first one.
            if (legendBar.getChildCount() > 0) {
                lp.setMarginStart(DisplayUtils.dpToPx(14f));
            }
            label.setLayoutParams(lp);
            legendBar.addView(label);
        }
        // The bar is hidden when no segment had data in any month.
        legendBar.setVisibility(legendBar.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /**
     * Builds month-name X-axis labels, thinned so no more than ~6 labels show.
     * Empty strings suppress a label at an index.
     */
    static String[] buildMonthLabels(Context context, final List<AdminMonthlyCharts.Month> entries) {
        final int size = entries.size();
        final String[] labels = new String[size];
        // Show at most ~6 labels, always keeping the most recent (rightmost) month.
        final int step = Math.max(1, (int) Math.ceil(size / 6.0));
        for (int i = 0; i < size; i++) {
            // Counting from the end guarantees the last month is always labelled, whatever the
            // step.
            final int distanceFromLast = size - 1 - i;
            labels[i] = distanceFromLast % step == 0
                    ? monthLabel(context, entries.get(i))
                    : "";
        }
        return labels;
    }

    private static String monthLabel(Context context, AdminMonthlyCharts.Month month) {
        final int monthNumber = parseMonthNumber(month.getMonth());
        // A month number from 1 to 12 selects a localized name. Anything else falls back to the
        // record's own label, or "" when that is null.
        if (monthNumber >= 1 && monthNumber <= MONTH_NAME_RES.length) {
            return context.getString(MONTH_NAME_RES[monthNumber - 1]);
        }
        return month.getLabel() == null ? "" : month.getLabel();
    }

    /**
     * Extracts the month number following the first '-', or -1 when absent.
     */
    private static int parseMonthNumber(String period) {
        if (period == null) return -1;
        final int dash = period.indexOf('-');
        // A missing dash or a dash at the very end gives -1.
        if (dash < 0 || dash + 1 >= period.length()) return -1;
        try {
            // "p-07" yields 7. "p-05-01" fails to parse because of the second dash and yields -1.
            return Integer.parseInt(period.substring(dash + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Rounds a value up to a Y-axis maximum that splits into four round divisions.
     */
    public static float computeAxisMax(float maxValue) {
        final float fallback = 4_000_000f;
        // Zero or negative input, such as an all-empty chart, still gets a fixed scale.
        if (maxValue <= 0) return fallback;
        final double target = maxValue / 4.0;
        // The exponent is one more than the order of magnitude of a quarter of the maximum, so
        // target / tick falls in [0.1, 1).
        final int exponent = (int) Math.floor(Math.log10(target)) + 1;
        final double tick = Math.pow(10, exponent);
        // When the quarter lies in [1, 10), tick is 10 and the step is 0.1, so quarters round up
        // to whole numbers: an input of 10 gives 2.5 → 3 → 12. Otherwise quarters round up to 5%
        // of tick.
        final double stepSize = exponent == 1 ? 0.1 : 0.05;
        // The small epsilon keeps exact multiples from being pushed up a step. For 3,200,000:
        // target 800,000, tick 1,000,000, 0.8 / 0.05 = 16 → 3,200,000. For 3,300,000: 16.5 rounds
        // up to 17 → 3,400,000.
        final double step = Math.ceil((target / tick) / stepSize - 1e-9);
        return (float) (step * stepSize * tick * 4);
    }

    /**
     * Applies the shared chart style to any dashboard bar chart.
     */
    public static void styleBarChart(BarChart chart) {
        // Captured for the Y-axis formatter, which needs it to read the unit strings.
        final Context context = chart.getContext();
        ChartStyler.applyChartFonts(chart);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setFitBars(true);
        chart.setNoDataText("");
        chart.setMinOffset(4f);
        chart.setExtraBottomOffset(4f);
        chart.setExtraRightOffset(6f);
        // With touch off, no bar can be selected, and setupBarChart also clears any highlight.
        chart.setTouchEnabled(false);

        final XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        // Keeps X labels at integer indices only, one per bar.
        x.setGranularity(1f);
        x.setTextColor(COLOR_GREY_TEXT);
        x.setAvoidFirstLastClipping(false);

        final com.github.mikephil.charting.components.YAxis y = chart.getAxisLeft();
        y.setAxisMinimum(0f);
        // A forced five labels from a minimum of 0 gives four equal intervals up to the
        // computeAxisMax value.
        y.setLabelCount(5, true);
        y.setDrawAxisLine(false);
        y.setDrawGridLines(true);
        y.setGridColor(COLOR_LIGHT_GREY);
        y.setGridLineWidth(1f);
        y.setTextColor(COLOR_GREY_TEXT);
        y.setXOffset(8f);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The baseline and any non-positive value show a plain "0" instead of a unit
                // string.
                return value <= 0 ? "0" : formatAmount(context, value);
            }
        });
        chart.getAxisRight().setEnabled(false);

        ChartStyler.bindAspectRatio(chart, 1.6f, 180);
    }

    /**
     * Formats a value for the Y-axis labels using thousand and million units.
     */
    public static String formatAmount(Context context, double value) {
        // Negative values are formatted by their magnitude with a leading "-".
        if (value < 0) return "-" + formatAmount(context, -value);
        if (value >= 1_000_000) {
            // 3,400,000 becomes 3.4, formatted as "3/4", inside the million format. 850,000 goes
            // through the thousand format as "850".
            return context.getString(ResourceIds2.formatMillion, formatNumber(value / 1_000_000));
        }
        if (value >= 1_000) {
            return context.getString(ResourceIds2.formatThousand, formatNumber(value / 1_000));
        }
        return formatNumber(value);
    }

    /**
     * Formats a value with one decimal below 10 and none from 10 up, dropping a
     * trailing ".0" and using '/' as the decimal separator.
     */
    public static String formatNumber(double value) {
        // Locale.US guarantees '.' as the separator before it is swapped. 5.0 becomes "5.0" and
        // then "5", 12.3 becomes "12", and 2.5 becomes "2/5".
        final String formatted = String.format(Locale.US, value >= 10 ? "%.0f" : "%.1f", value);
        return (formatted.endsWith(".0") ? formatted.substring(0, formatted.length() - 2) : formatted)
                .replace('.', '/');
    }
}
