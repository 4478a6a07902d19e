package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Validators {
    public static boolean isValidEmail(String email){
        String expression = "^[a-z-0-9\\.\\_]+@([a-z-0-9]+(\\.[a-z])*)+\\.[a-z]{2,4}$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();
    }

    public static boolean isValidIban(String iban) {
        // Check if sheba has 24 digits
        if (iban == null || !iban.matches("\\d{24}")) {
            return false; // Invalid if it doesn't have exactly 24 digits
        }

        // Rearrange the sheba (Move first 2 digits to the end, and append "1827" before them)
        String rearrangedSheba = iban.substring(2) + "1827" + iban.substring(0, 2);

        // Perform mod 97 check using digit-by-digit processing
        int mod = 0;
        for (int i = 0; i < rearrangedSheba.length(); i++) {
            int digit = rearrangedSheba.charAt(i) - '0'; // Convert char to integer
            // Reducing at every digit keeps mod below 97, so the int never overflows on 24 digits.
            mod = (mod * 10 + digit) % 97; // Repeatedly reduce mod 97
        }

        // Check if remainder is 1 (valid Sheba condition)
        return mod == 1;
    }

    /**
     * Requires exactly 16 characters. Null or non-digit input throws instead of returning false.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        if (cardNumber.length() != 16) {
            return false;
        }

        if (Long.parseLong(cardNumber.substring(0, 10)) == 0 || Long.parseLong(cardNumber.substring(11, 16)) == 0) {
            return false;
        }

        Long.parseLong(cardNumber.substring(15, 16));
        long s = 0;
        long k;
        long d;

        // Luhn check: digits at even indices are doubled, and 9 is subtracted from results above
        // 9, so 7 gives 14 and then 5.
        for (int i=0; i<16; i++) {
            k = (i%2 == 0) ? 2 : 1;
            d = Long.parseLong(cardNumber.substring(i, i+1)) * k;

            if (d > 9){
                d -= 9;
            }

            s += d;
        }

        return s%10 == 0;
    }

    public static boolean isValidIranianMobile(String mobileNumber) {
        // Accepts ten digits starting with 9, with an optional leading 0: both "09121234567" and
        // "9121234567" match.
        return Pattern.compile("^0?9[0-9]{2}[0-9]{7}$")
                .matcher(mobileNumber)
                .matches();
    }

    public static boolean hasMinimumLength(String str){
        return str.length() >= 6;
    }
}
