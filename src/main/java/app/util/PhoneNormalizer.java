/*
 * Trims a phone number and replaces a leading "+98" with "0"; null gives an empty string, and any
 * other input is returned trimmed.
 */
package app.util;

public abstract class PhoneNormalizer {
    public static String normalizePhone(String rawPhone) {
        if (rawPhone == null) {
            return "";
        }
        String phone = rawPhone.trim();
        if (phone.startsWith("+98")) {
            return "0" + phone.substring(3);
        }
        return phone;
    }
}
