/*
 * Spells a long as Persian words. toWords cuts the value into three-digit chunks starting from the
 * lowest and spells each non-zero chunk with convertBelowThousand. It appends the scale word for
 * the chunk's position and inserts the result at the front, so the highest chunk comes first.
 * joinWords puts the same connector between the words inside a chunk and between chunks. Zero and
 * negative values are handled before the loop: zero gets a fixed word, and a negative value gets a
 * fixed prefix on the words of its positive value.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public abstract class PersianNumberWords {
    private static final String[] unitWords = {"", "\u06cc\u06a9", "\u062f\u0648", "\u0633\u0647", "\u0686\u0647\u0627\u0631",
            "\u067e\u0646\u062c", "\u0634\u0634", "\u0647\u0641\u062a", "\u0647\u0634\u062a", "\u0646\u0647"};
    private static final String[] teenWords = {"\u062f\u0647", "\u06cc\u0627\u0632\u062f\u0647",
            "\u062f\u0648\u0627\u0632\u062f\u0647", "\u0633\u06cc\u0632\u062f\u0647",
            "\u0686\u0647\u0627\u0631\u062f\u0647", "\u067e\u0627\u0646\u0632\u062f\u0647",
            "\u0634\u0627\u0646\u0632\u062f\u0647", "\u0647\u0641\u062f\u0647", "\u0647\u062c\u062f\u0647",
            "\u0646\u0648\u0632\u062f\u0647"};
    /**
     * Indexes 0 and 1 stay empty: a zero tens digit adds no word, and 10 to 19 come from
     * teenWords.
     */
    private static final String[] tensWords = {"", "", "\u0628\u06cc\u0633\u062a", "\u0633\u06cc", "\u0686\u0647\u0644",
            "\u067e\u0646\u062c\u0627\u0647", "\u0634\u0635\u062a", "\u0647\u0641\u062a\u0627\u062f",
            "\u0647\u0634\u062a\u0627\u062f", "\u0646\u0648\u062f"};
    private static final String[] hundredsWords = {"", "\u0635\u062f", "\u062f\u0648\u06cc\u0633\u062a", "\u0633\u06cc\u0635\u062f",
            "\u0686\u0647\u0627\u0631\u0635\u062f", "\u067e\u0627\u0646\u0635\u062f", "\u0634\u0634\u0635\u062f",
            "\u0647\u0641\u062a\u0635\u062f", "\u0647\u0634\u062a\u0635\u062f", "\u0646\u0647\u0635\u062f"};
    /**
     * Indexed by chunk position, with index 0 adding nothing; the seven entries cover the up to
     * seven three-digit chunks of a positive long.
     */
    private static final String[] scaleWords = {"", "\u0647\u0632\u0627\u0631", "\u0645\u06cc\u0644\u06cc\u0648\u0646",
            "\u0645\u06cc\u0644\u06cc\u0627\u0631\u062f", "\u062a\u0631\u06cc\u0644\u06cc\u0648\u0646",
            "\u062a\u0631\u06cc\u0644\u06cc\u0627\u0631\u062f",
            "\u06a9\u0648\u0627\u062f\u0631\u06cc\u0644\u06cc\u0648\u0646"};

    private static String convertBelowThousand(int value) {
        List<String> parts = new ArrayList<>();
        int hundreds = value / 100;
        int rest = value % 100;

        if (hundreds > 0) {
            parts.add(hundredsWords[hundreds]);
        }
        // Values 10 to 19 are a single word; otherwise tens and units are added separately,
        // skipping zeros. Example: 315 gives hundredsWords[3] and teenWords[5], and 240 gives
        // hundredsWords[2] and tensWords[4].
        if (rest >= 10 && rest < 20) {
            parts.add(teenWords[rest - 10]);
        } else {
            int tens = rest / 10;
            if (tens > 0) {
                parts.add(tensWords[tens]);
            }
            int units = rest % 10;
            if (units > 0) {
                parts.add(unitWords[units]);
            }
        }

        return joinWords(parts);
    }

    private static String joinWords(List<String> parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (result.length() > 0) {
                result.append(" \u0648 ");
            }
            result.append(part);
        }
        return result.toString();
    }

    public static String toWords(long value) {
        if (value == 0) {
            return "\u0635\u0641\u0631";
        }
        if (value < 0) {
            return "\u0645\u0646\u0641\u06cc " + toWords(-value);
        }

        List<String> parts = new ArrayList<>();
        long rest = value;
        int scale = 0;

        while (rest > 0) {
            int chunk = (int) (rest % 1000);
            if (chunk != 0) {
                String chunkWords;
                // A single thousand is written as the scale word alone
                if (chunk == 1 && scale == 1) {
                    chunkWords = "";
                } else {
                    chunkWords = convertBelowThousand(chunk);
                }
                if (scale != 0) {
                    if (chunkWords.isEmpty()) {
                        chunkWords = scaleWords[scale];
                    } else {
                        chunkWords = chunkWords + " " + scaleWords[scale];
                    }
                }
                parts.add(0, chunkWords);
            }
            // Runs for zero chunks too, so scale keeps counting positions.
            rest /= 1000;
            scale++;
        }

        return joinWords(parts);
    }
}
