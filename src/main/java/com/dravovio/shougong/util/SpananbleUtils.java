/*
 * Builds styled text for profile counters and prices: a count set larger and dark above a label,
 * or a price with a smaller currency sign.
 */
package com.dravovio.shougong.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class SpananbleUtils {

    public static SpannableStringBuilder getFollow(String followCount) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(followCount + "\n" + "关注");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(34);
        // The span covers only the count; for "12" it spans characters 0 to 2, leaving the newline
        // and label unstyled, and 34 is in pixels since the int constructor takes pixels.
        spannableString.setSpan(absoluteSizeSpan, 0, followCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#292524"));
        spannableString.setSpan(color, 0, followCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder getFans(String fansCount) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(fansCount + "\n" + "粉丝");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(34);
        // Same layout as getFollow, with the fans label.
        spannableString.setSpan(absoluteSizeSpan, 0, fansCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#292524"));
        spannableString.setSpan(color, 0, fansCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    public static SpannableStringBuilder getPrice(String rawPrice) { //商品价格spanable
        // Rounds to two places first, so "12.5" shows as ￥12.50 and an empty string as ￥0.00.
        String sellPrice = StringUtil.formatDecimal(rawPrice);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        rawPrice.split(Pattern.quote("."));
        spannableString.append("￥" + sellPrice);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(26);
        // Only the one-character ￥ sign is set to 26 pixels; the digits keep the view's text size.
        spannableString.setSpan(absoluteSizeSpan, 0, "￥".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
