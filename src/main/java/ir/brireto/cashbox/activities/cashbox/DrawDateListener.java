/*
 * Closes the sheet, writes the picked date into the settings activity's package-private draw
 * fields, and compares that date with today as day counts. For example, a date one day before
 * today gives a selectedDays value one less than currentDays, so the error toast is shown and
 * nothing is submitted.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.util.AppUtils;
import app.util.PersianDateUtils2;

import calendar.CalendarDate;

import app.cashbox.dialogs.JalaliDateSheet;

/** Rejects a draw date before today, otherwise submits it. */
class DrawDateListener implements JalaliDateSheet.DateResultListener {
    final JalaliDateSheet dateSheet;
    final CashboxSettingsActivity activity;
    DrawDateListener(CashboxSettingsActivity activity, JalaliDateSheet dateSheet) {
        this.dateSheet = dateSheet;
        this.activity = activity;
    }
    @Override
    public void onResult(int[] data) {
        dateSheet.dismiss();
        // The fields are written even when the date is rejected; they keep that value until the
        // sheet reopens and reseeds them from the current cycle.
        activity.drawYear = data[0];
        activity.drawMonth = data[1];
        activity.drawDay = data[2];
        CalendarDate selectedDate = new CalendarDate(activity.drawYear, activity.drawMonth, activity.drawDay);
        CalendarDate currentDate = PersianDateUtils2.currentDateObject();
        long selectedDays = selectedDate.toDays();
        long currentDays = currentDate.toDays();
        if (selectedDays < currentDays) {
            AppUtils.showErrorToast(activity.getActivityContext(),
                    "\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0642\u0627\u0628\u0644 \u0642\u0628\u0648\u0644 \u0646\u06cc\u0633\u062a");
            return;
        }
        activity.submitDrawDate();
    }
}
