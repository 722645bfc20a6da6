/*
 * Shows the state header of an order detail page by swapping a single child layout in
 * mStateViewContainer. The constructor inflates the container layout and binds it. setOrderState
 * inflates the delivery layout, keeps references to its state text, logo and description, and
 * replaces whatever the container held; stateFail replaces it with the fail layout instead. The
 * setters write into the views kept from the latest setOrderState, so they must be called after
 * it, and again after each new setOrderState.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.utils.SearchUtils;
import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;

public class OrderDetailTopStateView extends LinearLayout {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.state_view_container)
    LinearLayout mStateViewContainer;

    private Context mContext;

    private TextView detailState;
    private ImageView detailStateLogo;
    private TextView detailStateDes;

    // 需要显示状态描述的订单状态（须保持升序，用于二分查找）
    private static final int[] spacialState = {2};


    public OrderDetailTopStateView(Context context) {
        this(context, null);
    }

    public OrderDetailTopStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.headview_order_detail_top_state_container, this);
        ButterKnife.bind(this);
    }

    /**
     * time is a millisecond timestamp string, and short-circuit evaluation means it is parsed only
     * when isState is true. The description shows only while that time is still ahead: with time =
     * now + 60000 it is VISIBLE, and with any past time it is GONE.
     */
    private void stateDelivery(boolean isState, String time) {
        View orderDeliveryView = LayoutInflater.from(mContext)
                .inflate(R.layout.headview_order_detail_top_state_delivery, null);
        orderDeliveryView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.dp2px(mContext,90)));
        detailState = orderDeliveryView.findViewById(R.id.detail_state);
        detailStateLogo = orderDeliveryView.findViewById(R.id.detail_state_logo);
        detailStateDes = orderDeliveryView.findViewById(R.id.detail_state_des);
        mStateViewContainer.removeAllViews();
        mStateViewContainer.addView(orderDeliveryView);
        detailStateDes.setVisibility(isState && Long.parseLong(time) - System.currentTimeMillis() > 0 ? VISIBLE : GONE);
    }

    public void stateFail(){
        View orderDeliveryView = LayoutInflater.from(mContext)
                .inflate(R.layout.headview_order_detail_top_state_fail, null);
        orderDeliveryView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.dp2px(mContext,90)));
        mStateViewContainer.removeAllViews();
        mStateViewContainer.addView(orderDeliveryView);
    }

    public void setOrderState(String status, String time) {
        // status must be an integer string, or Integer.parseInt throws NumberFormatException.
        boolean isState = SearchUtils.binarySearch(spacialState, Integer.parseInt(status));
        stateDelivery(isState, time);
    }

    /**
     * Before the first setOrderState these fields are null and the setters do nothing; stateFail
     * leaves them pointing at the detached delivery views.
     */
    public void setDetailStateDes(String des) {
        if (detailStateDes != null) {
            detailStateDes.setText(des);
        }
    }

    public void setLogo(@DrawableRes int res) {
        if (detailStateLogo != null) {
            detailStateLogo.setImageResource(res);
        }
    }
    public void setTitle(String res) {
        if (detailState != null) {
            detailState.setText(res);
        }
    }

}
