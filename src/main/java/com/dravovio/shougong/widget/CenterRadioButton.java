package com.dravovio.shougong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton whose side drawable stays centred with the text (a tab-like button with an arrow),
 * as CenterTextView does.
 */
public class CenterRadioButton extends RadioButton {

    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(CenterTextView.centerOffset(this), 0);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
