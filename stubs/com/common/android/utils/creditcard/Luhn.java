// Stand-in for the com.common.android.utils library (not served by any registry): Luhn checks a
// card number's check digit (the mod-10 algorithm).
package com.common.android.utils.creditcard;

public final class Luhn {

    private Luhn() {
    }

    /**
     * True when the number, whitespace ignored, is all digits and its Luhn sum is a multiple
     * of ten.
     */
    public static boolean check(String number) {
        if (number == null)
            return false;
        String digits = number.replaceAll("\\s+", "");
        if (digits.isEmpty())
            return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9')
                return false;
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9)
                    digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
