/*
 * Supplies one vlayout section to a DelegateAdapter: mCount items, each an inflated banner layout,
 * placed by the LayoutHelper passed in.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.BannerViewHolder;

/**
 * Home-page section that holds the banner. The host fills the banner when it binds (see
 * HomeLeadingFragment).
 */
public class HomeBannerViewAdapter extends DelegateAdapter.Adapter<BannerViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Item count as given, with no check; 0 leaves the section empty.
     */
    private int mCount;

    /**
     * @param count 多少个item
     */
    public HomeBannerViewAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned unchanged on each call, so the section keeps the layout it was built with.
        return mLayoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since the RecyclerView
        // attaches the holder's view itself.
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_home_leading, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
