/*
 * Holds the views of a label header row in a menu detail list: three child dividers, a header
 * label container, title and count texts, a more text and a bottom divider. The dividers and the
 * label container are plain View fields, filled once the matching binding runs.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;

public class MenuDetailLabelViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.divider_child_top) public View mDividerChildTop;
    @BindView(R.id.divider_child_center) public View mDividerChildCenter;
    @BindView(R.id.divider_child_bottom) public View mDividerChildBottom;
    @BindView(R.id.layout_type_head_label) public View mLayoutTypeHeadLabel;
    @BindView(R.id.layout_type_head) public TextView mLayoutTypeHead;
    @BindView(R.id.layout_type_head_num) public TextView mLayoutTypeHeadNum;
    @BindView(R.id.label_more) public TextView mLabelMore;
    @BindView(R.id.divide_bottom_operator) public View mDivideBottomOperator;

    public MenuDetailLabelViewHolder(View itemView) {
        super(itemView);
    }
}
