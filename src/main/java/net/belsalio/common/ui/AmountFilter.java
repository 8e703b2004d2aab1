/*
 * Input filter for amount fields that keeps only digits and '.' from the inserted text.
 */
package net.belsalio.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入只收数字和小数点，其余字符丢掉：输入 "1a2.5" 填入 "12.5"
 */
public class AmountFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Only the inserted range start..end is scanned; the existing text in dest is not looked
        // at, so pasting "a1" after "3" inserts just "1".
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.') {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept.length() == end - start ? null : kept;
    }
}
