/*
 * Formats and parses amounts and other numbers for display. It covers compact thousand, million
 * and billion forms, grouped digits, card-number groups and percents, and several outputs use
 * non-ASCII separator characters.
 */
package app.util;

import app.res.ResourceIds2;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public abstract class NumberFormatUtils {

	public static String formatShortAmount(Context context, long amount) {
		long abs = Math.abs(amount);
		String sign = amount < 0 ? "\u2212" : "";
		// Each threshold sits just under its unit so rounding never shows 1000 of the smaller
		// unit. 999,500 becomes 1 million and 999,950,000 becomes 1 billion.
		if (abs >= 999_950_000) {
			return context.getString(ResourceIds2.billionAmount, sign + formatCompactNumber(abs / 1_000_000_000.0));
		} else if (abs >= 999_500) {
			return context.getString(ResourceIds2.millionAmount, sign + formatCompactNumber(abs / 1_000_000.0));
		} else if (abs >= 1_000) {
			return context.getString(ResourceIds2.thousandAmount, sign + Math.round(abs / 1_000.0));
		}
		return sign + abs;
	}

	public static String formatWithCommas(long value) {
		if(String.valueOf(value).contains("-"))
			return "\u202d" + String.format("%,d", value) + "\u202c";
		else
			return String.format("%,d", value);
	}

	public static String formatCardNumber(String card) {
		return insertSeparator(card, '-');
	}

	public static String insertSeparator(String str, char separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			// Puts the separator before every fourth character, so 1234567890123456 becomes
			// 1234-5678-9012-3456.
			if (i > 0 && i % 4 == 0) {
				sb.append(separator);
			}
			sb.append(str.charAt(i));
		}
		return sb.toString();
	}

	public static String formatAmountArabic(long amount) {
		return formatWithCommas(amount).replace(',', '\u066c');
	}

	public static String formatDecimal(double value, int decimalPlaces) {
		String format = "%," + "." + decimalPlaces + "f";
		return String.format(format, value);
	}

	private static String formatCompactNumber(double value) {
		String s = String.format(Locale.US, "%.1f", value);
		// One decimal place, with a trailing .0 dropped: 2.0 gives 2 and 2.46 gives 2.5, before
		// the point is replaced.
		if (s.endsWith(".0")) s = s.substring(0, s.length() - 2);
		return s.replace('.', '\u066b');
	}

	public static String formatAmountWithCurrency(Context context, long amount) {
		return context.getString(ResourceIds2.amountWithCurrency, formatAmountArabic(amount));
	}

	public static Long parseAmount(String text) {
		if (text == null) {
			text = "";
		}
		text = PersianTextHelper.normalizeDigits(text);
		text = text.replaceAll("[^0-9]", "");
		if (text.isEmpty()) return null;
		// 18 digits always fit in a long, which holds 19. Longer input returns null instead of
		// overflowing parseLong.
		if (text.length() > 18) return null;
		return Long.parseLong(text);
	}

	public static String formatPercent(float value) {
		BigDecimal bd = new BigDecimal(String.valueOf(value));
		// Going through String.valueOf keeps the float's short decimal form. 0.125f gives 12.5 and
		// 0.5f gives 50 once trailing zeros are stripped.
		bd = bd.movePointRight(2).setScale(2, RoundingMode.HALF_UP);
		return bd.stripTrailingZeros().toPlainString().replace('.', '\u066b');
	}

}
