/*
 * vlayout delegate adapter for the home page activities. It holds the context, layout helper,
 * activity list and optional item layout params given at construction, and returns that helper to
 * the layout manager. Each bind copies the params when present, sizes the activity container from
 * the screen width with position-based margins, and fills the title and the logo, which Glide
 * loads. Clicks report the bound position to an optional listener.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.HomeActivitiesViewHolder;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;

import java.util.ArrayList;

/**
 * 首页的活动
 */

public class HomeActivitiesAdapterViewAdapter extends DelegateAdapter.Adapter<HomeActivitiesViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Stays null with the three-argument constructor, so each item then keeps its own inflated
     * params.
     */
    private VirtualLayoutManager.LayoutParams mLayoutParams; //通过代码设置 item 的 LayoutParams

    /**
     * Held by reference, and getItemCount reads its size on each call, so it must not be null.
     */
    private ArrayList<ActivitiesData.Activities> mActivities;
    private OnClickedListener mOnClickedListener;

    public HomeActivitiesAdapterViewAdapter(Context context, LayoutHelper layoutHelper,
                                                   ArrayList<ActivitiesData.Activities> activities) {
        // Passes null params, which makes onBindViewHolder skip the params copy.
        this(context, layoutHelper, activities, null);
    }

    public HomeActivitiesAdapterViewAdapter(Context context, LayoutHelper layoutHelper,
                                                   ArrayList<ActivitiesData.Activities> activities,@NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mActivities = activities;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomeActivitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context, not the parent's.
        return new HomeActivitiesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeActivitiesViewHolder holder, final int position) {
        if (null != mLayoutParams)
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));//必须是新建的VirtualLayoutManager.LayoutParams，或者使用同一个会导致最终的LayoutPararms是最后修改的那个。
        // The container's params must be MarginLayoutParams. They are changed in place, so the
        // margins are set for every position.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.mActivities.getLayoutParams();
        // Same integer sizing as the non-delegate adapter; with a 720px screen and 2dp = 4px:
        // (720-4)/2 = 358, 358*35 = 12530, 12530/93 = 134px.
        params.height = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 2)) / 2 * 35 / 93;
        if (position == 0)
            params.setMargins(0, 0, TDevice.dp2px(mContext, 2), 0);
        else if (position == 1)
            params.setMargins(TDevice.dp2px(mContext, 2), 0, 0, 0);
        else
            params.setMargins(0, 0, 0, 0);
        holder.mActivities.setLayoutParams(params);

        // The title and logo both come from the entry at the bound position.
        holder.mActivitiesTitle.setText(mActivities.get(position).homeActivityName);
        GlideUtils.getInstance().loadImage(mContext, holder.mActivitiesLogo, mActivities.get(position).homeActivityImage);

        // The position is captured when the row is bound, so it stays stale if the list changes
        // without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null)
                    mOnClickedListener.onClicked(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mActivities.size();
    }

    /**
     * The listener is read when a click happens, so it can be set or cleared after rows are bound.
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
