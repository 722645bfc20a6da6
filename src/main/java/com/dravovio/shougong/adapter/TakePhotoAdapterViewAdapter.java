/*
 * Binds a list of TakePhoto entries into one section of a vlayout DelegateAdapter, and inflates
 * each row from the shared works item layout. The section's layout comes from the LayoutHelper
 * passed in, and optional layout params are copied onto every bound row. Binding shows the first
 * image of the entry's list as the cover, then the avatar and name. It shows the scan badge when
 * the public flag is true and hides the edit controls. A click opens a detail screen chosen by the
 * sell flag.
 */
package com.dravovio.shougong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.TakePicturesDetailActivity;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.adapter.holder.TakePhotoLeadingViewHolder;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;

import java.util.List;

public class TakePhotoAdapterViewAdapter extends DelegateAdapter.Adapter<TakePhotoLeadingViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Held by reference, not copied, and read live by getItemCount and binding, so the caller must
     * notify this adapter after changing the list.
     */
    private List<TakePhoto> mInstantTakePhoto;

    public TakePhotoAdapterViewAdapter(Context context, LayoutHelper layoutHelper,
            List<TakePhoto> takePhotoBeans) {
        // Passes null layout params, so onBindViewHolder leaves each row's own layout params in
        // place.
        this(context, layoutHelper, takePhotoBeans, null);
    }

    public TakePhotoAdapterViewAdapter(Context context, LayoutHelper layoutHelper,
            List<TakePhoto> takePhotoBeans, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mInstantTakePhoto = takePhotoBeans;
        mLayoutParams = layoutParams;
    }

    @Override public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override public TakePhotoLeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TakePhotoLeadingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works, parent, false));
    }

    @Override public void onBindViewHolder(TakePhotoLeadingViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // Builds a fresh LayoutParams for each row from the template, so rows never share one
            // mutable params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        // A null entry still counts toward getItemCount, but its row keeps whatever the recycled
        // holder showed before.
        final TakePhoto takePhoto = mInstantTakePhoto.get(position);
        if (takePhoto != null) {
            LayoutUtils.setImgLayoutParams(mContext, position, holder.mItemWorksIcon);
            // The image list is stored as a JSON string. An empty list or a parse failure throws
            // here and is caught, so only the cover is skipped and the rest of the row still
            // binds.
            try {
                GlideUtils.getInstance()
                        .loadImage(mContext, holder.mItemWorksIcon, StringUtil.jsonStrToList(takePhoto.getTakeListImage()).get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlideUtils.getInstance()
                    .loadImageAtHead(mContext, holder.mItemWorksShopIcon, takePhoto.getUserPhoto());
            holder.mItemWorksShopName.setText(takePhoto.getUserName());
            boolean flag = StringUtil.isTrue(takePhoto.getPublicOrPrivate());
            holder.mScanType.setVisibility(flag ? View.VISIBLE : View.GONE);
            // The edit controls of the shared works layout are never shown in this section.
            holder.mWorksController.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent();
                    switch (takePhoto.getSellOrNotsell()) {
                        // Sell flag "0" opens the take-picture detail with the take-list id as
                        // both instruct and production id and detail type "3".
                        case "0":
                            intent.setClass(mContext, TakePicturesDetailActivity.class);
                            intent.putExtra("instruct_id", takePhoto.getTakeListId());
                            intent.putExtra("production_id", takePhoto.getTakeListId());
                            intent.putExtra("detail_type", "3");
                            break;
                        // Sell flag "1" sends the work id instead, as both instruct and production
                        // id, with detail type "0".
                        case "1":
                            switch (takePhoto.getAvailableNot()) {
                                case "0":
                                    intent.setClass(mContext, WorksDetailActivity.class);
                                case "1":
                                    intent.setClass(mContext, UnsellWorksDetailActivity.class);
                                    intent.putExtra("row_limit", false);
                            }
                            intent.setClass(mContext, UnsellWorksDetailActivity.class);
                            intent.putExtra("row_limit", false);
                            intent.putExtra("instruct_id", takePhoto.getWorkId());
                            intent.putExtra("production_id", takePhoto.getWorkId());
                            intent.putExtra("detail_type", "0");
                            break;
                    }
                    // Catches a missing target activity, so a tap does not crash the list.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Left empty, so this section keeps no record of where it starts in the combined list.
     */
    @Override protected void onBindViewHolderWithOffset(TakePhotoLeadingViewHolder holder, int position, int offsetTotal) {

    }

    @Override public int getItemCount() {
        return mInstantTakePhoto.size();
    }

}
