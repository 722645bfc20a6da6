/*
 * Draws a self-animating loading indicator: a translucent rounded rectangle filling the view, a
 * full circular track, a 45-degree arc that advances by moveAngle degrees per frame, and a logo
 * bitmap scaled into the centre. init reads the styled attributes and builds the three paints
 * once. onDraw uses them together with curAngle, which setMoveAngle advances before each arc is
 * drawn. onDraw ends with invalidate, so the view redraws continuously for as long as it is drawn,
 * with no start or stop call.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravovio.shougong.R;

public class LoadingProgressbar extends View {

    /**
     * 图片四周空出来的空间大小
     */
    private int tPadding = 110;
    /**
     * 整个控件四周空出来的空间大小
     */
    private int oPadding = 40;
    /**
     * 画笔宽度
     */
    private int mStrokeWidth = 8;
    /**
     * 仪表背景画笔
     */
    private Paint mPaint;
    /**
     * 仪表进度画笔
     */
    private Paint arcPaint;
    /**
     * 区域背景画笔
     */
    private Paint rectPaint;
    /**
     * 仪表当前刻度
     */
    // 默认第一次为－90度
    private int curAngle = -90;
    /**
     * 每次转动的角度
     */
    private int moveAngle = 8;
    /**
     * 默认的仪表背景画笔的颜色
     */
    private int routeColor = 0;
    /**
     * 默认的仪表刻度画笔的颜色
     */
    private int barColor = 0;
    /**
     * 默认的区域背景画笔的颜色
     */
    private int background = 0;
    /**
     * 默认的区域背景画笔的透明度
     */
    private int backgroundAlpha = 0;
    /**
     * 默认显示的图标
     */
    private int ctrDefaultLogo = 0;

    public LoadingProgressbar(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The numeric indices passed to typedArray must match the attribute order of the
        // ProgressbarByPicInCtr styleable; each default applies when that attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressbarByPicInCtr);
        // 默认颜色为浅灰色
        routeColor = typedArray.getColor(0, Color.rgb(233, 233, 233));
        barColor = typedArray.getColor(1, getResources().getColor(R.color.medium_black));
        background = typedArray.getColor(2, getResources().getColor(R.color.black));
        backgroundAlpha = typedArray.getInt(3, 135);
        tPadding = typedArray.getInt(4, 110);
        oPadding = typedArray.getInt(5, 40);
        mStrokeWidth = typedArray.getInt(6, 8);
        moveAngle = typedArray.getInt(7, 8);
        // ctrDefaultLogo holds a drawable resource id read as a plain integer, and falls back to
        // R.mipmap.operator_logo.
        ctrDefaultLogo = typedArray.getInt(8, R.mipmap.operator_logo);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(routeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(barColor);
        arcPaint.setStrokeWidth(mStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // 设置有弧度
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(background);
        // 0 - 255
        rectPaint.setAlpha(backgroundAlpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap mBp = createCtrBitmap();

        // 区域背景
        RectF rectRound = new RectF(0, 0, getWidth(),
                getHeight());
        // 设置图片为圆角矩形范围
        canvas.drawRoundRect(rectRound, 25, 25, rectPaint);

        RectF rectF = new RectF();
        rectF.left = oPadding;
        rectF.top = oPadding;
        rectF.right = getWidth() - oPadding;
        rectF.bottom = getHeight() - oPadding;
        // The track and the moving arc share rectF, which is inset by oPadding on every side, so
        // the arc lies on the track; for example, a 300 px square with oPadding 40 spans 40 to
        // 260.
        canvas.drawArc(rectF, -90, 360, false, mPaint);

        setMoveAngle();

        canvas.drawArc(rectF, curAngle, 45, false, arcPaint);
        // The bitmap is scaled to the view size minus (tPadding + oPadding) and drawn at half that
        // sum, which centres it. With a 300 px width and the defaults 110 + 40 = 150, it is 150 px
        // wide, starts at 75 and ends at 225.
        canvas.drawBitmap(mBp, (tPadding + oPadding) / 2.0F, (tPadding + oPadding) / 2.0F, mPaint);

        invalidate();
    }


    /**
     * 创建图标
     */
    private Bitmap createCtrBitmap() {
        // sx and sy are computed separately, so a non-square view stretches the logo to fit rather
        // than keeping its aspect ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                ctrDefaultLogo);
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        float sx = (float) (getWidth() - (tPadding + oPadding)) / bitmapW;
        float sy = (float) (getHeight() - (tPadding + oPadding)) / bitmapH;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        Bitmap mBp = Bitmap.createBitmap(bitmap, 0, 0, bitmapW, bitmapH,
                matrix, true);
        return mBp;
    }


    /**
     * 设置转动的角度
     */
    private void setMoveAngle() {
        if (curAngle <= -180 && curAngle >= 180) {
            return;
        }
        // Each frame moves the arc start by moveAngle degrees; with the default of 8 it goes -90,
        // -82, -74.
        curAngle += moveAngle;
    }

}
