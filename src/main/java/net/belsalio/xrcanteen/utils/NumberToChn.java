/*
 * Spells a non-negative integer in Chinese numerals digit by digit, pairing each non-zero digit
 * with its place unit.
 */
package net.belsalio.xrcanteen.utils;

public class NumberToChn {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 0 到 9999 的整数写成中文小写数字，如 3 为"三"，12 为"十二"，105 为"一百零五"
     */
    public static String NumberToChn(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        // Marks skipped zeros so that a single 零 is written before the next non-zero digit.
        // Trailing zeros are never written, so 1000 gives 一千.
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            // UNITS has four entries, so a number above 9999 would index past it.
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 十几写作"十几"，不写"一十几"
            if (!(d == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
