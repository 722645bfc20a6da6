/*
 * Fills a single home instruct card, inflated from item_index_instruct, from up to two
 * TreasureInstruct entries in a vlayout list. Element 0 feeds the main slot and element 1 the
 * minor slot, whose divider and section appear only when there are at least two entries. Text
 * comes from needReleaseContent. Each image is the first entry StringUtil.getFirstOnJsonList
 * extracts from needReleaseImage.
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
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;

import java.util.ArrayList;

public class HomeTreasureInstructAdapterViewAdapter extends HomeAbstractInstructAdapterViewAdapter {

    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Held by reference; getItemCount reads its size without a null check, so it must be non-null,
     * while bind tolerates null.
     */
    private ArrayList<TreasureInstruct> treasureInstructs;

    /**
     * @param mContext             上下文
     * @param layoutHelper
     * @param treasureInstructs 操作数据
     */
    public HomeTreasureInstructAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<TreasureInstruct> treasureInstructs) {
        this(mContext, layoutHelper, treasureInstructs, null);
    }

    /**
     * @param mContext
     * @param layoutHelper
     * @param treasureInstructs 操作数据
     * @param layoutParams 布局比例参数
     */
    public HomeTreasureInstructAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<TreasureInstruct> treasureInstructs, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.treasureInstructs = treasureInstructs;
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
        super.onBindViewHolder(holder, position);
        if(treasureInstructs != null){
            holder.mDividerInstruct.setVisibility(treasureInstructs.size() > 1 ? View.VISIBLE : View.GONE);
            holder.mInstructByMinor.setVisibility(treasureInstructs.size() > 1 ? View.VISIBLE : View.GONE);
            if(treasureInstructs.size() > 0){
                // Null entries or null content become empty text. For example, [a, null] shows a's
                // content and a blank minor line.
                holder.mInvitationContentByMain.setText(treasureInstructs.get(0) != null && treasureInstructs.get(0).needReleaseContent != null ? treasureInstructs.get(0).needReleaseContent : "");
                if(treasureInstructs.size() > 1) holder.mInvitationContentByMinor.setText(treasureInstructs.get(1) != null && treasureInstructs.get(1).needReleaseContent != null ? treasureInstructs.get(1).needReleaseContent : "");
            }
            // Any exception from reading an entry, extracting an image or loading it is printed
            // and swallowed, so the text set above still shows.
            try {
                GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMain, StringUtil.getFirstOnJsonList(treasureInstructs.get(0).needReleaseImage));
                if(treasureInstructs.size() > 1) GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMinor, StringUtil.getFirstOnJsonList(treasureInstructs.get(1).needReleaseImage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A non-empty list always gives one card, and bind ignores entries beyond the second.
        return treasureInstructs.size() > 0 ? 1 : 0;
    }
}
