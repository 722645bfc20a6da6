/*
 * Shows a horizontal strip of image rows, one per image URL string. Each row is sized from a
 * height in dp and a width-to-height ratio, and the ratio is turned into a pixel width when the
 * row is bound. Taps on a row go to an optional listener along with that row's adapter position.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class ProductionListAdapter extends BaseRecyclerAdapter<String> {
    /**
     * The row's image height in dp; the row width is derived from it through the scaleX/scaleY
     * ratio. The defaults are 150 dp at 26:15.
     */
    private int heightDp;
    private int scaleX;
    private int scaleY;

    private OnClicksListener mOnClicksListener;

    public ProductionListAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
        heightDp = 150;
        scaleX = 26;
        scaleY = 15;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, final int position) {
        super.convert(holder, item);
        // 根据高度和比例动态设置宽度
        LinearLayout specialProduction = holder.getView(R.id.special_production);
        // 强转为 MarginLayoutParams 之后宽度和 Margin 都能生效
        ViewGroup.MarginLayoutParams relativeParams = (ViewGroup.MarginLayoutParams) specialProduction.getLayoutParams();
        // The multiplication comes before the division so integer truncation happens only once.
        // For example, if dp2px(150) gives 450 px, the width is 450 * 26 / 15 = 780 px. A scaleY
        // of 0 makes this throw ArithmeticException.
        relativeParams.width = TDevice.dp2px(mContext, heightDp) * scaleX / scaleY;

        // Every row except the last gets a 10 dp right margin, so there is a gap between rows and
        // none after the final one.
        relativeParams.setMargins(0, 0, position < getItemCount() - 1 ? TDevice.dp2px(mContext, 10.0F) : 0, 0);
        specialProduction.setLayoutParams(relativeParams);

        FrameLayout imageContainer = holder.getView(R.id.image_container);
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        // The image container's height is set in pixels from the same heightDp, so the row keeps
        // the chosen ratio.
        layoutParams.height = TDevice.dp2px(mContext, heightDp);
        imageContainer.setLayoutParams(layoutParams);

        holder.setImageUrl(com.teltavel.share.R.id.image, item);
        holder.setVisible(R.id.text, false);

        // The listener captures the position from bind time and reads mOnClicksListener when the
        // tap happens, so a listener set after binding is still used.
        holder.getView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mOnClicksListener != null) {
                    mOnClicksListener.onClick(v, position);
                }
            }
        });
    }

    /**
     * None of the three setters refreshes the list. New values only shape rows bound after the
     * call.
     */
    public void setHeightDp(int dp) {
        heightDp = dp;
    }
    public void setScaleX(int scale) {
        scaleX = scale;
    }
    public void setScaleY(int scale) {
        scaleY = scale;
    }

    public interface OnClicksListener {
        void onClick(View v, int position);
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        mOnClicksListener = onClicksListener;
    }
}
