/*
 * Backs a RecyclerView with a list of items of type T, inflating one layout for every row and
 * wrapping it in a BaseViewHolder. On each bind, onBindViewHolder passes the holder and item to
 * the three-argument convert, which forwards to the two-argument convert that subclasses fill in,
 * and then attaches the optional item click listener. The mutators change mDatas and send the
 * matching RecyclerView change notification, so the list should be changed through them or
 * followed by a notify call.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * When the three-argument constructor is used, this holds the caller's list by reference, so
     * changes the caller makes to that list change what the adapter shows.
     */
    protected List<T> mDatas;
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.mDatas = new ArrayList();
        this.mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;
    }

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;
    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row is inflated from mLayoutResId.
        return new BaseViewHolder(mContext, getItemView(mLayoutResId, viewGroup));
    }

    public BaseViewHolder createDefaultViewHolder(int layoutId, ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, getItemView(layoutId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        convert(baseViewHolder, mDatas.get(position), position);
        // The listener captures position at bind time, so a row clicked after an insert or removal
        // reports its old index until it is rebound.
        initItemClickListener(baseViewHolder.convertView, position);
    }

    protected void convert(BaseViewHolder baseViewHolder, T item, int position) {
        // Re-reads the item from mDatas by position rather than using the item parameter, then
        // calls the two-argument hook.
        convert(baseViewHolder, mDatas.get(position));
    }

    private void initItemClickListener(View convertView, final int position) {
        if (null != onRecyclerItemClickListener) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Does nothing by default; subclasses override this or the three-argument form to fill the
     * row.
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
        // List.addAll returns false for an empty elem, so no notification is sent then; with 5
        // items and 3 added, rows 5 to 7 are reported inserted.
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
        notifyItemInserted(index);
        // Rebinds the shifted rows so that positions captured by click listeners stay current.
        notifyItemRangeChanged(index, mDatas.size() - index);
    }

    public void add(T elem) {
        mDatas.add(elem);
        // The appended item sits at the last index, size minus one.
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

    /**
     * Empties the list without any notification, so the RecyclerView is not told until a later
     * notify call.
     */
    public void clean() {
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
        // A negative pos is ignored, including the -1 that remove(T) gets from indexOf for an item
        // not in the list.
        if (pos >= 0) {
            mDatas.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds every remaining row so click listeners capture their new positions.
            notifyItemRangeChanged(0, getDatas().size());
        }
    }

    public void remove(T elem) {
        // indexOf compares with equals and returns the first match.
        int position = mDatas.indexOf(elem);
        remove(position);
    }

    /**
     * Receives the clicked row's view and the position captured when that row was last bound.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
