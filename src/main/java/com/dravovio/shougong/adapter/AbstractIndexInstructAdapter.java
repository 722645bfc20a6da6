/*
 * Base adapter that wires the instruct_by_main and instruct_by_minor views in each row to one
 * OnClickedListener. It also shows one item fewer than the data holds whenever there is more than
 * one item.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.View;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public abstract class AbstractIndexInstructAdapter<T> extends BaseRecyclerAdapter<T> {

    private OnClickedListener mOnClickedListener;

    public AbstractIndexInstructAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final T t, int position) {
        // Forwards to the four-argument convert, adding the full data list so subclasses can look
        // at neighbouring items.
        convert(holder,getDatas(),t,position);
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        mOnClickedListener = onClickedListener;
    }

    /**
     * Both click handlers report a fixed index, 0 for main and 1 for minor, whatever the row
     * position is. A subclass that overrides this method must call super to keep that wiring.
     */
    public void convert(BaseViewHolder holder, final List<T> datas, final T t, int position) {
        holder.setOnClickListener(R.id.instruct_by_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null) {
                    mOnClickedListener.onClicked(v, 0);
                }
            }
        });

        holder.setOnClickListener(R.id.instruct_by_minor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickedListener != null) {
                    mOnClickedListener.onClicked(v, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (getDatas() == null) {
            return 0;
        }
        // The last item is left out when there are two or more: 4 items show 3 and 2 show 1. A
        // single item still shows 1, and an empty list shows 0.
        return getDatas().size() > 1 ? getDatas().size() - 1 : getDatas().size();
    }

    public interface OnClickedListener {
        void onClicked(View v, int position);
    }
}
