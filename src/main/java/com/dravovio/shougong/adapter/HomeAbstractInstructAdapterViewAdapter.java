/*
 * Base vlayout delegate adapter for the home page guidance entry: it inflates one guidance layout
 * per row and hands back the stored layout helper to the layout manager. When layout params are
 * stored, each bound row gets its own copy. The main and minor targets in each row report 0 and 1
 * to the click listener. Subclasses supply getItemCount.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.InstructViewHolder;

/**
 * 首页的指导入口
 */

public abstract class HomeAbstractInstructAdapterViewAdapter extends DelegateAdapter.Adapter<InstructViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams; //通过代码设置 item 的 LayoutParams
    /**
     * Read at click time, so setting it after rows are bound still takes effect.
     */
    private OnClickedListener mOnClickedListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public InstructViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because the stored context is not used here.
        return new InstructViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_instruct, parent, false));
    }

    @Override
    public void onBindViewHolder(InstructViewHolder holder, int position) {
        if (null != mLayoutParams)
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));//必须是新建的VirtualLayoutManager.LayoutParams，或者使用同一个会导致最终的LayoutPararms是最后修改的那个。

        // Each bind replaces both listeners, so a reused holder does not keep older handlers.
        holder.mInstructByMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null)
                    mOnClickedListener.onClicked(v, 0);
            }
        });

        holder.mInstructByMinor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null)
                    mOnClickedListener.onClicked(v, 1);
            }
        });

    }

    /**
     * Passing null disables both click targets without unbinding anything.
     */
    public void setOnClickedListener(OnClickedListener onClickedListener) {
        mOnClickedListener = onClickedListener;
    }

    public interface OnClickedListener {
        /**
         * @param position 0：主指导
         *                 1：次指导
         */
        void onClicked(View v, int position);
    }
}
