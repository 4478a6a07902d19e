package app.util;

import app.network2.PreferenceStore;
import ir.brireto.cashbox.models.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BoxOrder {

    // Sorts the given list in place: items without a saved position come first in
    // their original order, followed by the saved-order items in their stored order.
    public static void sortByStoredOrder(List boxes) {
        // Returns with the list untouched when no order is stored or the list is null or empty.
        List order = loadBoxOrder();
        if (order.isEmpty() || boxes == null || boxes.isEmpty()) return;

        Map<String, Integer> rank = new HashMap<>();
        // A key stored twice keeps its last position.
        for (int i = 0; i < order.size(); i++)
            rank.put((String) order.get(i), i);

        // Split into known (have saved position) and unknown, preserving both group orders.
        List known = new ArrayList();
        List unknown = new ArrayList();
        for (Box box : (List<Box>) boxes) {
            if (rank.containsKey(boxKey(box)))
                known.add(box);
            else
                unknown.add(box);
        }

        // Insertion sort by rank — stable.
        for (int i = 1; i < known.size(); i++) {
            Box item = (Box) known.get(i);
            int r = rank.get(boxKey(item));
            int j = i - 1;
            // The strict comparison keeps equal ranks, which means the same key, in their original
            // order.
            while (j >= 0 && rank.get(boxKey((Box) known.get(j))) > r) {
                known.set(j + 1, known.get(j));
                j--;
            }
            known.set(j + 1, item);
        }

        // boxes must be mutable because it is cleared and refilled. With stored order B,A, the
        // list [A, C, B] becomes [C, B, A].
        boxes.clear();
        boxes.addAll(unknown);
        boxes.addAll(known);
    }

    public static String boxKey(Box box) {
        // Keys look like "<SimpleClassName>:<id>". Renaming a box class changes its keys, so its
        // saved positions stop matching and those boxes move to the front group.
        return box.getClass().getSimpleName() + ":" + box.getId();
    }

    // Space-separated tokens, all must appear as substrings in name
    public static boolean matchesSearch(String name, String search) {
        String q = normalizeText(search);
        if (q.isEmpty()) return true;
        String n = normalizeText(name);
        // Tokens may come in any order, so "b a" matches "a b c". A blank search matches
        // everything, even a null name.
        for (String token : q.split(" ")) {
            if (!token.isEmpty() && !n.contains(token))
                return false;
        }
        return true;
    }

    // Folds Persian/Arabic-script variants into one canonical form so a search
    // matches digits and letters typed in either keyboard layout; diacritics
    // and tatweel are dropped and whitespace is collapsed.
    public static String normalizeText(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Persian '۵' and Arabic-Indic '٥' both become '5'.
            if (c >= '۰' && c <= '۹')
                c = (char) (c - '۰' + '0');
            else if (c >= '٠' && c <= '٩')
                c = (char) (c - '٠' + '0');
            else if (c == 'ي' || c == '\u0649') c = 'ی';
            else if (c == 'ك') c = 'ک';
            else if (c == 'أ' || c == 'إ' || c == 'آ') c = 'ا';
            else if (c == 'ة' || c == 'ۀ') c = 'ه';
            else if ((c >= 'ً' && c <= 'ْ') || c == 'ـ') {
                // Drop the Arabic short-vowel marks and the tatweel filler.
                continue;
            } else if (c == '\u200C' || c == '\u200E' || c == '\u200F') {
                // Zero-width non-joiner / LRM / RLM become plain spaces,
                // which the collapse step below cleans up.
                c = ' ';
            }
            out.append(Character.toLowerCase(c));
        }
        // Whitespace runs, including the marks mapped to spaces above, become one space and the
        // ends are trimmed.
        return out.toString().replaceAll("\\s+", " ").trim();
    }

    public static List loadBoxOrder() {
        List result = new ArrayList();
        String raw = PreferenceStore.getInstance().getString("BMORD", null);
        if (raw == null || raw.trim().isEmpty()) return result;
        // The separator is a comma, so keys must not contain one. Blank segments and surrounding
        // spaces are skipped.
        for (String segment : raw.split(",")) {
            segment = segment.trim();
            if (!segment.isEmpty())
                result.add(segment);
        }
        return result;
    }

    public static void saveBoxOrder(List boxes) {
        StringBuilder sb = new StringBuilder();
        for (Box box : (List<Box>) boxes) {
            if (sb.length() > 0) sb.append(",");
            sb.append(boxKey(box));
        }
        // An empty list stores "", which loads back as an empty order.
        PreferenceStore.getInstance().putString("BMORD", sb.toString());
    }
}
