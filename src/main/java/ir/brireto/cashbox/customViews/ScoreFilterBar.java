/*
 * Drives a per-fund score date filter: preset radio buttons (all, start of year, twelve months
 * back, a custom day) write a start date into JalaliDateUtils' cache keyed by fund id, and the bar
 * reads that cache back to check the matching button and build a summary label. Every choice goes
 * through applyPreset, which notes the previous range key, stores the new date, logs an analytics
 * event, marks the filter as applied, refreshes the labels and notifies the listener. If
 * setCachedDate returns false, it only refreshes the labels. The custom button opens a one-day
 * Jalali calendar dialog whose pick takes the same path.
 */
package ir.brireto.cashbox.customViews;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.util.JalaliDateUtils;

import analytics.Analytics;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import app.dialog.BaseDialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import java.util.Locale;

public final class ScoreFilterBar {
    public interface OnPresetChangedListener {
        void onPresetChanged();
    }

    private final Activity activity;
    private final View root;
    private final int fundId;
    private final String surface;
    private final OnPresetChangedListener listener;
    private final RadioButton allButton;
    private final RadioButton yearButton;
    private final RadioButton twelveMonthButton;
    private final RadioButton customButton;
    private final TextView summaryText;
    private final View calendarContainer;
    /**
     * Set by applyPreset or setPresetApplied; while true, updateLabels appends an accent-colored
     * suffix to the summary.
     */
    private boolean presetApplied;

    public ScoreFilterBar(Activity activity, View root, int fundId, String surface, OnPresetChangedListener listener) {
        this.activity = activity;
        this.root = root;
        this.fundId = fundId;
        this.surface = surface;
        this.listener = listener;
        this.allButton = root.findViewById(ResourceIds.filter_all);
        this.yearButton = root.findViewById(ResourceIds.filter_year);
        this.twelveMonthButton = root.findViewById(ResourceIds.filter_twelve_months);
        this.customButton = root.findViewById(ResourceIds.filter_custom);
        this.summaryText = root.findViewById(ResourceIds.filter_summary);
        this.calendarContainer = root.findViewById(ResourceIds.filter_panel);

        customButton.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.calendar_icon, 0, 0, 0);
        // The icon is tinted with the button's own text color list, so it changes color with the
        // checked state just as the label does.
        TextViewCompat.setCompoundDrawableTintList(customButton, customButton.getTextColors());

        // null is the "all" preset; it is stored in the cache as is.
        allButton.setOnClickListener(v -> applyPreset(null));
        yearButton.setOnClickListener(v -> applyPreset(JalaliDateUtils.getStartOfYear()));
        twelveMonthButton.setOnClickListener(v -> applyPreset(JalaliDateUtils.getDateTwelveMonthsAgo()));
        customButton.setOnClickListener(v -> {
            Analytics.capture("member_score_filter_calendar_opened", Analytics.newProperties()
                .put("fund_id", String.valueOf(fundId))
                .put("surface", surface)
                .put("current_preset", JalaliDateUtils.getDateRangeKey(JalaliDateUtils.getCachedDate(fundId))));
            // Clicking a radio button checks it, so the checked state is first reset from the
            // cache; if the dialog is closed without a pick, the custom button does not stay
            // checked.
            updateLabels();
            showCalendarDialog();
        });
        root.findViewById(ResourceIds.filter_toggle).setOnClickListener(v -> calendarContainer.setVisibility(calendarContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    private void applyPreset(String date) {
        // Read before the write so the event can report both the old and the new range key.
        String previousPreset = JalaliDateUtils.getDateRangeKey(JalaliDateUtils.getCachedDate(fundId));
        if (!JalaliDateUtils.setCachedDate(fundId, date)) {
            updateLabels();
            return;
        }
        // The date is read back from the cache rather than taken from the argument, so the event
        // describes what was actually stored.
        String selectedDate = JalaliDateUtils.getCachedDate(fundId);
        Analytics.capture("member_score_filter_changed", Analytics.newProperties()
            .put("fund_id", String.valueOf(fundId))
            .put("surface", surface)
            .put("preset", JalaliDateUtils.getDateRangeKey(selectedDate))
            .put("previous_preset", previousPreset)
            .put("days_back", JalaliDateUtils.daysSince(selectedDate)));
        presetApplied = true;
        // The labels are refreshed before the listener runs, so the bar already shows the new
        // state when the listener reacts.
        updateLabels();
        listener.onPresetChanged();
    }

    // Formats a calendar day as a Jalali "yyyy-MM-dd" string.
    private static String formatDate(CalendarDate date) {
        JalaliDateFields jalali = new DateKey(date.toDate());
        // Locale.US keeps the digits ASCII whatever the device locale is, which keeps the string
        // parseable; year 1402, month 7, day 3 gives "1402-07-03".
        return String.format(Locale.US, "%04d-%02d-%02d", jalali.getYear(), jalali.getMonth(), jalali.getDay());
    }

    /**
     * Reverses formatDate: "1402-07-03" becomes DateKey(1402, 7, 3). A null input gives null, and
     * a string without three numeric dash-separated parts throws.
     */
    private static CalendarDate parseDate(String date) {
        if (date == null) return null;
        String[] parts = date.split("-");
        return new CalendarDate(new DateKey(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toDate());
    }

    private void showCalendarDialog() {
        BaseDialog dialog = new BaseDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.calendar_dialog);
        dialog.setCanceledOnTouchOutside(true);
        JalaliRangeCalendar calendar = dialog.findViewById(ResourceIds.calendar);
        calendar.setPickingOneDay(true);
        calendar.setEarliest(parseDate("2000-01-01"));
        // When the "all" preset is active the cached date is null, so both ends of the range are
        // null.
        CalendarDate selected = parseDate(JalaliDateUtils.getCachedDate(fundId));
        calendar.setSelectedRange(selected, selected);
        // In one-day mode only start is used; a date that fails isValidDate is ignored and leaves
        // the dialog open.
        calendar.setOnRangeChanged((start, end) -> {
            String selectedDate = formatDate(start);
            if (!JalaliDateUtils.isValidDate(selectedDate)) return;
            // The dialog is dismissed before applyPreset runs, so the listener fires after the
            // dialog has closed.
            dialog.dismiss();
            applyPreset(selectedDate);
        });
        dialog.findViewById(ResourceIds.calendar_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void updateLabels() {
        String date = JalaliDateUtils.getCachedDate(fundId);
        String current = JalaliDateUtils.getDateRangeKey(date);
        // Each button is checked only when the range key matches its literal, so at most one
        // button ends up checked.
        allButton.setChecked("all".equals(current));
        yearButton.setChecked("year".equals(current));
        twelveMonthButton.setChecked("12m".equals(current));
        customButton.setChecked("custom".equals(current));

        SpannableStringBuilder builder = new SpannableStringBuilder(JalaliDateUtils.formatDateLabel(activity, date));
        if (presetApplied) {
            // The suffix length is measured from the old end, so the color span covers only the
            // appended suffix and not the date label.
            int start = builder.length();
            builder.append(activity.getString(StringIds.filter_applied_suffix));
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.accent)), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        summaryText.setText(builder);
    }

    /**
     * Lets the owner set or clear the applied marker from outside and redraws the labels right
     * away.
     */
    public void setPresetApplied(boolean presetApplied) {
        this.presetApplied = presetApplied;
        updateLabels();
    }

    /**
     * Makes the bar visible and syncs the buttons and summary with the current cache.
     */
    public void show() {
        root.setVisibility(View.VISIBLE);
        updateLabels();
    }
}
