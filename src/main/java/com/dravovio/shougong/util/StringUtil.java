/*
 * Groups string helpers: null-safe defaults, two-decimal money formatting, conversion of server
 * amounts in hundredths, Gson parsing, thousands grouping, and a watcher that enables a button
 * only while every given EditText has text. The watcher keeps its button, fields and Handler in
 * static fields, so each checkInputEmpty call replaces the set from any earlier call.
 */
package com.dravovio.shougong.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovio.shougong.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 字符串、金额及JSON处理工具
 */
public class StringUtil {

    /**
     * Shared by the text watchers and the Handler; only the fields and button from the latest
     * checkInputEmpty call are tracked.
     */
    private static EditText[] mEditTexts;
    private static TextView mBtn;
    public static final int FORMAT_DIGIT = 3;

    public static Handler inputHandler;
    private static Gson gson = new Gson();

    public static String emptyExtra(String str) {
        return str == null || TextUtils.isEmpty(str) ? "" : str;
    }

    public static String emptyExtra(String str, String defaultStr) {
        return str == null || TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * 格式小数的位数
     *
     * @param pc
     * @return
     */
    public static String formatDecimal(String pc) {
        DecimalFormat fnum = new DecimalFormat("#0.00");
        // Pattern #0.00 gives two decimals and at least one integer digit: "3.456" becomes 3.46
        // and ".5" becomes 0.50; null or empty counts as 0, and non-numeric text throws
        // NumberFormatException.
        return fnum.format(Double.parseDouble(TextUtils.isEmpty(pc) ? "0" : pc));
    }

    /**
     * 格式小数的位数
     *
     * @param pc
     * @return
     */
    public static String formatDecimal(double pc) {
        DecimalFormat fnum = new DecimalFormat("#0.00");
        return fnum.format(pc);
    }

    /**
     * 字符串转double，空串按0处理
     *
     * @param pc
     * @return
     */
    public static double formatDouble(String pc) {
        return Double.parseDouble(TextUtils.isEmpty(pc) ? "0" : pc);
    }


    /**
     * 格式化long型
     *
     * @param cc
     * @return
     */
    public static long formatLong(String cc) {
        return Long.parseLong(TextUtils.isEmpty(cc) ? "0" : cc);
    }


    /**
     * 金额计算
     *
     * @param price
     * @return
     */
    public static String exePriceByServer(String price) {
        // 服务端金额除以100
        return formatDecimal(exePriceByServer(formatDouble(price)));
    }

    /**
     * 金额计算
     *
     * @param price
     * @return
     */
    public static String exePriceByServer(double price) {
        // Server amounts are in hundredths: 1234 becomes 12.34, formatted as "12.34".
        return formatDecimal(price / 100);
    }


    /**
     * 取整
     *
     * @param price
     * @return
     */
    public static String exePrice(String price) {
        // Rounds to two decimals, then drops the fraction: "12.5" gives 12, while "12.999" rounds
        // to 13.00 and gives 13.
        return formatDecimal(formatDouble(price)).split("\\.")[0];
    }

    /**
     * 取整
     *
     * @param price
     * @return
     */
    public static String exePrice(double price) {
        return formatDecimal(price).split("\\.")[0];
    }

    /**
     * 乘以100后取整
     *
     * @param price
     * @return
     */
    public static String serverPrice(String price) {
        // 12.34 × 100 is 1233.9999999999998 as a double; formatting to two decimals first rounds
        // it to 1234.00, so the integer part is 1234.
        return formatDecimal(formatDouble(price) * 100).split("\\.")[0];
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static List<String> jsonStrToList(String jsonStr) {
        List<String> list = null;
        try {
            // Malformed JSON is swallowed and yields null, which callers must check.
            list = gson.fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
        }
        return list;
    }


    public static String getOnJsonListOnPosition(String json, int position) {
        // Returns "" when json is null, cannot be parsed, has too few items or holds an empty
        // string at position; the string is parsed again for each check.
        return json != null && jsonStrToList(json) != null && jsonStrToList(json).size() > position
                && !TextUtils.isEmpty(jsonStrToList(json).get(position)) ? jsonStrToList(json).get(position) : "";
    }

    public static String getFirstOnJsonList(String json) {
        return getOnJsonListOnPosition(json, 0);
    }


    public static String toJson(Object obj) {
        return obj != null ? gson.toJson(obj) : "";
    }


    public static String reverse(boolean isTrue) {
        // Maps true to "0" and false to "1", the opposite of isTrue, so isTrue(reverse(b)) equals
        // !b.
        return isTrue ? "0" : "1";
    }

    public static boolean isTrue(String t) {
        return "1".equals(t);
    }


    public static void checkInputEmpty(final Context context, final int what, TextView btn, EditText... editTexts) {

        mBtn = btn;
        mEditTexts = editTexts;
        for (int i = 0; i < editTexts.length; i++) {

            // Field 0 always sets the button; later fields are checked only while it is still
            // enabled, so it ends enabled only if every field has text. Example: "a", "", "b"
            // enables, disables at the second and skips the third.
            if (i == 0 || mBtn.isEnabled()) switch (what) {
                case 0: // 设置形状的时候用这个！
                    setInputStatus(i);
                    break;
                case 1: // 无边框！
                    setInputStatusUnborder(i);
                    break;
            }

            // Each edit posts a message carrying what, and the Handler re-checks the fields on the
            // main looper.
            editTexts[i].addTextChangedListener(new TextWathcers() {
                @Override
                public void afterTextChanged(Editable s) {
                    inputHandler.obtainMessage(what).sendToTarget();
                }
            });

        }
        // Listeners fire only on later edits, so creating the Handler after adding them still
        // comes before its first message.
        handler(context);
    }

    public static void checkInputEmpty(final Context context, TextView btn, EditText... editTexts) {
        checkInputEmpty(context, 0, btn, editTexts);
    }

    public static void handler(final Context context) {
        inputHandler = new Handler(context.getMainLooper()) {


            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                for (int i = 0; i < mEditTexts.length; i++) {
                    switch (msg.what) {
                        case 0: // 形状的
                            setInputStatus(i);
                            break;
                        case 1: // 无边框！
                            setInputStatusUnborder(i);
                            break;
                    }
                    if (!mBtn.isEnabled()) break; // any empty field keeps the button off
                }
            }
        };
    }

    public static void setInputStatus(int position) {
        // Trimmed text is tested, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(mEditTexts[position].getText().toString().trim())) {
            mBtn.setBackgroundResource(R.drawable.bg_empty_input_btn);
            mBtn.setEnabled(false);
        } else {
            mBtn.setBackgroundResource(R.drawable.bg_style_click_btn);
            mBtn.setEnabled(true);
        }
    }

    public static void setInputStatusUnborder(int position) {
        if (TextUtils.isEmpty(mEditTexts[position].getText().toString().trim())) {
            mBtn.setBackgroundResource(R.color.dark_grey);
            mBtn.setEnabled(false);
        } else {
            mBtn.setBackgroundResource(R.drawable.click_btnstylecolor_to_btnstylecolorclick);
            mBtn.setEnabled(true);
        }
    }


    public static String formatPrice(String amount) {
        String resultStr = "";
        // Only the integer part is grouped and decimals are kept as given: "1234567.8" gives
        // 1,234,567.8 and "1234" gives 1,234.00; an empty amount returns "".
        if (!amount.equals("")) {
            if (amount.contains(".")) {//有小数点
                resultStr = amount.split("\\.")[0];//整数部分
                String floatStr = amount.split("\\.")[1];//小数部分
                resultStr = calculing(resultStr);
                resultStr = resultStr + "." + floatStr;
            } else {//只有整数
                resultStr = calculing(amount);
                resultStr = resultStr + ".00";
            }
        }
        return resultStr;
    }


    public static String calculing(String str) {
        String sumStr = "";
        // Lengths that are multiples of three and above three split evenly: "123456" becomes
        // 123,456.
        if (str.length() % FORMAT_DIGIT == 0 && str.length() > 0 && str.length() > FORMAT_DIGIT) {
            for (int i = 0; i < str.length() / FORMAT_DIGIT; i++) {
                String s = str.substring(i * FORMAT_DIGIT, (i + 1) * FORMAT_DIGIT);
                sumStr += s;
                if (i < (str.length() / FORMAT_DIGIT) - 1) {
                    sumStr += ",";
                }
            }
        } else if (str.length() % FORMAT_DIGIT != 0 && str.length() > 0 && str.length() > FORMAT_DIGIT) {
            // The leftover leading digits come first: "1234567" starts with 1, then adds ,234 and
            // ,567.
            sumStr = str.substring(0, str.length() % FORMAT_DIGIT);
            for (int i = 0; i < str.length() / FORMAT_DIGIT; i++) {
                String s = str.substring((str.length() % FORMAT_DIGIT) + i * FORMAT_DIGIT, (str.length() % FORMAT_DIGIT) + (i + 1) * FORMAT_DIGIT);
                sumStr += "," + s;
            }
        } else {
            // Three digits or fewer are not grouped; a value not above zero, such as "000",
            // becomes 0, while others return unchanged, so "007" stays 007.
            if (Long.parseLong(str) > 0) {
                sumStr = str;
            } else {
                sumStr = "0";
            }
        }
        return sumStr;
    }



}
