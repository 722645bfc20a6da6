/*
 * Wraps any plain adapter in a RecyclerViewTailAdapter and keeps every header added through
 * addHeaderView, adding them again to each new wrapper.
 */
package com.scwang.smartrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持 addHeaderView 的 RecyclerView: setAdapter 时用 RecyclerViewTailAdapter 包装,
 * 在 setAdapter 之前加的 HeaderView 会保留到包装时加入.
 */
public class SmartRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private RecyclerViewTailAdapter mTailAdapter;

    public SmartRecyclerView(Context context) {
        super(context);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null, or an adapter that is already a wrapper, is set as it is; the stored headers are
        // not added to it.
        if (adapter == null || adapter instanceof RecyclerViewTailAdapter) {
            mTailAdapter = (RecyclerViewTailAdapter) adapter;
            super.setAdapter(adapter);
            return;
        }
        mTailAdapter = new RecyclerViewTailAdapter(adapter);
        // Headers keep the order they were added in.
        for (View header : mHeaderViews) {
            mTailAdapter.addHeaderView(header);
        }
        super.setAdapter(mTailAdapter);
    }

    public void addHeaderView(View header) {
        // Stored even when a wrapper exists, so a later setAdapter with a plain adapter wraps it
        // with the same headers.
        mHeaderViews.add(header);
        if (mTailAdapter != null) {
            mTailAdapter.addHeaderView(header);
        }
    }
}
