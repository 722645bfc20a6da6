/*
 * Binds home activity entries through BaseRecyclerAdapter's convert hook. Each row's container is
 * sized from the screen width and given side margins by position, then filled with a title and a
 * logo URL. Clicks go to an optional listener along with the row position.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The row layout must contain a container with id activities whose params are MarginLayoutParams,
 * because convert casts them.
 */
public class HomeActivitiesAdapter extends BaseRecyclerAdapter<ActivitiesData.Activities> {

    private OnClickedListener mOnClickedListener;

    public HomeActivitiesAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public HomeActivitiesAdapter(Context context, int layoutResId, List<ActivitiesData.Activities> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitiesData.Activities item, final int position) {
        RelativeLayout activities = helper.getView(R.id.activities);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activities.getLayoutParams();
        // Integer steps run left to right; with a 1080px screen and 2dp = 6px: (1080-6)/2 = 537,
        // 537*35 = 18795, 18795/93 = 202px.
        params.height = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 2)) / 2 * 35 / 93;
        // The first item gets 2dp on its right and the second 2dp on its left, making a 4dp gap.
        // Other positions get no margins, so a recycled view drops any it had.
        if (position == 0)
            params.setMargins(0, 0, TDevice.dp2px(mContext, 2), 0);
        else if (position == 1)
            params.setMargins(TDevice.dp2px(mContext, 2), 0, 0, 0);
        else
            params.setMargins(0, 0, 0, 0);
        // Writing the params back makes the view take the new height and margins.
        activities.setLayoutParams(params);

        helper.setText(R.id.activities_title, item.homeActivityName);
        helper.setImageUrl(R.id.activities_logo, item.homeActivityImage);

        // The position is fixed at bind time, and the listener field is read only when a click
        // happens.
        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null)
                    mOnClickedListener.onClicked(v, position);
            }
        });
    }

    /**
     * Null is allowed; clicks are then ignored.
     */
    public void setOnClickedListener(OnClickedListener onClickedListener) {
        mOnClickedListener = onClickedListener;
    }

    public interface OnClickedListener {
        /**
         * @param position activities 位置下标
         */
        void onClicked(View v, int position);
    }
}
