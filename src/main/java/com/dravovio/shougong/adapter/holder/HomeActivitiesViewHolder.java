/*
 * Holds the three views of a home activity row: an overlay logo image, a title text and the
 * enclosing RelativeLayout. They stay null until the matching binding fills them.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.OverlayImageView;

/**
 * describe: 首页活动
 */
public class HomeActivitiesViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.activities_logo) public OverlayImageView mActivitiesLogo;
    @BindView(R.id.activities_title) public TextView mActivitiesTitle;
    @BindView(R.id.activities) public RelativeLayout mActivities;

    public HomeActivitiesViewHolder(View itemView) {
        super(itemView);
    }
}
