/*
 * Static helpers that style MPAndroidChart bar and line charts. They set font and text size, fit
 * the x label count to the chart width, keep the height tied to the width, blank non-positive y
 * labels, and show a no-data message below two points. The font load is shared, and when it fails
 * the charts keep the default typeface.
 */
package app.util;

import app.res.IdIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class ChartStyler {

    /**
     * Any exception yields null, so callers skip setting the typeface instead of failing.
     */
    private static @Nullable Typeface loadTypeface(Context context) {
        try {
            return ResourcesCompat.getFont(context, IdIds.chartFont);
        } catch (Exception e) {
            return null;
        }
    }

    public static void applyChartFonts(com.github.mikephil.charting.charts.BarLineChartBase chart) {
        if (chart == null) return;
        chart.getXAxis().setTextSize(11f);
        chart.getAxisLeft().setTextSize(11f);
        chart.getAxisRight().setTextSize(11f);
        chart.getLegend().setTextSize(11f);
        Typeface typeface = loadTypeface(chart.getContext());
        // Text sizes are already applied, even when no font could be loaded.
        if (typeface == null) return;
        chart.getXAxis().setTypeface(typeface);
        chart.getAxisLeft().setTypeface(typeface);
        chart.getAxisRight().setTypeface(typeface);
        chart.getLegend().setTypeface(typeface);
        chart.getDescription().setTypeface(typeface);
    }

    public static void limitLabelCount(com.github.mikephil.charting.charts.BarLineChartBase chart, int max, int minPxSpacing) {
        // Posted so the width is read after layout.
        chart.post(() -> {
            // Uses the width in dp divided by minPxSpacing, with a floor of 2. For example, 1080
            // px at density 3 is 360 dp, and a spacing of 60 allows 6 labels, which max then caps.
            int allowed = Math.max(2, (int) (chart.getWidth() / chart.getResources().getDisplayMetrics().density / minPxSpacing));
            int label = Math.min(max, allowed);
            chart.getXAxis().setLabelCount(Math.max(1, label), false);
            chart.invalidate();
        });
    }

    public static void bindAspectRatio(View chartView, float aspectRatio, int minHeightDp) {
        chartView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            if (width <= 0) return;
            // For example, a width of 900 at ratio 1.5 gives 600, unless the minimum height in
            // pixels is larger.
            int target = Math.max(DisplayUtils.dpToPx(minHeightDp),
                    java.lang.Math.round(width / aspectRatio));
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // Returning when the height already matches stops the loop that a new height would
            // start, since each layout change calls this listener again.
            if (params == null || params.height == target) return;
            params.height = target;
            // Posted so the new params are set outside the layout pass that is running.
            v.post(() -> v.setLayoutParams(params));
        });
    }

    public static void setValueFormatter(com.github.mikephil.charting.components.YAxis axis, ValueFormatter formatter) {
        // Forces exactly two labels, at the axis minimum and maximum.
        axis.setLabelCount(2, true);
        axis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values of 0 or less get an empty label, so the baseline shows no text.
                if (value <= 0) return "";
                return formatter.getFormattedValue(value);
            }

        });
    }

    public static boolean setupEmptyState(com.github.mikephil.charting.charts.BarLineChartBase chart, int pointCount) {
        // With two or more points the chart is left untouched and false is returned. True means
        // the chart was cleared and shows the no-data text.
        if (pointCount >= 2) {
            return false;
        }
        chart.clear();
        chart.setNoDataText(chart.getContext().getString(ResourceIds2.chartNoData));
        chart.setNoDataTextColor(ContextCompat.getColor(chart.getContext(), StringIds.chartNoDataColor));
        Typeface typeface = loadTypeface(chart.getContext());
        if (typeface != null) {
            chart.setNoDataTextTypeface(typeface);
        }
        return true;
    }
}
