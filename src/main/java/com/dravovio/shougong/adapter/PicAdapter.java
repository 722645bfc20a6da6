/*
 * Binds image paths into tiles for a grid or a single-picture layout, loading each through
 * GlideUtils and resizing the tile's layout params on every bind. The setters must be called
 * before binding, because convert reads picCount, margins, width and the mode flags each time it
 * runs. Taps on an image go to an optional listener along with the bound position.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 图片adapter
 */
public class PicAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Drives the column count in convert; left at 0 it counts as a multiple of 3, so three columns
     * are used.
     */
    private int picCount = 0; // 总共图片数量
    private int lHeight = TDevice.dp2px(mContext, 150);
    /**
     * Available width for the layout formulas; defaults to the full screen width unless
     * setTargetWidth overrides it.
     */
    private int targetWidth = TDevice.getScreenWidth(); // 默认屏幕宽度
    private int lMargin = TDevice.dp2px(mContext, 16);
    private int rMargin = TDevice.dp2px(mContext, 16);
    /**
     * When true, only the tile height is computed and the width from the item layout is kept.
     */
    private boolean isSingle = false;  //是否单张
    private boolean isSquared = true;  //是否正方形

    private OnClickedListener mOnClickedListener;
    private int picMargin;

    public PicAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
        picMargin = TDevice.dp2px(context, 3);
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setlHeight(int lHeight) {
        this.lHeight = lHeight;
    }

    public void setSquared(boolean isSquared) {
        this.isSquared = isSquared;
    }

    public void setLMargin(int lMargin) {
        this.lMargin = lMargin;
    }

    public void setRMargin(int rMargin) {
        this.rMargin = rMargin;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setPicMargin(int picMargin) {
        this.picMargin = picMargin;
    }

    public interface OnClickedListener {
        void onClick(View view, int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path, final int position) {
        LinearLayout item = holder.getView(R.id.item);
        ImageView ivPic = holder.getView(R.id.item_pic);
        GlideUtils.getInstance().loadImage(mContext, ivPic, path);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        // Only the top margin is used as spacing between rows; horizontal gaps come from the width
        // formula.
        lp.setMargins(0, picMargin, 0, 0);
        if (isSingle) {
            // Example with lHeight 450, targetWidth 1080, lMargin 48, picMargin 9: (450 + 1032/2 −
            // 18) / 3 = 948 / 3 = 316 px high.
            lp.height = (lHeight + (targetWidth - lMargin) / 2 - picMargin * 2) / 3;
        } else {
            // 图片数为3的倍数时每行3张，否则每行2张
            lp.width = (targetWidth - (lMargin + rMargin) - picMargin * (picCount % 3 == 0 ? 2 : 1)) / (picCount % 3 == 0 ? 3 : 2);
            if (isSquared) {
                lp.height = lp.width;
            } else {
                // Same inputs as above: (450 + 516 − 9) / 2 = 478 px, independent of the computed
                // width.
                lp.height = (lHeight + (targetWidth - lMargin) / 2 - picMargin) / 2;
            }
        }
        item.setLayoutParams(lp);

        // The position captured at bind time is what the listener receives.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickedListener != null) {
                    mOnClickedListener.onClick(view, position);
                }
            }
        });
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        mOnClickedListener = onClickedListener;
    }
}
