/*
 * Shows one special's productions as fixed-size cards in a horizontal list and sends a tap to a
 * detail screen. Card size and spacing are set in code on every bind. The destination depends
 * first on jumpType, which the enclosing list supplies through setType, and then on each
 * production's availability string.
 */
package com.dravovio.shougong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.home.VirtualDetailActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class SpecialProductionListAdapter extends BaseRecyclerAdapter<Production> {

    /**
     * Set through setType before items are shown; if it is never set it stays 0, so taps take the
     * virtual-theme route.
     */
    private int jumpType;

    public void setType(int type) {
        this.jumpType = type;
    }

    public SpecialProductionListAdapter(Context context, int layoutResId, List<Production> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Production production, int position) {
        super.convert(holder, production);
        if (production != null) {

            LinearLayout specialProduction = holder.getView(R.id.special_production);

            // The card's parent must give it margin layout params for this cast. Width is 17/11 of
            // the 110dp image height, multiplied before dividing to keep integer precision: if
            // 110dp is 330px, the width is 330*17/11 = 510px.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) specialProduction.getLayoutParams();
            marginLayoutParams.width = TDevice.dp2px(mContext, 110) * 17 / 11;
            ((ViewGroup.MarginLayoutParams) marginLayoutParams).setMargins(position == 0 ? TDevice.dp2px(mContext, 10) : 0, 0, TDevice.dp2px(mContext, 10), 0);
            // The first card gets a 10dp left margin and every card gets 10dp on the right, so the
            // gaps at both ends and between cards are all 10dp.
            specialProduction.setLayoutParams(marginLayoutParams);

            FrameLayout imageContainer = holder.getView(R.id.image_container);
            ViewGroup.LayoutParams imageContainerLayoutParams = imageContainer.getLayoutParams();
            // The image container's height is the same 110dp the width is derived from, which
            // fixes the card's shape.
            imageContainerLayoutParams.height = TDevice.dp2px(mContext, 110);
            imageContainer.setLayoutParams(imageContainerLayoutParams);

            holder.setImageUrl(com.teltavel.share.R.id.image, StringUtil.getFirstOnJsonList(production.homeProductionPicture));
            holder.setText(R.id.text, production.homeProductionName);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // jumpType 0 sends every production to the virtual detail screen with
                    // detail_type "7"; otherwise availability "0" opens the works detail and "1"
                    // the unsold works detail with row_limit false.
                    switch (jumpType) {
                        case 0:
                            // 虚拟主题跳转
                            intent.setClass(mContext, VirtualDetailActivity.class);
                            intent.putExtra("production_id", production.fkHomeProductionId);
                            intent.putExtra("detail_type", "7");
                            break;

                        // Availability values other than "0" and "1" leave the intent without a
                        // target class, so the start below can fail.
                        default:
                            // 其他跳转
                            switch (production.productionAvailable) {
                                case "0":
                                    intent.setClass(mContext, WorksDetailActivity.class);
                                    intent.putExtra("production_id", production.fkHomeProductionId);
                                    intent.putExtra("detail_type", "0");
                                    break;

                                case "1":
                                    intent.setClass(mContext, UnsellWorksDetailActivity.class);
                                    intent.putExtra("production_id", production.fkHomeProductionId);
                                    intent.putExtra("detail_type", "0");
                                    intent.putExtra("row_limit", false);
                                    break;
                            }
                            break;
                    }

                    // 待调入详情的商品id
                    intent.putExtra("production_id", production.fkHomeProductionId);

                    // A failed start is only logged as a stack trace, and the user gets no
                    // message.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
