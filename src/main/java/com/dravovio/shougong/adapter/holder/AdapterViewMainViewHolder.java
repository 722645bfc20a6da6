package com.dravovio.shougong.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the home-page section holders: binds the subclass's @BindView fields to the item view.
 */
public class AdapterViewMainViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewMainViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
