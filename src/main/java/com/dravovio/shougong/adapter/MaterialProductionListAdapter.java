/*
 * Lays out horizontal image cards for ClassicActivities items, each with a fixed width and image
 * height. The image comes from the item's value, the text view is hidden, and taps are forwarded
 * with their position to an optional listener.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.ClassicActivities;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class MaterialProductionListAdapter extends BaseRecyclerAdapter<ClassicActivities> {

    public MaterialProductionListAdapter(Context mContext, int mLayoutResId, List<ClassicActivities> mDatas) {
        super(mContext, mLayoutResId, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassicActivities item, final int position) {
        super.convert(helper, item);
        LinearLayout specialProduction = helper.getView(R.id.special_production);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) specialProduction.getLayoutParams();

        // Multiplying before dividing keeps integer precision. For example, if 150 dp is 300 px,
        // the width is 300 * 26 / 15 = 520 px.
        layoutParams.width = TDevice.dp2px(mContext, 150) * 26 / 15;
        // Only the last card has no right margin, so the 10 dp gap appears between cards but not
        // after the final one.
        layoutParams.setMargins(0, 0, position < getItemCount() - 1 ? TDevice.dp2px(mContext, 10) : 0, 0);
        specialProduction.setLayoutParams(layoutParams);

        FrameLayout imageContainer = helper.getView(R.id.image_container);
        ViewGroup.LayoutParams lp = imageContainer.getLayoutParams();
        lp.height = TDevice.dp2px(mContext, 150);
        imageContainer.setLayoutParams(lp);

        helper.setImageUrl(com.teltavel.share.R.id.image, item.value);
        helper.setVisible(R.id.text, false);

        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap until setOnClicksListener has supplied a listener.
                if (mOnClicksListener != null)
                    mOnClicksListener.onClick(v, position);
            }
        });
    }

    private OnClicksListener mOnClicksListener;

    public void setOnClicksListener(OnClicksListener listener) {
        this.mOnClicksListener = listener;
    }

    public interface OnClicksListener {
        void onClick(View v, int position);
    }
}
