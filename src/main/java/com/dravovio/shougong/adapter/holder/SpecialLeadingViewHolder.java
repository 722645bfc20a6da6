/*
 * Holds a home special-topic row: a WidgetLabel title, a picture and a nested RecyclerView for the
 * topic's items. All three are assigned by the matching binding class and released by its unbind.
 */
package com.dravovio.shougong.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.WidgetLabel;

/**
 * describe: 首页专题
 */
public class SpecialLeadingViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.home_special_title) public WidgetLabel mHomeSpecialTitle;
    @BindView(R.id.home_special_pic) public ImageView mHomeSpecialPic;
    @BindView(R.id.home_special_production_list) public RecyclerView mHomeSpecialProductionList;

    public SpecialLeadingViewHolder(View itemView) {
        super(itemView);
    }
}
