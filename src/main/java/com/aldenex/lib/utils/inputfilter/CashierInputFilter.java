/*
 * Limits an EditText to money amounts by building the text an edit would produce with
 * InputFilters.result and keeping the edit only if that text matches MONEY.
 */
package com.aldenex.lib.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入: 只能是数字和一个小数点, 最多两位小数, 不能以小数点开头, 整数部分不能有多余的前导 0.
 * 不合格的输入整次拒绝, 删除总是允许.
 */
public class CashierInputFilter implements InputFilter {

    /**
     * Matches 0, 12, 12. and 12.34 and rejects 012, .5 and 1.234; a trailing dot is allowed so
     * decimals can still be typed.
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = InputFilters.result(source, start, end, dest, dstart, dend);
        // An empty result is accepted as well, so the field can be cleared completely.
        if (start == end || result.isEmpty() || MONEY.matcher(result).matches()) {
            return null;
        }
        return InputFilters.refuse(dest, dstart, dend);
    }
}
