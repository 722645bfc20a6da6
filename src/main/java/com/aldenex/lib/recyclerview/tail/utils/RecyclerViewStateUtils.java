/*
 * Static helpers that set or read the state of the LoadingFooter at the end of a
 * RecyclerViewTailAdapter, creating and adding that footer on first use. The Activity variants
 * skip the call when the Activity is null or finishing; the stay variants apply the state straight
 * away. Both reads and writes look only at the adapter's first footer.
 */
package com.aldenex.lib.recyclerview.tail.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.weight.LoadingFooter;

/**
 * 设置和读取 RecyclerViewTailAdapter 底部 LoadingFooter 的状态.
 * RecyclerView 的 Adapter 不是 RecyclerViewTailAdapter 时什么也不做.
 */
public class RecyclerViewStateUtils {

    /** 加上 (或复位) Footer: 可以加载下一页 */
    public static void canLoading(Activity instance, RecyclerView recyclerView) {
        setFooterViewState(instance, recyclerView, LoadingFooter.State.Normal, null);
    }

    /** Footer 显示正在加载 */
    public static void setLoading(Activity instance, RecyclerView recyclerView) {
        setFooterViewState(instance, recyclerView, LoadingFooter.State.Loading, null);
    }

    /** Footer 显示已经到底 */
    public static void endLoading(Activity instance, RecyclerView recyclerView) {
        setFooterViewState(instance, recyclerView, LoadingFooter.State.TheEnd, null);
    }

    /** 一页加载完成, 还有下一页 */
    public static void stayCanLoading(RecyclerView recyclerView) {
        setFooterViewState(recyclerView, LoadingFooter.State.Normal, null);
    }

    /** 一页加载完成, 没有更多了 */
    public static void stayEndLoading(RecyclerView recyclerView) {
        setFooterViewState(recyclerView, LoadingFooter.State.TheEnd, null);
    }

    /** 加载失败, 点击 Footer 调用 errorListener 重试 */
    public static void stayFailLoading(RecyclerView recyclerView, View.OnClickListener errorListener) {
        setFooterViewState(recyclerView, LoadingFooter.State.NetWorkError, errorListener);
    }

    /**
     * 界面已关闭 (或 Fragment 已脱离, instance 为 null) 时不再改动.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) {
            return;
        }
        setFooterViewState(recyclerView, state, errorListener);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state, View.OnClickListener errorListener) {
        // Returns quietly when the RecyclerView is null or its adapter is not a
        // RecyclerViewTailAdapter.
        RecyclerViewTailAdapter adapter = getTailAdapter(recyclerView);
        if (adapter == null) {
            return;
        }
        LoadingFooter footerView;
        // The first footer is reused when it is a LoadingFooter; otherwise a new LoadingFooter is
        // made with the RecyclerView's context and appended, which inserts a row at the end of the
        // list.
        if (adapter.getFooterView() instanceof LoadingFooter) {
            footerView = (LoadingFooter) adapter.getFooterView();
        } else {
            footerView = new LoadingFooter(recyclerView.getContext());
            adapter.addFooterView(footerView);
        }
        // The retry listener is kept only for NetWorkError and cleared for every other state;
        // setState runs last, so its clickability for the new state is what remains.
        footerView.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        footerView.setState(state);
    }

    /**
     * 没有 Footer 时为 Normal.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerViewTailAdapter adapter = getTailAdapter(recyclerView);
        // A RecyclerView without a tail adapter or a LoadingFooter also reads as Normal.
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }

    private static RecyclerViewTailAdapter getTailAdapter(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof RecyclerViewTailAdapter)) {
            return null;
        }
        return (RecyclerViewTailAdapter) recyclerView.getAdapter();
    }
}
