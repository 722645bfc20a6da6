/*
 * Holder for a talent adapter item that exposes a single layout, R.id.more, bound by ButterKnife
 * via @BindView.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;

public class TalenAdapterViewPlusViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.more)
    public LinearLayout more;

    public TalenAdapterViewPlusViewHolder(View itemView) {
        super(itemView);
    }
}
