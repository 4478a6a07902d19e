/*
 * Decides whether a bank account matches a user's search text. The search is normalized first. If
 * what remains is only digits after dropping spaces, hyphens and a leading "ir", it must occur in
 * the account's card or IBAN digits. Otherwise every space-separated word must occur in the
 * account's normalized names.
 */
package app.util;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Locale;

public abstract class AccountSearchUtils {
    private static String digitsOnly(String text) {
        return PersianTextHelper.normalizeDigits(text).replaceAll("\\D", "");
    }

    /**
     * Expects text already lower-cased by normalizeSearchText, which is why only a lowercase "ir"
     * prefix is stripped. It returns null when no digits remain, so "ir" alone falls back to name
     * search. Example: "IR12 34" becomes "ir12 34" and then "1234".
     */
    static String normalizeNumber(String input) {
        String value = input.replace(" ", "").replace("-", "");
        if (value.startsWith("ir")) {
            value = value.substring(2);
        }
        if (value.matches("\\d+")) {
            return value;
        }
        return null;
    }

    public static boolean matchesSearch(BankAccount account, String rawSearch) {
        String search = normalizeSearchText(rawSearch);
        if (search.isEmpty()) return true;
        String numericSearch = normalizeNumber(search);
        if (numericSearch != null) {
            return digitsOnly(account.getCardNumber()).contains(numericSearch)
                    || digitsOnly(account.ibanOrSheba()).contains(numericSearch);
        }
        String names = normalizeSearchText(account.namesForSearch());
        String[] words = search.split(" ");
        for (String word : words) {
            if (!names.contains(word)) return false;
        }
        return true;
    }

    public static String normalizeSearchText(String input) {
        if (input == null) return "";
        // Arabic yeh and kaf are mapped to their Persian forms
        return PersianTextHelper.normalizeDigits(input)
                .replace('\u064a', '\u06cc')
                .replace('\u0643', '\u06a9')
                .toLowerCase(Locale.ROOT)
                .replaceAll("\\s+", " ")
                .trim();
    }
}
