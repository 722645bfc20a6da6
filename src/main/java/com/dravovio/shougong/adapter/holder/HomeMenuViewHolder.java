/*
 * Holds the views of one home menu category cell: the container LinearLayout, a logo image, a
 * title and a right-hand divider. The divider is bound as a plain View with no narrower type.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;

/**
 * describe: 首页菜单分类
 */
public class HomeMenuViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.menu) public LinearLayout menu;
    @BindView(R.id.iv_menu_logo) public ImageView mIvMenuLogo;
    @BindView(R.id.tv_menu_title) public TextView mTvMenuTitle;
    @BindView(R.id.divide_right) public View mDivideRight;

    public HomeMenuViewHolder(View itemView) {
        super(itemView);
    }
}
