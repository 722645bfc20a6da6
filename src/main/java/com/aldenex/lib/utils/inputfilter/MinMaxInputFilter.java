/*
 * Limits an EditText to integers by checking the text an edit would produce: it must be digits
 * with no leading zero and fit in a long, and then canReach decides whether it is, or can still
 * become, a value in range.
 */
package com.aldenex.lib.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 整数输入: 只能是数字, 不能以 0 开头 (除非就是 0 且在范围内), 值不大于 max;
 * 比 min 小的数只在继续输入还能达到 [min, max] 时放行.
 */
public class MinMaxInputFilter implements InputFilter {

    private final int min;
    private final int max;

    public MinMaxInputFilter(int min) {
        this(min, Integer.MAX_VALUE);
    }

    public MinMaxInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = InputFilters.result(source, start, end, dest, dstart, dend);
        if (start == end || result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+") || (result.length() > 1 && result.charAt(0) == '0')) {
            return InputFilters.refuse(dest, dstart, dend);
        }
        long value;
        try {
            // Digit strings too long for a long throw here, and the edit is refused.
            value = Long.parseLong(result);
        } catch (NumberFormatException e) {
            return InputFilters.refuse(dest, dstart, dend);
        }
        return canReach(value) ? null : InputFilters.refuse(dest, dstart, dend);
    }

    /**
     * value 本身在范围内, 或在后面补数字能落进范围.
     */
    boolean canReach(long value) {
        if (value > max) {
            return false;
        }
        if (value >= min) {
            return true;
        }
        // 0 cannot grow, because any further digit would make a leading zero, which filter
        // refuses.
        if (value == 0) {
            return false;
        }
        // Each pass adds one more digit: low is the smallest and low + span - 1 the largest number
        // reachable. For example, with min 150 and max 999, the value 1 tries 10 to 19, then 100
        // to 199, which reaches 150. The loop stops once low is above max.
        for (long low = value * 10, span = 10; low <= max; low *= 10, span *= 10) {
            if (low + span - 1 >= min) {
                return true;
            }
        }
        return false;
    }
}
