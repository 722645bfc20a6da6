/*
 * Supplies rows of type T to a vlayout DelegateAdapter, inflating mLayoutResId for every row and
 * wrapping it in a BaseViewHolder. When a VirtualLayoutManager.LayoutParams template is given,
 * each bind puts a fresh copy of it on the item view before the three-argument convert forwards to
 * the two-argument hook that subclasses fill in. The list mutators change mDatas and send the
 * matching RecyclerView notification; unlike BaseRecyclerAdapter, no item click listener is
 * attached here.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScrollRecyclerAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * With the three- and four-argument constructors this holds the caller's list by reference, so
     * outside changes to it change what is shown.
     */
    protected List<T> mDatas;
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Template for each row's layout params; null leaves the inflated params untouched.
     */
    protected VirtualLayoutManager.LayoutParams mLayoutParams;


    public BaseScrollRecyclerAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.mDatas = new ArrayList();
        this.mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;

    }

    public BaseScrollRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;
    }

    public BaseScrollRecyclerAdapter(Context context, int layoutResId, List<T> datas, @NonNull VirtualLayoutManager.LayoutParams mLayoutParams) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;
        this.mLayoutParams = mLayoutParams;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row comes from mLayoutResId.
        return new BaseViewHolder(mContext, getItemView(mLayoutResId, viewGroup));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        if (mLayoutParams != null) {
            // A new LayoutParams is built from the template on every bind, so rows never share one
            // params object.
            baseViewHolder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        convert(baseViewHolder, mDatas.get(position), position);
    }

    protected void convert(BaseViewHolder baseViewHolder, T item, int position) {
        // Passes the bound item straight to the two-argument hook.
        convert(baseViewHolder, item);
    }

    @Override
    protected void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal, List<Object> payloads) {
        // Forwards unchanged to the vlayout base class.
        super.onBindViewHolderWithOffset(holder, position, offsetTotal, payloads);
    }

    @Override
    protected void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal) {
        // Forwards unchanged to the vlayout base class.
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
    }

    /**
     * Does nothing by default; subclasses override this or the three-argument form.
     */
    protected void convert(BaseViewHolder baseViewHolder, T item) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 加载更多
     *
     * @param elem
     */
    public void addAll(@NonNull List<T> elem) {
        int lastIndex = getItemCount();
        // List.addAll returns false for an empty elem, so nothing is notified; with 4 items and 2
        // added, rows 4 and 5 are reported inserted.
        if (mDatas.addAll(elem)) {
            notifyItemRangeInserted(lastIndex, elem.size());
        }
    }

    /**
     * 加载更多
     *
     * @param elem
     */
    public void addAllR(List<T> elem) {
        mDatas.addAll(elem);
        notifyDataSetChanged();
    }

    public void add(int index, T elem) {
        mDatas.add(index, elem);
        // Only the new row is reported; rows after it shift without a rebind.
        notifyItemInserted(index);
    }

    public void add(T elem) {
        mDatas.add(elem);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addAll(int position, @NonNull List<T> elem) {
        notifyDataSetChanged();
        mDatas.addAll(position, elem);
        notifyItemRangeInserted(position, elem.size());
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clean() {
        // Empties the list without notifying, so the RecyclerView is not told until a later notify
        // call.
        mDatas.clear();
    }

    /**
     * 更新数据,替换原有数据
     *
     * @param elem
     */
    public void replaceAll(@NonNull List<T> elem) {
        mDatas.clear();
        mDatas.addAll(elem);

        notifyDataSetChanged();
    }

    public void remove(int pos) {
        // Negative positions, such as -1 from indexOf for an absent item, are ignored.
        if (pos >= 0) {
            mDatas.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds every remaining row after the removal.
            notifyItemRangeChanged(0, getDatas().size());
        }
    }

    public void remove(T elem) {
        int position = mDatas.indexOf(elem);
        remove(position);
    }

}
