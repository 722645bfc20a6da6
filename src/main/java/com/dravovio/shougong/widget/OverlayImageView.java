/*
 * An ImageView that can paint a solid tint over its picture. The XML attributes or setOverlay
 * store whether to tint and with which color and then invalidate, and onDraw paints that color
 * after the image itself is drawn.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravovio.shougong.R;

public class OverlayImageView extends ImageView {

    private boolean isCovery;

    private int coveryColor;

    public OverlayImageView(Context context) {
        this(context, null);

    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 follow the attribute order in the OverlayImageView styleable; without
        // attributes the tint is on, using the overlay color resource.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.OverlayImageView);
        isCovery = t.getBoolean(0, true);
        coveryColor = t.getColor(1, getResources().getColor(R.color.overlay));
        t.recycle();
        setOverlay(isCovery, coveryColor);
    }

    /**
     * Always uses the overlay color resource, so a custom color set earlier is replaced.
     */
    public void setOverlay(boolean isCovery) {
        setOverlay(isCovery, getResources().getColor(R.color.overlay));
    }

    public void setOverlay(boolean isCovery, int coveryColor) {

        this.isCovery = isCovery;

        this.coveryColor = coveryColor;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isCovery) {
            canvas.drawColor(coveryColor);
        } else {
            canvas.drawColor(getResources().getColor(android.R.color.transparent));
        }
    }
}
