// Stand-in for com.haozhang.lib.SlantedTextView: a corner label, a coloured band across the
// top-left corner with its text (android:text) written along it.
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mBand;
    private CharSequence mText;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read; colours, text size and band width are fixed and the band
        // always takes the top-left corner, while the library sets these from its own attributes
        // and offers other corners.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mText = a.getText(0);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        mBand = 20 * density;
        mBandPaint.setColor(0xffff6633);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** wrap_content gives a 40dp corner. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (2 * mBand);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= mBand) {
            return;
        }
        // Band between the lines x + y = size - band and x + y = size.
        mPath.reset();
        mPath.moveTo(size - mBand, 0);
        mPath.lineTo(size, 0);
        mPath.lineTo(0, size);
        mPath.lineTo(0, size - mBand);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);
        if (mText != null) {
            float mid = (size - mBand / 2) / 2;
            canvas.save();
            canvas.rotate(-45, mid, mid);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mText.toString(), mid, mid - (fm.ascent + fm.descent) / 2, mTextPaint);
            canvas.restore();
        }
    }
}
