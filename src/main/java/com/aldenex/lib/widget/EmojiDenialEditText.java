/*
 * EditText that always puts its own emoji-removing InputFilter at the front of whatever filter
 * array it is given. The setFilters override creates the filter lazily and adds it unless the same
 * instance is already present. Each constructor calls setFilters(getFilters()) again once
 * construction is complete. removeEmoji walks the new text by code point, and isEmoji decides by
 * fixed Unicode ranges.
 */
package com.aldenex.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

/**
 * 不能输入 Emoji 表情的输入框: 输入 (含粘贴) 中的表情字符被去掉, 并提示一次.
 * 之后再调用 setFilters 也会保留这个过滤.
 */
public class EmojiDenialEditText extends AppCompatEditText {

    /** 不设初值: super 构造里调用 setFilters 时就会创建 */
    private InputFilter mEmojiFilter;

    public EmojiDenialEditText(Context context) {
        super(context);
        setFilters(getFilters());
    }

    public EmojiDenialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public EmojiDenialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Created only once per view, because the identity check below depends on the same
        // instance being reused.
        if (mEmojiFilter == null) {
            mEmojiFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    CharSequence result = removeEmoji(source, start, end);
                    if (result != null) {
                        // The toast appears once for each edit from which something was removed.
                        Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    }
                    return result;
                }
            };
        }
        // If the array already holds this filter, for example when getFilters() is passed back in,
        // it is used as it is, so the filter is never added twice.
        for (InputFilter filter : filters) {
            if (filter == mEmojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        // For example, an array holding only a length filter becomes the emoji filter followed by
        // the length filter, so emoji are removed before the caller's filters run.
        InputFilter[] all = new InputFilter[filters.length + 1];
        all[0] = mEmojiFilter;
        System.arraycopy(filters, 0, all, 1, filters.length);
        super.setFilters(all);
    }

    /**
     * 去掉表情后的文字; 没有表情时返回 null (原样接受).
     */
    static CharSequence removeEmoji(CharSequence source, int start, int end) {
        // The builder stays null until the first emoji, so text without emoji allocates nothing
        // and the null result means the text is accepted unchanged.
        StringBuilder builder = null;
        int i = start;
        while (i < end) {
            // codePointAt joins a surrogate pair, so a character outside the BMP is tested as one
            // code point and skipped whole. For example, a letter, a face emoji and another letter
            // give the two letters only.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (builder == null) {
                    // Copies the clean text that came before the first emoji.
                    builder = new StringBuilder(source.subSequence(start, i));
                }
            } else if (builder != null) {
                builder.append(source, i, i + length);
            }
            i += length;
        }
        return builder;
    }

    static boolean isEmoji(int codePoint) {
        // The variation selector, the zero-width joiner and the combining keycap are also matched,
        // so the joining parts of combined sequences go too; in a keycap sequence only the digit
        // is left.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)  // 表情、符号、国旗
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // 技术符号 (⌚⏰)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头与星形 (⭐)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // 标签字符
                || codePoint == 0xFE0F || codePoint == 0x200D || codePoint == 0x20E3;
    }
}
