/*
 * Turns a string into pinyin letters for sorting, one char at a time. ASCII chars pass through
 * unchanged. On API 29 and later, other chars go through a shared ICU transliterator held in a
 * nested class. On older systems they go through a GB2312 lookup that maps a level-one hanzi to
 * its initial, and chars that lookup cannot map stay as they are.
 */
package com.aldenex.lib.sort.listview;

import android.os.Build;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音. Android 10 起用系统 ICU 的 Han-Latin 转出全拼 (小写, 不带声调);
 * 更早的系统按 GB2312 一级汉字的拼音顺序只转出首字母. ASCII 字符原样保留.
 */
public class CharacterParser {

    /** GB2312 一级汉字 (按拼音排序) 中各首字母起始的区位码, 最后一个是结束位置 */
    private static final int[] SEC_POS_VALUES = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590
    };
    private static final char[] FIRST_LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'
    };

    /**
     * One shared instance; the class keeps no per-call state.
     */
    private static final CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把字符串中的汉字转成拼音, 其余字符不变. 例如 "顺丰" 得到 "shunfeng" (旧系统上 "sf").
     */
    public String getSelling(String chs) {
        if (chs == null) {
            // Null input gives an empty string rather than throwing.
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 128) {
                buffer.append(c);
            } else if (Build.VERSION.SDK_INT >= 29) {
                // The SDK check comes first, so the nested ICU class is only touched on systems
                // that have android.icu.
                buffer.append(IcuPinyin.convert(c));
            } else {
                char letter = getFirstLetter(c);
                buffer.append(letter == 0 ? c : letter);
            }
        }
        return buffer.toString();
    }

    /**
     * GB2312 一级汉字的拼音首字母 (小写); 不是一级汉字时返回 0.
     */
    static char getFirstLetter(char c) {
        byte[] bytes;
        try {
            // A char outside GB2312 produces no two-byte result, so it ends in 0 below.
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        // Zone and position number from the two bytes, each offset by 160: bytes 0xB0 and 0xA1
        // give 16 * 100 + 1 = 1601, the first table start.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            // Finds the half-open range [start, next start) that holds the number; the start table
            // has one more entry than the letter table, so i + 1 stays in bounds.
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return 0;
    }

    /**
     * 单独的类, 旧系统上不会加载 android.icu.
     */
    private static class IcuPinyin {
        private static android.icu.text.Transliterator sTransliterator;

        static synchronized String convert(char c) {
            if (sTransliterator == null) {
                // Built on first use and then reused; the method is synchronized because the
                // instance is shared across callers.
                sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            // trim removes any leading or trailing whitespace from the transliterated result.
            return sTransliterator.transliterate(String.valueOf(c)).trim();
        }
    }
}
