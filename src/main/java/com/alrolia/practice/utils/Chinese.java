package com.alrolia.practice.utils;

/**
 * Chinese numerals for whole numbers.
 */
public final class Chinese {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    private Chinese() {
    }

    /**
     * The number in Chinese numerals: 0 gives "零", 10 gives "十", 12 gives "十二", 21 gives
     * "二十一", 105 gives "一百零五", 10010 gives "一万零一十", 100000 gives "十万". Negative numbers get a leading "负".
     */
    public static String numberOf(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        if (number < 0) {
            return "负" + numberOf(-(long) number);
        }
        return numberOf((long) number);
    }

    private static String numberOf(long number) {
        StringBuilder result = new StringBuilder();
        boolean zeroPending = false;
        for (int section = SECTIONS.length - 1; section >= 0; section--) {
            long divisor = (long) Math.pow(10000, section);
            int value = (int) (number / divisor % 10000);
            if (value == 0) {
                if (result.length() > 0) {
                    zeroPending = true;
                }
                continue;
            }
            if (result.length() > 0 && (zeroPending || value < 1000)) {
                result.append(DIGITS[0]);
            }
            zeroPending = false;
            result.append(sectionOf(value)).append(SECTIONS[section]);
        }
        // A leading 10..19 reads "十", "十一", ... rather than "一十", "一十一" (also 十万).
        if (result.length() > 1 && result.charAt(0) == '一' && result.charAt(1) == '十') {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    /** 1..9999 without a section unit. */
    private static String sectionOf(int value) {
        StringBuilder s = new StringBuilder();
        boolean zero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int digit = value / (int) Math.pow(10, unit) % 10;
            if (digit == 0) {
                if (s.length() > 0) {
                    zero = true;
                }
                continue;
            }
            if (zero) {
                s.append(DIGITS[0]);
                zero = false;
            }
            s.append(DIGITS[digit]).append(UNITS[unit]);
        }
        return s.toString();
    }
}
