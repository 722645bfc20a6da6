/*
 * Binds Work entries through the project's BaseRecyclerAdapter, which calls convert once per row
 * with that row's Work. Two flags set from outside, sold and edit, change how every row looks, and
 * each setter rebinds all rows. Each row loads the first production picture and the seller avatar,
 * and shows the course badge, description and seller name. The first two positions get extra top
 * padding. Tapping the row opens the work detail, and tapping the avatar opens the seller's
 * profile.
 */
package com.dravovio.shougong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.model.Work;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.OverlayImageView;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class WorksAdapter extends BaseRecyclerAdapter<Work> {
    /**
     * When true, every row shows the sale marker; defaults to false.
     */
    private boolean isSold = false;
    /**
     * When true, every cover shows its overlay and the edit controls are visible.
     */
    private boolean isEdit;

    public WorksAdapter(Context context, int layoutId, List<Work> datas) {
        super(context, layoutId, datas);
    }

    public void setSold(boolean sold) {
        isSold = sold;
        // Rebinds all rows so the new flag reaches the ones already on screen.
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override protected void convert(BaseViewHolder holder, final Work work, int position) {
        if (work != null) {
            OverlayImageView mWorksIcon = holder.getView(R.id.item_works_icon);
            LayoutUtils.setImgLayoutParams(mContext, position, mWorksIcon);
            // The pictures field is a JSON string list; only its first entry is shown.
            String productionPictures = work.productionPicture;
            List<String> pictures = StringUtil.jsonStrToList(productionPictures);
            ImageView mShopIcon = holder.getView(R.id.item_works_shop_icon);
            // The cover and the shop avatar load in separate tries. An empty picture list throws
            // at get(0) and skips only the cover for that row.
            try {
                GlideUtils.getInstance().loadImages(mContext, mWorksIcon, pictures.get(0), R.drawable.shape_default_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                GlideUtils.getInstance()
                        .loadImageAtHead(mContext, mShopIcon, work.userPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.getView(R.id.item_works_course).setVisibility(work.isHaveCourse()?View.VISIBLE:View.GONE);
            holder.setText(R.id.item_works_desc, work.productionContent);
            holder.setText(R.id.item_works_shop_name, work.userName);
            LinearLayout itemWorks = holder.getView(R.id.item_works);
            // Left, right and bottom use one child padding. Positions 0 and 1 double the top, so a
            // padding of 8 px gives them 16 px at the top.
            itemWorks.setPadding(
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    position == 0 || position == 1 ? (int) (mContext.getResources()
                            .getDimension(R.dimen.recyclerview_child_padding) * 2) : (int) mContext.getResources()
                            .getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));
            LinearLayout worksController = holder.getView(R.id.works_controller);
            mWorksIcon.setOverlay(isEdit);
            worksController.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            holder.setVisible(R.id.works_sale, isSold);
            // The sold-out marker stays hidden in this adapter, whatever the flags are.
            holder.setVisible(R.id.works_sold_out, false);

            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    // "0" opens the works detail, and "1" opens the unsold works detail with
                    // row_limit false. Both receive the production id as production and instruct
                    // id, detail type "0" and the course flag.
                    switch (work.productionListAvailable) {
                        case "0":
                            intent.setClass(mContext, WorksDetailActivity.class);
                            break;
                        case "1":
                            intent.setClass(mContext, UnsellWorksDetailActivity.class);
                            intent.putExtra("row_limit", false);
                            break;
                    }
                    intent.putExtra("production_id", work.productionListId);
                    intent.putExtra("instruct_id", work.productionListId);
                    intent.putExtra("detail_type", "0");
                    intent.putExtra("is_have_course", work.isHaveCourse());
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // A separate listener on the avatar, so tapping it opens the seller's profile instead
            // of the work detail.
            mShopIcon.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", work.userId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
