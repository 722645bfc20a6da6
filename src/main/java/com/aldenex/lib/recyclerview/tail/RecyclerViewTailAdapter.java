/*
 * Wraps an inner adapter and orders positions as headers, then inner items, then footers, so a
 * header count h shifts every inner position by h. Each header or footer is a single View
 * instance, served through private view types counted up from Integer.MIN_VALUE and
 * Integer.MIN_VALUE / 2. Their holders are the nested ViewHolder class, which is how the lifecycle
 * callbacks know not to forward them. Inner change events reach the RecyclerView through
 * mDataObserver, and the attached RecyclerView is remembered so headers and footers can span a
 * full row in staggered grids.
 */
package com.aldenex.lib.recyclerview.tail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个 RecyclerView.Adapter, 在其前后加上 HeaderView 和 FooterView (LoadingFooter).
 * 内部 Adapter 的数据变化会按 Header 数量平移后转发出来.
 */
public class RecyclerViewTailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run up from this value by header index, and footer types run up from
     * Integer.MIN_VALUE / 2 by footer index; inner view types must stay outside both ranges.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full refresh of the inner data refreshes headers and footers too.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Only the inner rows that exist: a change past them would rebind a footer, whose
            // single view cannot sit in a second holder.
            int count = Math.min(itemCount, getInnerItemCount() - positionStart);
            // With 10 inner items, a change of 5 rows starting at 8 forwards only rows 8 and 9,
            // shifted by the header count.
            if (count > 0) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), count, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Positions are shifted by the header count, and removals are handled the same way.
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headerViewsCount = getHeaderViewsCount();
            // A block move is sent as one move per item, each shifted by the header count.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headerViewsCount + i, toPosition + headerViewsCount + i);
            }
        }
    };

    @SuppressWarnings("unchecked")
    public RecyclerViewTailAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        if (mInnerAdapter != null) {
            mInnerAdapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        mHeaderViews.add(header);
        // The new header sits after the earlier ones, at index size - 1.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        mFooterViews.add(footer);
        // Footers come last, so the new one is at the final position once the count has grown.
        notifyItemInserted(getItemCount() - 1);
    }

    /** 第一个 FooterView, 没有时为 null */
    public View getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        // Headers occupy positions 0 to count - 1.
        return getHeaderViewsCount() > 0 && position < getHeaderViewsCount();
    }

    public boolean isFooter(int position) {
        int lastPosition = getItemCount() - 1;
        // With 13 positions and 2 footers, lastPosition is 12 and only 11 and 12 count as footers.
        return getFooterViewsCount() > 0 && position > lastPosition - getFooterViewsCount() && position <= lastPosition;
    }

    private int getInnerItemCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + getFooterViewsCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderViewsCount();
        int innerCount = getInnerItemCount();
        // With 2 headers and 10 inner items, position 1 has type Integer.MIN_VALUE + 1, position 5
        // has the inner type of inner position 3, and position 12 has type Integer.MIN_VALUE / 2.
        if (position < headerCount) {
            return TYPE_HEADER_VIEW + position;
        } else if (position < headerCount + innerCount) {
            return mInnerAdapter.getItemViewType(position - headerCount);
        } else {
            return TYPE_FOOTER_VIEW + position - headerCount - innerCount;
        }
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderViewsCount();
        if (position >= headerCount && position < headerCount + getInnerItemCount()) {
            return mInnerAdapter.getItemId(position - headerCount);
        }
        // Headers and footers fall back to the base adapter's id.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Maps the private type back to the header or footer index it was built from.
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + getHeaderViewsCount()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER_VIEW);
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + getFooterViewsCount()) {
            view = mFooterViews.get(viewType - TYPE_FOOTER_VIEW);
        }
        if (view != null) {
            // 同一个 View 不能同时挂在两个父布局上
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view);
        }
        // Any other type belongs to the inner adapter.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderViewsCount();
        if (position >= headerCount && position < headerCount + getInnerItemCount()) {
            // Inner rows get the inner position; header and footer Views carry their own content
            // and only have their span adjusted.
            mInnerAdapter.onBindViewHolder(holder, position - headerCount);
        } else {
            setFullSpan(holder.itemView, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headerCount = getHeaderViewsCount();
        if (position >= headerCount && position < headerCount + getInnerItemCount()) {
            // Same split as the plain bind, with payloads passed through to the inner adapter.
            mInnerAdapter.onBindViewHolder(holder, position - headerCount, payloads);
        } else {
            setFullSpan(holder.itemView, position);
        }
    }

    /**
     * 瀑布流中 Header/Footer 占满一行: 在 RecyclerView 检查 LayoutParams 之前换成整行的参数.
     */
    private void setFullSpan(View view, int position) {
        // Only staggered grids need this; other layout managers keep the View's own params.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        boolean fullSpan = true;
        if (manager instanceof ExStaggeredGridLayoutManager) {
            // A plain staggered manager makes every header and footer full width; the extended one
            // asks its lookup.
            fullSpan = ((ExStaggeredGridLayoutManager) manager).isFullSpan(position);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams slp;
        // Existing margins are kept when converting, and a View without params gets full width and
        // wrap-content height.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            slp = (StaggeredGridLayoutManager.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            slp = new StaggeredGridLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            slp = new StaggeredGridLayoutManager.LayoutParams(lp);
        } else {
            slp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        slp.setFullSpan(fullSpan);
        view.setLayoutParams(slp);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Remembered for setFullSpan, and forwarded so the inner adapter sees the same attach.
        mRecyclerView = recyclerView;
        if (mInnerAdapter != null) {
            mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The reference is cleared only when it is the RecyclerView being detached.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
        if (mInnerAdapter != null) {
            mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter never made header or footer holders, so only its own holders are
        // forwarded; detach and recycle follow the same rule.
        if (!(holder instanceof ViewHolder) && mInnerAdapter != null) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder) && mInnerAdapter != null) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder) && mInnerAdapter != null) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Holder for header and footer Views; its type marks the holders that belong to this wrapper.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
