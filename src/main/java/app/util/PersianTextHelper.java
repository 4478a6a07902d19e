package app.util;

import app.res.ResourceIds2;
import app.res.StringIds;
import app.data.constants.CategoryIdTables;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for Persian text operations.
 * Provides methods for digit conversion, text styling, and number formatting.
 */
public abstract class PersianTextHelper {

    /**
     * Persian ordinal words from first to seventh.
     */
    public static final String[] WEEKDAY_NAMES = {
            "اول", "دوم", "سوم", "چهارم", "پنجم", "ششم", "هفتم"
    };


    /**
     * Creates a styled SpannableString with the app typeface and specified color.
     *
     * @param text  the text to style
     * @param color the foreground color
     * @return SpannableString with applied styling
     */
    public static SpannableString createStyledSpan(CharSequence text, int color) {
        // The typeface span draws with the shared bold typeface whatever the family string is, so
        // the family is passed empty. Both spans cover the whole text, so an empty text gets
        // zero-length spans.
        SpannableString spannable = new SpannableString(text);
        Typeface typeface = TextStyler.getInstance().getBoldTypeface();

        spannable.setSpan(
                new TypefaceStyleSpan("", typeface),
                0,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannable.setSpan(
                new ForegroundColorSpan(color),
                0,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Creates a bold span with the specified text.
     *
     * @param text the text to bold
     * @return SpannableString with bold styling
     */
    public static SpannableString createBoldSpan(CharSequence text) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(boldSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Normalizes Arabic characters to Persian equivalents.
     * Handles ي -> ی and ك -> ک conversions.
     *
     * @param text the text to normalize
     * @return normalized text
     */
    public static String normalizeArabicChars(final String text) {
        if (text == null) {
            return "";
        }

        // Only these two letters change, and digits and every other character pass through. Null
        // becomes "" so callers can chain calls without a check.
        return text.replace("\u064A", "\u06CC")  // ي -> ی
                .replace("\u0643", "\u06A9");        // ك -> ک
    }

    /**
     * Creates a colored span with the specified text.
     *
     * @param text  the text to color
     * @param color the foreground color
     * @return SpannableString with colored text
     */
    public static SpannableString createColorSpan(CharSequence text, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Formats a date from year, month, and day components.
     *
     * @param context context for string resources
     * @param year    the year
     * @param month   month of the year, from 1 (MONTH_IDS[0] is no month)
     * @param day     day of month
     * @return formatted date string
     */
    public static String formatDate(final Context context, final int year, final int month, final int day) {
        // month counts from 1 and indexes MONTH_IDS directly, so a value outside the table throws
        // ArrayIndexOutOfBoundsException. The format resource receives day, month name and year,
        // in that order.
        return String.format(context.getString(ir.brireto.cashbox.R.string.gen_date_display), day,
                context.getString(CategoryIdTables.MONTH_IDS[month]), year);
    }

    /**
     * Formats a date from year, month, and day components as three numbers.
     *
     * @param context context for string resources
     * @param year    the year
     * @param month   the month
     * @param day     day of month
     * @return formatted date string
     */
    public static String formatDateTriple(final Context context, final int year, final int month, final int day) {
        // The format resource receives year, month and day in that order. month is passed through
        // as a number, with no zero-based lookup.
        return String.format(context.getString(ResourceIds2.dateTripleFormat), year, month, day);
    }

    /**
     * Strips a leading default prefix from the value; returns the prefix when nothing is left.
     *
     * @param context context for string resources
     * @param value   raw value
     * @return normalized value
     */
    public static String trimPrefix(final Context context, final String value) {
        // The prefix only counts when a space follows it, so "prefix value" becomes "value" while
        // "prefixvalue" is kept whole. A null or blank value, or one that is only the prefix,
        // returns the prefix itself.
        String prefix = context.getString(ResourceIds2.defaultPrefix);
        String normalized = value == null ? "" : value.trim();
        if (normalized.startsWith(prefix + " ")) {
            normalized = normalized.substring(prefix.length()).trim();
        }
        return normalized.isEmpty() ? prefix : normalized;
    }

    /**
     * Ensures the value starts with the configured default prefix.
     *
     * @param context context for string resources
     * @param value   raw value
     * @return value with default prefix
     */
    public static String withPrefix(final Context context, final String value) {
        String normalized = value == null ? "" : value.trim();
        String prefix = context.getString(ResourceIds2.defaultPrefix);
        if (normalized.isEmpty()) {
            return prefix;
        }
        // Unlike trimPrefix, any value that starts with the prefix text is returned unchanged,
        // even without a following space.
        if (normalized.startsWith(prefix)) {
            return normalized;
        }
        // Every other value is wrapped by the prefixFormat resource, which receives the trimmed
        // value.
        return context.getString(ResourceIds2.prefixFormat, normalized);
    }

    /**
     * Returns the expected length of a phone number based on its prefix.
     *
     * @param phoneNumber the phone number to check
     * @return the expected length of the phone number
     */
    public static int phonePrefixLength(final String phoneNumber) {
        // The "0098" test must come before the plain "0" test, since "0098..." also starts with
        // "0". phoneNumber must not be null. An unrecognised prefix gets the local length 11.
        if (phoneNumber.startsWith("0098")) {
            return 14;
        } else if (phoneNumber.startsWith("0")) {
            return 11;
        } else if (phoneNumber.length() >= 3 && phoneNumber.startsWith("+98")) {
            return 13;
        }
        return 11;
    }

    /**
     * Extracts only numeric digits from a string and converts to long.
     *
     * @param value the string containing digits
     * @return numeric value as long, or 0 if null/empty
     */
    public static long toDigitsLong(final String value) {
        // Persian and Arabic-Indic digits count once normalizeDigits has run. Every other
        // character, including a minus sign, is dropped, so "-۱۲ ۳" gives 123. A non-empty value
        // with no digits, or digits above Long.MAX_VALUE, makes Long.parseLong throw
        // NumberFormatException.
        if (value == null || value.length() == 0) {
            return 0;
        }

        final String input = normalizeDigits(value);
        final StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) >= '0' && input.charAt(i) <= '9') {
                digits.append(input.charAt(i));
            }
        }
        return Long.parseLong(digits.toString());
    }

    /**
     * Converts a phone number to international format (+98).
     *
     * @param phoneNumber the phone number to convert
     * @return phone number in international format
     */
    public static String toInternationalPhone(final String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return "";
        }

        final String input = normalizeDigits(phoneNumber);
        String output;

        // A leading '+' counts as already international. Such a number is returned after digit
        // normalisation only, without the separator removal below.
        if (input.charAt(0) == '+') {
            // International format already
            return input;
        } else {
            // All leading zeros go, and then a leading "98" is read as the country code.
            // "09121234567" and "00989121234567" both become "+989121234567".
            if (input.charAt(0) == '0') {
                String temp = input;
                while (!temp.isEmpty() && temp.charAt(0) == '0') {
                    temp = temp.substring(1);
                }
                output = temp;
            } else {
                output = input;
            }

            if (output.startsWith("98")) {
                output = output.substring(2);
            }
            output = "+98" + output;
        }

        // Dashes, spaces and '#' are removed from the built number.
        return output.replace("-", "")
                .replace(" ", "")
                .replace("#", "")
                .replace("[+]", "")
                .replace("[*]", "");
    }

    /**
     * Converts a phone number to local format (0 prefix).
     *
     * @param phoneNumber the phone number to convert
     * @return phone number in local format
     */
    public static String toLocalPhone(final String phoneNumber) {
        // Unlike toInternationalPhone, separators such as spaces and dashes are kept.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return "";
        }

        final String input = normalizeDigits(phoneNumber);
        String output;

        if (input.charAt(0) == '+') {
            output = input.substring(1);
        } else {
            output = input;
        }

        // "+989121234567" loses its '+', then any leading zeros, then "98", and finally gains one
        // '0', giving "09121234567".
        if (output.startsWith("0")) {
            String temp = output;
            while (temp.startsWith("0")) {
                temp = temp.substring(1);
            }
            output = temp;
        }

        if (output.startsWith("98")) {
            output = output.substring(2);
        }

        return "0" + output;
    }

    /**
     * Removes the country code prefix from a phone number.
     *
     * @param phoneNumber the phone number to process
     * @return phone number without country code
     */
    public static String stripPhonePrefix(final String phoneNumber) {
        // Only a single leading '0', "+98" or '+' is removed. "09121234567" and "+989121234567"
        // both give "9121234567", while "0098..." gives "098...".
        String input = phoneNumber == null ? "" : phoneNumber.trim();
        if (input.length() == 0) {
            return "";
        }

        input = normalizeDigits(input);
        if (input.charAt(0) == '0') {
            return input.substring(1);
        }
        if (input.startsWith("+98")) {
            return input.substring(3);
        }
        if (input.charAt(0) == '+') {
            return input.substring(1);
        }
        return input;
    }

    /**
     * Extracts content between two patterns using regex.
     *
     * @param content the content to search in
     * @param o       opening pattern
     * @param c       closing pattern
     * @return extracted content between the patterns
     */
    public static String extractBetween(final String content, final String o, final String c) {
        // o and c are regular expressions, so the caller must quote literal text that holds
        // metacharacters. The lazy group stops at the first closing match, and '.' does not cross
        // line breaks. All matches are joined with no separator, and no match gives "".
        final StringBuilder stringBuilder = new StringBuilder();
        final Pattern pattern = Pattern.compile(o + "(.*?)" + c);
        final Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            stringBuilder.append(matcher.group(1));
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Converts Persian and Arabic-Indic digits in the string to ASCII digits.
     *
     * @param secretNumber the string to convert
     * @return string with ASCII digits, or empty string if null
     */
    public static String toAsciiDigitsOrEmpty(final String secretNumber) {
        return secretNumber == null ? "" : normalizeDigits(secretNumber);
    }

    /**
     * Returns the localized name for the given day of month.
     * Falls back to the plain number string when the day is out of range.
     *
     * @param context context for string resources
     * @param day     day of month (1-30)
     * @return localized day name or plain number if out of range
     */
    public static String dayName(final Context context, final int day) {
        // HISTORY_IDS is indexed by the day itself, so entry 0 is never read and the table needs
        // at least 31 entries. Days outside 1..30, including 0 and negative days, come back as
        // plain ASCII numbers.
        return (day > 0 && day <= 30)
                ? context.getString(CategoryIdTables.HISTORY_IDS[day])
                : String.valueOf(day);
    }

    /**
     * Checks if the given string contains any character other than Persian letters,
     * Persian or ASCII digits, space and zero-width non-joiner.
     *
     * @param value the string to check
     * @return true if a disallowed character is found, false otherwise
     */
    public static boolean hasNonPersianChar(final String value) {
        if (value == null) {
            return false;
        }

        // Null and empty strings report false. Arabic yeh and kaf and Arabic-Indic digits are not
        // in the allowed set, so normalizeArabicChars and normalizeDigits must run first if those
        // should pass. The loop stops at the first disallowed character.
        boolean wrongChar = false;
        StringBuilder ordinaryLetters = new StringBuilder();
        ordinaryLetters.append("\u06F0\u06F1\u06F2\u06F3\u06F4\u06F5\u06F6\u06F7\u06F8\u06F9");
        ordinaryLetters.append("1234567890 \u200C");
        ordinaryLetters.append("\u0627\u0622\u0628\u067E\u062A\u062B\u062C\u0686\u062D\u062E\u062F\u0630\u0631\u0632"
                + "\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063A\u0641\u0642\u06A9\u06AF\u0644\u0645"
                + "\u0646\u0648\u0647\u06CC\u0626");
        for (int i = 0; i < value.length() && !wrongChar; i++)
            wrongChar = !ordinaryLetters.toString().contains(String.valueOf(value.charAt(i)));

        return wrongChar;
    }


    /**
     * Checks whether the string contains a character other than Persian letters,
     * space and zero-width non-joiner.
     * Unlike {@link #hasNonPersianChar}, digits are not allowed.
     *
     * @param value the string to check
     * @return true if a disallowed character is found, false otherwise
     */
    public static boolean hasNonPersianLetter(final String value) {
        if (value == null) {
            return false;
        }

        // This uses the same letter set as hasNonPersianChar with all digits removed. Null and
        // empty strings return false.
        boolean wrongChar = false;
        StringBuilder allowed = new StringBuilder();
        allowed.append(" \u200C");
        allowed.append("\u0627\u0622\u0628\u067E\u062A\u062B\u062C\u0686\u062D\u062E\u062F\u0630\u0631\u0632"
                + "\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063A\u0641\u0642\u06A9\u06AF\u0644\u0645"
                + "\u0646\u0648\u0647\u06CC\u0626");
        for (int i = 0; i < value.length() && !wrongChar; i++)
            wrongChar = !allowed.toString().contains(String.valueOf(value.charAt(i)));

        return wrongChar;
    }

    /**
     * Converts Persian and Arabic-Indic digits to ASCII digits.
     *
     * @param value the string to normalize
     * @return normalized string
     */
    public static String normalizeDigits(final String value) {
        if (value == null) {
            return "";
        }

        String input = value
                .replace("\u06F0", "0")
                .replace("\u06F1", "1")
                .replace("\u06F2", "2")
                .replace("\u06F3", "3")
                .replace("\u06F4", "4")
                .replace("\u06F5", "5")
                .replace("\u06F6", "6")
                .replace("\u06F7", "7")
                .replace("\u06F8", "8")
                .replace("\u06F9", "9");

        StringBuilder builder = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch >= '\u0660' && ch <= '\u0669') {
                ch = (char) ((ch - '\u0660') + '0');
            }
            builder.append(ch);
        }
        return builder.toString();
    }

    /**
     * Replaces Arabic yeh/kaf with the Persian ones and ASCII digits with Persian digits.
     *
     * @param value raw text
     * @return Persian text
     */
    public static String normalizePersianText(final String value) {
        if (value == null) {
            return "";
        }
        // Only ASCII digits become Persian, and Arabic-Indic digits are left as they are.
        return toPersianDigits(normalizeArabicChars(value));
    }

    /**
     * Converts ASCII digits to Persian digits.
     *
     * @param value the string to convert
     * @return string with Persian digits
     */
    public static String toPersianDigits(final String value) {
        if (value == null) {
            return "";
        }

        // The chained replacements cannot interfere with each other, because no Persian digit
        // contains an ASCII digit.
        return value
                .replace("0", "\u06F0")
                .replace("1", "\u06F1")
                .replace("2", "\u06F2")
                .replace("3", "\u06F3")
                .replace("4", "\u06F4")
                .replace("5", "\u06F5")
                .replace("6", "\u06F6")
                .replace("7", "\u06F7")
                .replace("8", "\u06F8")
                .replace("9", "\u06F9");
    }

    /**
     * Returns value or default text when it's blank.
     *
     * @param context context for string resources
     * @param value   raw value
     * @return normalized text
     */
    public static String orDefaultText(final Context context, final String value) {
        // Whitespace-only input counts as blank, and non-blank input comes back trimmed.
        String normalized = value == null ? "" : value.trim();
        return normalized.isEmpty() ? context.getString(ResourceIds2.defaultText) : normalized;
    }

    /**
     * Returns value or default placeholder when it's blank.
     *
     * @param context context for string resources
     * @param value   raw value
     * @return normalized placeholder text
     */
    public static String orDefaultPlaceholder(final Context context, final String value) {
        String normalized = value == null ? "" : value.trim();
        return normalized.isEmpty() ? context.getString(ResourceIds2.defaultPlaceholder) : normalized;
    }

    /**
     * Appends a smaller, colored secondary line under a title.
     *
     * @param context  context for color resources
     * @param title    primary title
     * @param subtitle secondary line appended under the title
     * @return title followed by a line break and the styled subtitle
     */
    public static CharSequence titleWithSubtitle(final Context context,
                                                 final CharSequence title,
                                                 final CharSequence subtitle) {
        final android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(title);
        // start is taken before the line break is appended, so the smaller size and the subtitle
        // color also cover the "\n".
        final int start = builder.length();
        builder.append("\n").append(subtitle);
        builder.setSpan(
                new android.text.style.RelativeSizeSpan(0.86f),
                start,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new android.text.style.ForegroundColorSpan(
                        ContextCompat.getColor(context, StringIds
                                .stringLoS)),
                start,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }

}
