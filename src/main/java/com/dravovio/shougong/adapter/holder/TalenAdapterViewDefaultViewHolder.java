/*
 * Holder for a talent adapter item that exposes a picture view and its enclosing layout, both
 * filled in by ButterKnife through @BindView.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;

public class TalenAdapterViewDefaultViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.item_talent_pic)
    public ImageView ivHead;

    @BindView(R.id.item)
    public LinearLayout item;


    public TalenAdapterViewDefaultViewHolder(View itemView) {
        super(itemView);
    }
}
