/*
 * Binds each home-page special to a row with a cover image, a type title and a horizontal list of
 * its productions. Tapping the cover opens the special's detail screen with the whole Special
 * object as an extra, and tapping the title opens more specials of the same cover type. Each
 * production inside the row is bound and routed by a nested SpecialProductionListAdapter.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.MoreSpecialActivity;
import com.dravovio.shougong.activity.home.SpecialDetailActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class SpecialAdapter extends BaseRecyclerAdapter<Special> {

    public SpecialAdapter(Context context, int layoutResId, List<Special> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Special special, int position) {
        if (special != null) {
            List<Production> productions = special.productions;
            ImageView mIvPic = holder.convertView.findViewById(R.id.home_special_pic);
            // Without a cover, no image is loaded and the image, the title text and its click
            // handler are cleared.
            if (special.tHomeCover != null) {
                GlideUtils.getInstance().loadImage(mContext, mIvPic, special.tHomeCover.homeCoverImage);
            } else {
                mIvPic.setImageDrawable(null);
            }

            // The cover tap is set even without a cover image, so the blank image area still opens
            // the detail screen.
            mIvPic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                    intent.putExtra("special_detail_data", special);
                    mContext.startActivity(intent);
                }
            });

            WidgetLabel mTvTitle = holder.getView(R.id.home_special_title);
            if (special.tHomeCover != null) {
                final String type = special.tHomeCover.homeCoverType;
                // The title text comes from the cover type, and the same type string goes on to
                // the "more" screen as special_type.
                mTvTitle.setTitles(getCoverTitle(type));
                mTvTitle.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(mContext, MoreSpecialActivity.class);
                        intent.putExtra("special_type", type);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mTvTitle.setTitles("");
                mTvTitle.setOnClickListener(null);
            }

            RecyclerView rvSpecialProduction = holder.getView(R.id.home_special_production_list);
            // Nested scrolling is turned off so the inner horizontal list does not take part in
            // the outer list's nested scrolling.
            rvSpecialProduction.setNestedScrollingEnabled(false);
            rvSpecialProduction.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new inner adapter is built on every bind, and the special's type is handed over
            // before setAdapter because it decides where a production tap leads.
            SpecialProductionListAdapter productionAdapter = new SpecialProductionListAdapter(mContext, R.layout.item_single_special, productions);
            productionAdapter.setType(special.type);
            rvSpecialProduction.setAdapter(productionAdapter);
        }
    }

    /**
     * Maps cover type "0", "1" and "2" to the virtual, series and integrated subject titles; any
     * other value gives an empty title.
     */
    private String getCoverTitle(String type) {
        String title = "";
        switch (type) {
            case "0":
                title = mContext.getString(R.string.virtual_subject);
                break;
            case "1":
                title = mContext.getString(R.string.series_subject);
                break;
            case "2":
                title = mContext.getString(R.string.integrate_subject);
                break;
        }
        return title;
    }
}
