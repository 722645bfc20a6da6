/*
 * Supplies a vlayout DelegateAdapter section in which every item shows the same
 * LeadingDetailLabel: its title plus divider, count, more and bottom-divider views switched on or
 * off by the label's flags. The caller's LayoutHelper places the section within the
 * VirtualLayoutManager. Optional layout params are copied onto each item view when it is bound.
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
import com.dravovio.shougong.adapter.holder.MenuDetailLabelViewHolder;
import com.dravovio.shougong.model.LeadingDetailLabel;

/**
 * 标签类型的区域
 */
public class AdapterViewLabelSubAdapter extends DelegateAdapter.Adapter<MenuDetailLabelViewHolder> {

    private Context mContext;

    private LeadingDetailLabel detailLabel;

    private LayoutHelper mLayoutHelper;

    /**
     * Number of items in the section; each one binds the same label.
     */
    private int mCount = 0;

    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Passes null params, so bound items keep the layout params of their inflated view.
     */
    public AdapterViewLabelSubAdapter(Context context, LeadingDetailLabel label, LayoutHelper layoutHelper, int count) {
        this(context, label, layoutHelper, count, null);
    }

    public AdapterViewLabelSubAdapter(Context context, LeadingDetailLabel label, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        detailLabel = label;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
    }

    /**
     * Returns the helper given at construction, which decides how this section's items are laid
     * out.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    protected void onBindViewHolderWithOffset(MenuDetailLabelViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public MenuDetailLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuDetailLabelViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_detail_label, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuDetailLabelViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // Makes a new copy on each bind, so item views never share one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        // Each flag maps to VISIBLE or GONE, so a hidden view takes no space.
        holder.mLayoutTypeHead.setText(detailLabel.title);
        holder.mDividerChildTop.setVisibility(detailLabel.isShowTopTDivider ? View.VISIBLE : View.GONE);
        holder.mDividerChildCenter.setVisibility(detailLabel.isShowTopSpace ? View.VISIBLE : View.GONE);
        holder.mDividerChildBottom.setVisibility(detailLabel.isShowTopBDivider ? View.VISIBLE : View.GONE);
        holder.mLayoutTypeHeadNum.setVisibility(detailLabel.isShowNum ? View.VISIBLE : View.GONE);
        holder.mLabelMore.setVisibility(detailLabel.isShowMore ? View.VISIBLE : View.GONE);
        holder.mDivideBottomOperator.setVisibility(detailLabel.isShowBottomDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
