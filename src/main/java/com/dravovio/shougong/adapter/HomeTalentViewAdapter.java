/*
 * Supplies a fixed number of talent cells, each inflated from layout_type_list, to a vlayout list.
 * No data is bound: onBindViewHolder only copies the optional layout params onto each item view.
 * getItemCount returns the count passed to the constructor.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.TalentViewHolder;

public class HomeTalentViewAdapter extends DelegateAdapter.Adapter<TalentViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Set only in the constructor, so showing a different number of cells needs a new adapter.
     */
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     *
     * @param mContext
     * @param layoutHelper
     * @param count 多少个item
     */
    public HomeTalentViewAdapter(Context mContext, LayoutHelper layoutHelper, int count) {
        this(mContext,layoutHelper,count,null);
    }

    /**
     *
     * @param mContext
     * @param layoutHelper
     * @param count 多少个item
     * @param layoutParams 布局比例参数
     */
    public HomeTalentViewAdapter(Context mContext,LayoutHelper layoutHelper,int count,@NonNull VirtualLayoutManager.LayoutParams layoutParams){
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public TalentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new TalentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_type_list,parent,false));
    }

    @Override
    public void onBindViewHolder(TalentViewHolder holder, int position) {
        // Without params the item keeps those from inflation; with them, each view gets its own
        // copy.
        if (mLayoutParams != null){
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
