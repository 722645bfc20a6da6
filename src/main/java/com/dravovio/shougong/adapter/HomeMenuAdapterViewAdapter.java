/*
 * Builds a row of home menu entries for a vlayout list, each with an icon, a title and a tap
 * target. Binding picks the icon, the title string, the top margin and the icon size by position.
 * The click listener picks the target activity by the same position, so positions 0 to 3 must stay
 * in step between the two switches. The item count comes from the constructor rather than from
 * data, so callers pass how many entries to show.
 */
package com.dravovio.shougong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.CourseActivity;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.home.CreativeActivity;
import com.dravovio.shougong.activity.home.VirtualActivity;
import com.dravovio.shougong.adapter.holder.HomeMenuViewHolder;
import com.dravovio.shougong.util.TDevice;

public class HomeMenuAdapterViewAdapter extends DelegateAdapter.Adapter<HomeMenuViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Number of cells shown; only positions 0 to 3 have icons, titles and targets.
     */
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * @param context
     * @param layoutHelper
     * @param count        多少个item
     */
    public HomeMenuAdapterViewAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null);
    }

    /**
     * @param context
     * @param layoutHelper
     * @param count        多少个item
     * @param layoutParams 布局比例参数
     */
    public HomeMenuAdapterViewAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomeMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeMenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeMenuViewHolder holder, final int position) {
        // Each item gets a fresh copy, so cells never share one params object and editing one
        // view's params cannot resize the others.
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        // The right divider is hidden on every cell.
        holder.mDivideRight.setVisibility(View.GONE);
        // This is edited in place and set back below. The cast requires the icon's parent to
        // supply margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mIvMenuLogo.getLayoutParams();
        switch (position) {
            case 0:
                holder.mIvMenuLogo.setImageResource(R.drawable.icon_certified_talent);
                holder.mTvMenuTitle.setText(mContext.getResources().getString(R.string.certified_talent));
                // Margins and width vary per icon. For example, position 0 gets a 2dp top margin
                // and a 22dp width.
                layoutParams.setMargins(0, TDevice.dp2px(mContext,2),0,0);
                layoutParams.width = TDevice.dp2px(mContext,22);
                break;
            case 1:
                holder.mIvMenuLogo.setImageResource(R.drawable.icon_index_course);
                holder.mTvMenuTitle.setText(mContext.getResources().getString(R.string.index_course));
                layoutParams.setMargins(0, TDevice.dp2px(mContext,4),0,0);
                layoutParams.width = TDevice.dp2px(mContext,20);
                break;
            case 2:
                holder.mIvMenuLogo.setImageResource(R.drawable.icon_creative_products);
                holder.mTvMenuTitle.setText(mContext.getResources().getString(R.string.creative_products));
                layoutParams.setMargins(0, 0,0,0);
                layoutParams.width = TDevice.dp2px(mContext,24);
                break;
            case 3:
                holder.mIvMenuLogo.setImageResource(R.drawable.icon_virtual_pictures);
                holder.mTvMenuTitle.setText(mContext.getResources().getString(R.string.virtual_pictures));
                layoutParams.setMargins(0, TDevice.dp2px(mContext,4),0,0);
                layoutParams.width = TDevice.dp2px(mContext,20);
                break;
        }
        // Icons are square because the height copies the width chosen above, for example 24dp by
        // 24dp at position 2. For positions past 3 no case runs, and the width already in the
        // params is reused.
        layoutParams.height = layoutParams.width;
        holder.mIvMenuLogo.setLayoutParams(layoutParams);
        // The listener captures the position from this bind. If the item moves without a rebind, a
        // tap opens the target for the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(mContext, CertifiedActivity.class);
                        break;
                    case 1:
                        intent.setClass(mContext, CourseActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, CreativeActivity.class);
                        break;
                    case 3:
                        intent.setClass(mContext, VirtualActivity.class);
                        break;
                }
                // A missing activity is logged instead of crashing the tap.
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
