/*
 * Builds the words from groups of three digits, lowest group first: Words names each non-zero
 * group with BelowThousand and its scale word, then puts it in front of the text built so far,
 * joined with و.
 */
package com.allefen.MicroMoney.Setting;

/**
 * A whole number in Persian words, e.g. 21 gives "بیست و یک".
 */
public class NumberToText {

    private static final String[] ONES = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه",
            "ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};
    private static final String[] GROUPS = {"", " هزار", " میلیون", " میلیارد"};

    public static String Convert(int number) {
        if (number == 0)
            return "صفر";
        // Negates as a long, so Integer.MIN_VALUE, whose negation overflows int, still gets its
        // words.
        if (number < 0)
            return "منفی " + Words(-(long) number);
        return Words(number);
    }

    private static String Words(long number) {
        String text = "";
        for (int group = 0; number > 0; group++, number /= 1000) {
            int part = (int) (number % 1000);
            // Empty groups are skipped, so 1000005 gives only the million and the five, with a
            // single و between them.
            if (part == 0)
                continue;
            // One thousand reads "هزار", not "یک هزار".
            String words = (group == 1 && part == 1) ? "هزار" : BelowThousand(part) + GROUPS[group];
            text = text.isEmpty() ? words : words + " و " + text;
        }
        return text;
    }

    private static String BelowThousand(int number) {
        String text = HUNDREDS[number / 100];
        number %= 100;
        if (number == 0)
            return text;
        // E.g. 305 gives سیصد, then سیصد و پنج; 40 takes TENS alone, with no trailing و.
        String rest = number < 20 ? ONES[number]
                : number % 10 == 0 ? TENS[number / 10]
                : TENS[number / 10] + " و " + ONES[number % 10];
        return text.isEmpty() ? rest : text + " و " + rest;
    }
}
