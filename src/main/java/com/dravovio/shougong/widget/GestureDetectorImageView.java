/*
 * Turns raw touch events into three separate callbacks: onTouch hands each MotionEvent it receives
 * to a GestureDetector, whose listener reports a confirmed single tap, a long press or a double
 * tap to the one OnClicksListener set through setOnClicksListener. The detector is built in the
 * three-argument constructor, which the other two constructors reach by chaining, so every
 * instance has one. With no listener set, gestures are still consumed but nothing is reported.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class GestureDetectorImageView extends ImageView implements View.OnTouchListener {

    private GestureDetector mGestureDetector;
    private OnClicksListener mOnClicksListener;

    public GestureDetectorImageView(Context context) {
        this(context, null);
    }

    public GestureDetectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureDetectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector uses onSingleTapConfirmed rather than onSingleTapUp, so the click fires
        // only after a second tap has been ruled out; a double tap therefore produces
        // onDoubleClick alone, not onClick as well.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnClicksListener != null) {
                    mOnClicksListener.onClick(GestureDetectorImageView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (mOnClicksListener != null) {
                    mOnClicksListener.onLongClick(GestureDetectorImageView.this);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnClicksListener != null) {
                    mOnClicksListener.onDoubleClick(GestureDetectorImageView.this);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.mGestureDetector.onTouchEvent(event);
    }

    public interface OnClicksListener{
        void onClick(View v);
        void onLongClick(View v);
        void onDoubleClick(View v);
    }

    public void setOnClicksListener(OnClicksListener mOnClicksListener) {
        this.mOnClicksListener = mOnClicksListener;
    }
}
