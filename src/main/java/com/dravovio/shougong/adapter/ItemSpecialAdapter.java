/*
 * Supplies pages of productions, each showing the first picture and the name. It reports twice as
 * many pages as items, so every item appears twice in order. Views are inflated once and reused
 * through a ViewHolder kept in the view tag. A page tap opens a detail screen chosen by type: 0
 * opens WorksDetailActivity and 1 opens VirtualDetailActivity, each with the production's
 * fkHomeProductionId.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.VirtualDetailActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.viewpager.RecyclingPagerAdapter;

import java.util.List;

public class ItemSpecialAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private List<Production> mList;

    /**
     * Selects the detail screen opened on tap; it stays 0 unless the three-argument constructor
     * sets it.
     */
    private int type = 0;

    public ItemSpecialAdapter(Context context, List<Production> list, int type) {
        this(context, list);
        this.type = type;
    }


    public ItemSpecialAdapter(Context context, List<Production> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Appends to the list passed at construction, which is held by reference, so the caller's list
     * grows too; then the pages are refreshed.
     */
    public void addAll(List<Production> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A null convertView means there is no recycled page; the holder is created and stored in
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_special,
                                                                container, false);
            // The image view id comes from com.teltavel.share's resources, not this app's R.
            holder.mImageView = convertView.findViewById(com.teltavel.share.R.id.image);
            holder.mTextView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Guards the modulo below; with an empty list, getCount is 0 and any view is returned
        // unbound.
        if (mList.size() > 0) {
            // Maps the doubled page range back onto the list. With 3 items, pages 0 to 5 give
            // indices 0,1,2,0,1,2, so page 4 shows item 1.
            final int index = position % mList.size();
            String homeProductionPictures = mList.get(index).homeProductionPicture;
            // Only the first URL of the JSON picture list is loaded; an empty array makes get(0)
            // throw.
            List<String> pictures = StringUtil.jsonStrToList(homeProductionPictures);
            GlideUtils.getInstance().loadImage(mContext, holder.mImageView,
                    pictures.get(0));
            holder.mTextView.setText(mList.get(index).homeProductionName);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Only types 0 and 1 set a target class; for any other value the intent is
                    // started with no class set.
                    switch (type) {
                        case 0:
                            intent.setClass(mContext, WorksDetailActivity.class);
                            intent.putExtra("production_id",
                                            mList.get(index).fkHomeProductionId);
                            intent.putExtra("detail_type", "0");
                            break;
                        case 1:
                            intent.setClass(mContext, VirtualDetailActivity.class);
                            intent.putExtra("production_id",
                                            mList.get(index).fkHomeProductionId);
                            intent.putExtra("detail_type", "7");
                            break;
                    }
                    intent.putExtra("production_id",
                                    mList.get(index).fkHomeProductionId);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Twice the list size; getView folds the extra positions back onto the list with the
        // modulo.
        return mList.size() * 2;
    }

    class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }

}
