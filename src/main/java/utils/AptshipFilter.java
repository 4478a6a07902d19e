package utils;

import app.util.PersianTextHelper;

import java.util.ArrayList;

import zj.Aptship;

/**
 * Local search among the units of a building fund.
 */
public class AptshipFilter {

    public static class Filter<T extends Aptship> {

        /**
         * The units whose name, unit name or phone number contains the query, in list order.
         * Digits are compared in their ASCII form.
         */
        public ArrayList<T> filter(ArrayList<T> aptships, String query) {
            String q = PersianTextHelper.normalizeDigits(query).trim().toLowerCase();
            ArrayList<T> result = new ArrayList<>();
            for (T aptship : aptships) {
                if (contains(aptship.getName(), q) || contains(aptship.getUnitName(), q)
                        || contains(aptship.getPhoneNumber(), q))
                    result.add(aptship);
            }
            return result;
        }

        private boolean contains(String value, String query) {
            return value != null && PersianTextHelper.normalizeDigits(value).toLowerCase().contains(query);
        }
    }
}
