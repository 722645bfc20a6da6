/*
 * Holds the fourteen views of a works card. These are the cover image with a scan-type icon and a
 * slanted course tag; sold-out, sale and delete texts inside a controller row; a divider; the shop
 * name and round avatar; a description; and the enclosing layouts. Every field stays null until
 * the matching binding assigns it. The divider is the only one typed as a plain View.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haozhang.lib.SlantedTextView;
import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.OverlayImageView;

public class TakePhotoLeadingViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.item_works_icon) public OverlayImageView mItemWorksIcon;
    @BindView(R.id.scan_type) public ImageView mScanType;
    @BindView(R.id.item_works_course) public SlantedTextView mItemWorksCourse;
    @BindView(R.id.works_sold_out) public TextView mWorksSoldOut;
    @BindView(R.id.works_sale) public TextView mWorksSale;
    @BindView(R.id.works_sold_delete) public TextView mWorksSoldDelete;
    @BindView(R.id.works_controller) public LinearLayout mWorksController;
    @BindView(R.id.works_parent) public RelativeLayout mWorksParent;
    @BindView(R.id.divide_operator) public View mDivideOperator;
    @BindView(R.id.item_works_shop_name) public TextView mItemWorksShopName;
    @BindView(R.id.item_works_shop_icon) public CircleImageView mItemWorksShopIcon;
    @BindView(R.id.avatar_parent) public RelativeLayout mAvatarParent;
    @BindView(R.id.item_works_desc) public TextView mItemWorksDesc;
    @BindView(R.id.item_works) public LinearLayout mItemWorks;

    public TakePhotoLeadingViewHolder(View itemView) {
        super(itemView);
    }
}
