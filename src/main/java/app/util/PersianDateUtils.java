/*
 * Parses year-month-day strings into SimpleDate values; a time may follow after a space or T. It
 * formats them with month and weekday names, relative-day labels and clock strings. Day
 * differences subtract CalendarDate day numbers.
 */
package app.util;

import app.res.ResourceIds2;

import android.content.Context;

import calendar.CalendarDate;
import calendar.DateKey;

import java.util.Locale;

public abstract class PersianDateUtils {

	/**
	 * Immutable year-month-day triple compared by value, usable as a map key.
	 */
	public static final class SimpleDate {
		public final int year;
		public final int month;
		public final int day;

		public SimpleDate(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public static SimpleDate fromDateValue(CalendarDate dateValue) {
			return new SimpleDate(dateValue.getYear(), dateValue.getMonth(), dateValue.getDay());
		}

		/**
		 * Returns the CalendarDate day number for these fields, not a millisecond time. Callers
		 * subtract it from today's day number.
		 */
		long toMillis() {
			return new CalendarDate(year, month, day).toDayNumber();
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof SimpleDate))
				return false;
			SimpleDate other = (SimpleDate) o;
			return this.year == other.year && this.month == other.month && this.day == other.day;
		}

		@Override
		public int hashCode() {
			// month is below 13 and day below 32, so in-range dates get distinct hashes;
			// 1400-01-01 gives (18200 + 1) × 32 + 1 = 582433.
			return (year * 13 + month) * 32 + day;
		}
	}

	public static SimpleDate parseIsoDate(String isoDate) {
		if (isoDate == null)
			return null;
		String datePart = isoDate.trim().split("[ T]")[0];
		String[] parts = datePart.split("-");
		if (parts.length != 3)
			return null;
		try {
			int year = Integer.parseInt(parts[0]);
			int month = Integer.parseInt(parts[1]);
			int day = Integer.parseInt(parts[2]);
			if (month < 1 || month > 12 || day < 1 || day > 31)
				return null;
			// The fields go through DateKey's day number into a CalendarDate. The result therefore
			// holds CalendarDate's year, month and day, not the input numbers.
			return SimpleDate.fromDateValue(new CalendarDate(new DateKey(year, month, day).toDayNumber()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static SimpleDate parseSlashDate(String date) {
		if (date == null)
			return null;
		// Digits are turned into ASCII first, and either - or / may separate the fields. The
		// numbers are kept as given.
		String datePart = toLatinDigits(date.trim()).split("[ T]")[0];
		String[] parts = datePart.split("[-/]");
		if (parts.length != 3)
			return null;
		try {
			int year = Integer.parseInt(parts[0]);
			int month = Integer.parseInt(parts[1]);
			int day = Integer.parseInt(parts[2]);
			if (month < 1 || month > 12 || day < 1 || day > 31)
				return null;
			return new SimpleDate(year, month, day);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String formatFullDate(SimpleDate date) {
		return date.day + " " + PersianDateUtils2.monthName(date.month) + " " + date.year;
	}

	public static String formatDayMonth(SimpleDate date) {
		return date.day + " " + PersianDateUtils2.monthName(date.month);
	}

	public static String formatDisplayDate(Context context, String date) {
		SimpleDate parsedDate = parseSlashDate(date);
		if (parsedDate == null) {
			// Unparseable input is shown as it is, and null becomes an empty string.
			return date != null ? date : "";
		}
		String time = formatHourMinute(date);
		if (time.isEmpty()) {
			return formatFullDate(parsedDate);
		}
		return context.getString(ResourceIds2.dateAtTime, formatFullDate(parsedDate), time);
	}

	public static String formatRelativeDays(Context context, SimpleDate date) {
		// 0 gives today's label and 1 gives yesterday's. Any other difference, including negative
		// ones, gives the weekday name.
		long days = PersianDateUtils2.currentDateObject().toDayNumber() - date.toMillis();
		if (days == 0)
			return context.getString(ResourceIds2.today);
		if (days == 1)
			return context.getString(ResourceIds2.yesterday);
		return PersianDateUtils2.weekdayName(PersianDateUtils2.weekdayIndex(new CalendarDate(date.year, date.month, date.day)));
	}

	// Converts Persian and Arabic-Indic digits to ASCII digits
	private static String toLatinDigits(String text) {
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '\u06f0' && c <= '\u06f9') {
				builder.append((char) (c - '\u06f0' + '0'));
			} else if (c >= '\u0660' && c <= '\u0669') {
				builder.append((char) (c - '\u0660' + '0'));
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	private static String[] splitTimeParts(String strEn) {
		if (strEn == null) return null;
		String[] parts = toLatinDigits(strEn.trim()).split("[ T]");
		if (parts.length < 2) return null;
		// Fractions and zone suffixes after a dot, comma, + or Z are cut off:
		// 2024-03-05T09:07:30.123Z gives 09, 07, 30.
		String timePart = parts[1].split("[.,+Z]")[0];
		String[] timeParts = timePart.split(":");
		if (timeParts.length < 2) return null;
		String seconds = timeParts.length > 2 ? timeParts[2] : "00";
		// Exactly 00:00 or 00:00:00 returns null, the same as no time.
		if ("00".equals(timeParts[0]) && "00".equals(timeParts[1]) && "00".equals(seconds)) return null;
		return new String[]{timeParts[0], timeParts[1], seconds};
	}

	public static String formatHourMinute(String strEn) {
		String[] times = splitTimeParts(strEn);
		if (times == null) return "";
		return times[0] + ":" + times[1];
	}

	public static String formatTime(String strEn) {
		String[] times = splitTimeParts(strEn);
		if (times == null) return "";
		return times[0] + ":" + times[1] + ":" + times[2];
	}

	public static Integer daysUntil(String date) {
		SimpleDate parsedDate = parseSlashDate(date);
		if (parsedDate == null)
			return null;
		// The result is today minus the parsed date, clamped at 0. A past date gives positive
		// days; today or later gives 0.
		return (int) Math.max(0, PersianDateUtils2.currentDateObject().toDayNumber() - parsedDate.toMillis());
	}

	public static String formatGregorianDate(String date) {
		SimpleDate d = parseSlashDate(date);
		if (d == null)
			return null;
		// The fields go through CalendarDate's day number into a DateKey, printed as zero-padded
		// yyyy-MM-dd with US digits.
		DateKey dk = new DateKey(d.toMillis());
		return String.format(Locale.US, "%04d-%02d-%02d", dk.getYear(), dk.getMonth(), dk.getDay());
	}

}
