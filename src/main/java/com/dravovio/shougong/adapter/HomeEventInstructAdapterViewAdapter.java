/*
 * Shows up to two replacement events in one home-page instruct card inside a vlayout
 * DelegateAdapter list. The constructor stores the list and the layout helper, and
 * onCreateLayoutHelper hands that helper to the virtual layout. onCreateViewHolder inflates
 * item_index_instruct, and onBindViewHolder fills the main slot from element 0 and the minor slot
 * from element 1. The list is held by reference and read again on each bind and count, so changes
 * to it show on the next bind.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.InstructViewHolder;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;

import java.util.ArrayList;

public class HomeEventInstructAdapterViewAdapter extends HomeAbstractInstructAdapterViewAdapter {
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Shared with the caller, not copied. getItemCount reads its size directly, so it must be
     * non-null, while onBindViewHolder tolerates null.
     */
    private ArrayList<UneyeglassesToReplaceEvent> mUneyeglassesToReplaceEvents;

    /**
     * @param mContext
     * @param layoutHelper
     * @param uneyeglassesToReplaceEvents 数据
     */
    public HomeEventInstructAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<UneyeglassesToReplaceEvent> uneyeglassesToReplaceEvents) {
        this(mContext, layoutHelper, uneyeglassesToReplaceEvents, null);
    }

    /**
     * @param mContext
     * @param layoutHelper
     * @param uneyeglassesToReplaceEvents 数据
     * @param layoutParams           布局比例参数
     */
    public HomeEventInstructAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<UneyeglassesToReplaceEvent> uneyeglassesToReplaceEvents, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.mUneyeglassesToReplaceEvents = uneyeglassesToReplaceEvents;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public InstructViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstructViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_instruct, parent, false));
    }

    @Override
    public void onBindViewHolder(InstructViewHolder holder, int position) {
        // The shared instruct bind runs before this class fills in the event data.
        super.onBindViewHolder(holder, position);
        if (null != mUneyeglassesToReplaceEvents) {
            // With one event the divider and the minor slot are hidden; with two or more both
            // show. Elements past index 1 are never displayed.
            holder.mDividerInstruct.setVisibility(mUneyeglassesToReplaceEvents.size() > 1 ? View.VISIBLE : View.GONE);
            holder.mInstructByMinor.setVisibility(mUneyeglassesToReplaceEvents.size() > 1 ? View.VISIBLE : View.GONE);
            if (mUneyeglassesToReplaceEvents.size() > 0) {
                // A null element or null content gives empty text, so a recycled holder does not
                // keep its old text.
                holder.mInvitationContentByMain.setText(mUneyeglassesToReplaceEvents.get(0) != null && mUneyeglassesToReplaceEvents.get(0).getGlassesEventListContent() != null ? mUneyeglassesToReplaceEvents.get(0).getGlassesEventListContent() : "");
                if (mUneyeglassesToReplaceEvents.size() > 1)
                    holder.mInvitationContentByMinor.setText(mUneyeglassesToReplaceEvents.get(1) != null && mUneyeglassesToReplaceEvents.get(1).getGlassesEventListContent() != null ? mUneyeglassesToReplaceEvents.get(1).getGlassesEventListContent() : "");
            }
            // Each image URL is the first entry StringUtil.getFirstOnJsonList takes from the
            // event's image field. Any exception from the lookups or the load is printed and
            // dropped, and the text set above stays.
            try {
                GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMain,
                        StringUtil.getFirstOnJsonList(mUneyeglassesToReplaceEvents.get(0).getGlassesEventListImage()));
                if (mUneyeglassesToReplaceEvents.size() > 1)
                    GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMinor,
                            StringUtil.getFirstOnJsonList(mUneyeglassesToReplaceEvents.get(1).getGlassesEventListImage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is at most one card: 3 events give 1, and 0 events give 0, so no bind happens.
        return mUneyeglassesToReplaceEvents.size() > 0 ? 1 : 0;
    }
}
