/*
 * Builds one labelled numeric input row from XML attributes. The constructor only reads the name,
 * icon, hint and decimal-digit count, and onFinishInflate then inflates widget_more_element into
 * this layout and applies those values to the label and the DigitEditText. The child views exist
 * only after inflation finishes, so setInputType and getValue must not be called before that
 * point.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.aldenex.lib.widget.DigitEditText;

/**
 * 自定义布局：更多详情页面
 */

public class MoreElementView extends FrameLayout {

    private TextView mElementTabel;
    private DigitEditText mElementEdit;
    private String mElementName;
    private int mElementIcon;
    private String mHintText;
    private int mTextDigit;
    private Context mContext;

    public MoreElementView(@NonNull Context context) {
        this(context, null);
    }

    public MoreElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreElementView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreElementView);
        mElementName = typedArray.getString(0);
        mElementIcon = typedArray.getResourceId(1, -1);
        mHintText = typedArray.getString(2);
        // mTextDigit defaults to 2 decimal places when the attribute is missing.
        mTextDigit = typedArray.getInt(3, 2);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(mContext, R.layout.widget_more_element, this);
        mElementTabel = findViewById(R.id.widget_element_tabel);
        mElementEdit = findViewById(R.id.widget_element_edit);
        //设置限制小数位数
        mElementEdit.setDigit(mTextDigit);
        mElementTabel.setText(mElementName);
        // The icon goes in the second of the four compound-drawable slots, above the label text.
        mElementTabel.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(mElementIcon), null, null);
        mElementEdit.setHint(mHintText);
    }


    public void setInputType(int type) {
        mElementEdit.setInputType(type);
    }

    public String getValue() {
        return mElementEdit.getText().toString().trim();
    }

    /**
     * Only the field is stored; it reaches the edit field through setDigit in onFinishInflate, so
     * a later call does not change an already inflated field.
     */
    public void setTextDigit(int mTextDigit) {
        this.mTextDigit = mTextDigit;
    }
}
