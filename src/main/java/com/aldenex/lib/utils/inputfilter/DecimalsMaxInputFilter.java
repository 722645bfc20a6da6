/*
 * Limits an EditText to decimal numbers in a range. The allowed form is compiled once into a regex
 * from min and decimals, and each edit's resulting text is checked against it and then against min
 * and max.
 */
package com.aldenex.lib.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 小数输入: 值在 [min, max] 之内, 小数位不超过 decimals (0 为只能输整数);
 * min 为负数时才能输入负号. 值比 min 小但继续输入可能达到时先放行.
 */
public class DecimalsMaxInputFilter implements InputFilter {

    private final double min;
    private final double max;
    private final Pattern pattern;

    public DecimalsMaxInputFilter(double min, double max, int decimals) {
        this.min = min;
        this.max = max;
        String sign = min < 0 ? "-?" : "";
        // For example, min -5 with decimals 2 gives the pattern that allows an optional minus,
        // digits, and at most two decimals after a dot; with decimals 0 the dot cannot be typed at
        // all.
        String fraction = decimals > 0 ? "(\\.\\d{0," + decimals + "})?" : "";
        this.pattern = Pattern.compile("^" + sign + "\\d*" + fraction + "$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = InputFilters.result(source, start, end, dest, dstart, dend);
        if (start == end || result.isEmpty()) {
            return null;
        }
        if (!pattern.matcher(result).matches()) {
            return InputFilters.refuse(dest, dstart, dend);
        }
        // These partial texts match the pattern but would make parseDouble throw, so they are
        // accepted to let typing go on.
        if (result.equals("-") || result.equals(".") || result.equals("-.")) {
            return null;
        }
        double value = Double.parseDouble(result);
        // For example, with max 100 the text 1000 is refused.
        if (value > max) {
            return InputFilters.refuse(dest, dstart, dend);
        }
        // 正数越输越大, 还可能达到 min
        if (value < min && !(value >= 0 && min > 0)) {
            // Reached only when the value is below min and is either negative or min is not
            // positive; for example, min -3 refuses -5, while min 10 accepts 5 because 50 may
            // follow.
            return InputFilters.refuse(dest, dstart, dend);
        }
        return null;
    }
}
