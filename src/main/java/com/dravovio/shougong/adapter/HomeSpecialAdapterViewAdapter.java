/*
 * Renders one home "special" block per Special in the list. Each block has a cover image that
 * opens the detail screen, a title built from the cover type that opens the more-specials screen
 * for that type, and a horizontal list of the special's productions. Every bind builds a new
 * SpecialProductionListAdapter for the nested RecyclerView and hands it the productions and the
 * special's type. Layout params given at construction are copied onto each item view.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.MoreSpecialActivity;
import com.dravovio.shougong.activity.home.SpecialDetailActivity;
import com.dravovio.shougong.adapter.holder.SpecialLeadingViewHolder;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialAdapterViewAdapter extends DelegateAdapter.Adapter<SpecialLeadingViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so it must be
     * non-null.
     */
    private ArrayList<Special> specials;

    /**
     *
     * @param mContext 上下文
     * @param layoutHelper
     * @param specials 操作数据
     */
    public HomeSpecialAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<Special> specials) {
        this(mContext, layoutHelper, specials, null);
    }

    /**
     * @param mContext
     * @param layoutHelper
     * @param specials 操作数据
     * @param layoutParams 布局比例参数
     */
    public HomeSpecialAdapterViewAdapter(Context mContext, LayoutHelper layoutHelper, ArrayList<Special> specials, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.specials = specials;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public SpecialLeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialLeadingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_special, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecialLeadingViewHolder holder, int position) {
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        // A null special skips all binding below, so a recycled holder keeps whatever it showed
        // before.
        Special special = specials.get(position);
        if (special != null) {
            List<Production> productions = special.productions;
            if (special.tHomeCover != null) {
                GlideUtils.getInstance().loadImage(mContext,holder.mHomeSpecialPic,special.tHomeCover.homeCoverImage);
            } else {
                // Cleared so a recycled holder does not show another special's cover.
                holder.mHomeSpecialPic.setImageDrawable(null);
            }
            // NoDoubleClickListener filters repeated taps before onNoDoubleClick runs. The Special
            // travels as the "special_detail_data" extra, so its class must be one that Intent
            // extras accept.
            holder.mHomeSpecialPic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext,SpecialDetailActivity.class);
                    intent.putExtra("special_detail_data",special);
                    mContext.startActivity(intent);
                }
            });
            // Both the title and its link to MoreSpecialActivity need the cover type, so without a
            // cover both are cleared.
            if (special.tHomeCover !=null){
                final String type = special.tHomeCover.homeCoverType;
                holder.mHomeSpecialTitle.setTitles(getCoverTitle(type));
                holder.mHomeSpecialTitle.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(mContext,MoreSpecialActivity.class);
                        // The target screen receives the raw cover type string, for example "1",
                        // under "special_type".
                        intent.putExtra("special_type",type);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.mHomeSpecialTitle.setTitles("");
                holder.mHomeSpecialTitle.setOnClickListener(null);
            }
            // Nested scrolling is off so the horizontal list does not take part in the outer
            // list's vertical scrolling.
            holder.mHomeSpecialProductionList.setNestedScrollingEnabled(false);
            holder.mHomeSpecialProductionList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is made on every bind, so a recycled holder never keeps another
            // special's productions.
            SpecialProductionListAdapter specialProductionListAdapter =new SpecialProductionListAdapter(mContext, R.layout.item_single_special, productions);
            specialProductionListAdapter.setType(special.type);
            holder.mHomeSpecialProductionList.setAdapter(specialProductionListAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return specials.size();
    }

    /**
     * Maps a cover type code to a localized title: "0", "1" and "2" each pick a string resource,
     * and anything else, including null, gives an empty title. Null becomes "" first because
     * switching on a null String throws NullPointerException.
     */
    private String getCoverTitle(String type){
        String title = "";
        switch (type == null ? "" : type){
            case "0":
                title = mContext.getString(R.string.virtual_subject);
                break;
            case "1":
                title = mContext.getString(R.string.series_subject);
                break;
            case "2":
                title = mContext.getString(R.string.integrate_subject);
                break;
            default:break;
        }
        return title;
    }
}
