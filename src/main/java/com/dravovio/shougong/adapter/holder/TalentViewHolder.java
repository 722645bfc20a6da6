/*
 * Holder for an item that hosts a nested RecyclerView, found by ButterKnife through the
 * recyclerview id on bind.
 */
package com.dravovio.shougong.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;

public class TalentViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public TalentViewHolder(View itemView) {
        super(itemView);
    }
}
