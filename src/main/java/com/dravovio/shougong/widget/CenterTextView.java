package com.dravovio.shougong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left or right compound drawable stays centred together with the text, instead
 * of sitting at the view's edge.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(centerOffset(this), 0);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Horizontal shift that centres text plus side drawable. With only a left drawable the text
     * is laid out from the left and shifted right; with only a right drawable it is laid out from
     * the right and shifted left. 0 when there is nothing to centre.
     */
    static float centerOffset(TextView view) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if ((left == null) == (right == null)) {
            return 0;
        }
        int wanted = left != null ? Gravity.LEFT : Gravity.RIGHT;
        int gravity = view.getGravity();
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != wanted) {
            // Redraws once with the new gravity.
            view.setGravity((gravity & Gravity.VERTICAL_GRAVITY_MASK) | wanted);
        }
        CharSequence text = view.getText();
        float textWidth = text == null ? 0 : view.getPaint().measureText(text.toString());
        Drawable side = left != null ? left : right;
        float bodyWidth = textWidth + view.getCompoundDrawablePadding() + side.getBounds().width();
        float space = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float offset = Math.max(0, (space - bodyWidth) / 2);
        return left != null ? offset : -offset;
    }
}
