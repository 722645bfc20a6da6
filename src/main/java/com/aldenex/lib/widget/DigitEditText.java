/*
 * Number input box with no minus sign. Each constructor calls setDigit(2), and setDigit sets the
 * keyboard type and a single DecimalsMaxInputFilter.
 */
package com.aldenex.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.aldenex.lib.utils.inputfilter.DecimalsMaxInputFilter;

/**
 * 数字输入框, 小数位数由 setDigit 决定 (0 为只能输整数). 默认两位小数.
 */
public class DigitEditText extends AppCompatEditText {

    public DigitEditText(Context context) {
        super(context);
        setDigit(2);
    }

    public DigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDigit(2);
    }

    public DigitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDigit(2);
    }

    public void setDigit(int digit) {
        // The decimal flag is set only when decimals are allowed, so the keyboard offers a dot
        // only then.
        setInputType(digit > 0 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        // This replaces the whole filter array, including any filter made from XML attributes such
        // as maxLength. With min 0 a minus sign is never accepted.
        setFilters(new InputFilter[]{new DecimalsMaxInputFilter(0, Double.MAX_VALUE, digit)});
    }
}
