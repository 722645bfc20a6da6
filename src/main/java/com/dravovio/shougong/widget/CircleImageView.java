/*
 * Clips an image view's drawing to a circle centred in its padded content area. onSizeChanged
 * rebuilds the circle path whenever the size changes, and onDraw clips to that path; before the
 * first size is known the path is empty and the image is drawn unclipped.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image view for avatars: the image is clipped to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    /**
     * Circle in view coordinates; empty until onSizeChanged first runs.
     */
    private final Path mClip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // Reset discards the previous circle so that a resize never leaves two circles in the
        // path.
        mClip.reset();
        // Radius is half the shorter content side: for 120 by 80 content the radius is 40, and the
        // centre sits 60 across and 40 down from the top-left padding corner.
        mClip.addCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f,
                Math.min(contentW, contentH) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mClip.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
