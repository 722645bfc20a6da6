/*
 * Holds the home carousel Banner widget for one list row; the field stays null until the matching
 * binding looks it up by id.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.youth.banner.Banner;

/**
 * describe: 首页轮播
 */
public class BannerViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.home_roll_pager_view) public Banner homeRollPagerView;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
