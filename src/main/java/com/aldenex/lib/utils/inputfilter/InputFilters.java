/*
 * Gives the package's input filters the text an edit would produce (result) and the return value
 * that cancels an edit (refuse).
 */
package com.aldenex.lib.utils.inputfilter;

import android.text.Spanned;

/**
 * 输入过滤器共用的方法.
 */
final class InputFilters {

    private InputFilters() {
    }

    /**
     * 接受这次输入后框内的完整文字.
     */
    static String result(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Joins the text before the replaced range, the new characters and the text after it; for
        // example dest 12 with the cursor at the end and 3 typed gives 123.
        return new StringBuilder()
                .append(dest, 0, dstart)
                .append(source, start, end)
                .append(dest, dend, dest.length())
                .toString();
    }

    /**
     * 拒绝: 被替换的原文保持不变.
     */
    static CharSequence refuse(Spanned dest, int dstart, int dend) {
        // Returning the replaced span puts back exactly what was there, so the edit has no effect;
        // for a pure insertion dstart equals dend and the span is empty.
        return dest.subSequence(dstart, dend);
    }
}
