/*
 * Shows group categories in a RecyclerView where the last position is drawn with the footer (plus)
 * layout instead of a category row. getItemViewType picks PLUS for index size-1 only.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only MyViewHolder
 * rows, so the last element's name and image are not shown. Data comes from the constructor,
 * addAll or replaceAll, and the two methods refresh the whole list.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.GroupCategory;
import com.dravovio.shougong.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队分类列表的适配器，最后一项显示为加号
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read when a row is bound, so it must be set before binding for rows to get a click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    /**
     * 表示加号
     */
    public final static int PLUS = 1;
    /**
     * 表示普通的组item
     */
    public final static int DEFAULT = 0;
    /**
     * Stays null with the one-argument constructor until addAll or replaceAll runs, and
     * getItemCount reports 0 meanwhile.
     */
    private List<GroupCategory> mDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Built from the constructor's context and used for both row layouts.
     */
    private LayoutInflater mInflater;

    public GroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public GroupAdapter(Context context, List<GroupCategory> datas) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The list is kept by reference, so addAll and replaceAll later change the caller's list
        // too.
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DEFAULT and PLUS are the only view types getItemViewType returns.
        if (viewType == DEFAULT) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_group_category, parent, false));
        }
        if (viewType == PLUS) {
            return new PlusViewHolder(mInflater.inflate(R.layout.footer_group_category, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time, so it stays correct after items
                    // shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }
        // 如果是MyViewHolder；PlusViewHolder不用进行任何操作
        if (holder instanceof MyViewHolder) {
            // A PlusViewHolder has no views to fill, so only category rows go through the bind
            // step.
            DefualtViewHolder((MyViewHolder) holder, position);
        }
    }

    /**
     * 当不是增加按钮的时候那么就调用这个方法
     */
    private void DefualtViewHolder(MyViewHolder holder, int position) {
        GroupCategory groupCategory = mDatas.get(position);
        // A null entry leaves the head image and name as they were on the reused view.
        if (groupCategory != null) {
            GlideUtils.getInstance().loadImage(mContext, holder.ivHead, groupCategory.teamCategoryImage);
        }
        if (groupCategory != null) {
            holder.groupName.setText(groupCategory.teamCategoryName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footView
        if (position == mDatas.size() - 1) {
            return PLUS;
        } else {
            return DEFAULT;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void addAll(List<GroupCategory> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Appends after the current last element, which moves the plus slot to the new last
        // element.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void replaceAll(List<GroupCategory> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list object rather than swapping in the given one.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 普通的viewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead;
        TextView groupName;

        public MyViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.item_group_head);
            groupName = view.findViewById(R.id.item_group_name);
        }

    }

    /**
     * 最后一个Item的加号
     */
    public static class PlusViewHolder extends RecyclerView.ViewHolder {

        /**
         * The footer layout has no views to bind, so only the superclass constructor runs.
         */
        public PlusViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
