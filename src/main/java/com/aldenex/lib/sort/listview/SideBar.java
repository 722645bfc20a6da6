/*
 * Draws a fixed column of 27 index labels in equal rows and turns the touch y position into a
 * label index. Each DOWN or MOVE that lands on a new row reports that label to the listener and
 * shows it in the optional TextView. UP or CANCEL clears the highlight and hides the TextView. The
 * chosen index only drives drawing and the change check.
 */
package com.aldenex.lib.sort.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z (及 #) 索引条: 按住或滑过某个字母时回调, 并在 setTextView 给的浮层里显示该字母.
 */
public class SideBar extends View {

    /**
     * Same order as the sort keys, with "#" last as in PinyinComparator.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private static final int COLOR_NORMAL = Color.rgb(33, 65, 98);
    private static final int COLOR_CHOSEN = Color.parseColor("#3399ff");
    /**
     * Translucent black shown behind the letters while a finger is down.
     */
    private static final int COLOR_PRESSED_BACKGROUND = 0x22000000;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** 当前选中的字母下标, -1 为没有 */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each label gets an equal share of the height: 540 px gives 20 px rows.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? COLOR_CHOSEN : COLOR_NORMAL);
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Baseline that centres the text in its row; ascent is negative, so subtracting half
            // of descent plus ascent moves the baseline down by half the glyph height.
            float yPos = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    /**
     * 按纵坐标算出字母下标, 超出上下边界时取首尾.
     */
    int letterIndexAt(float y) {
        // Before layout the height is 0, so no index is reported.
        if (getHeight() <= 0) {
            return -1;
        }
        // y / height * 27, clamped: on a 540 px bar, y = 250 gives 12.5, so index 12 ("M"); y
        // above the top or below the bottom maps to the first or last label.
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Kept to compare with the new index, so the listener fires once per row change, not on
        // every move.
        final int oldChoose = choose;
        final int c = letterIndexAt(event.getY());

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // DOWN, MOVE and any other action land here; only a change of row notifies.
                setBackgroundColor(COLOR_PRESSED_BACKGROUND);
                if (c >= 0 && oldChoose != c) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
