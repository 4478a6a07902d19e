/*
 * Filters model lists by case-insensitive substring match on names. Both sides are lowercased and
 * then Persian-normalized the same way.
 */
package app.util;

import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

public abstract class SearchFilter {

    private static String normalize(String text) {
        text = text.toLowerCase();

        // حالا نرمال‌سازی فارسی رو روی متن انجام بده
        return PersianTextHelper.normalizePersianText(text);
    }

    public static class NameFilter {
        /**
         * Returns a new list in the input order. Every item must be a _BaseModel.
         */
        public ArrayList filterByName(ArrayList items, String query) {
            query = normalize(query);
            ArrayList result = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                String itemName = normalize(((_BaseModel) items.get(i)).getName());
                if (itemName.contains(query))
                    result.add(items.get(i));
            }

            return result;
        }
    }
}
