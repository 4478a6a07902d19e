package app.util;

/**
 * Checks on names typed or taken from the contacts: a valid name has at least one letter and only
 * Persian letters, spaces and zero-width non-joiners.
 */
public abstract class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty() && !PersianTextHelper.hasNonPersianLetter(name);
    }

    public static boolean hasValidName(String name) {
        return isValidName(name);
    }

    public static boolean isValid(String name) {
        return isValidName(name);
    }
}
