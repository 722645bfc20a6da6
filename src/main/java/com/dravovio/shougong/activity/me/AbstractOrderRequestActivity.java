/*
 * Base for screens that fetch the detail of one order by its trade number. A subclass calls
 * getOrderDetail and supplies the identity sent with the request. It then receives either the
 * OrderDetail or an error message through the abstract hooks. initData is left empty, so the
 * subclass decides when to load, and the request runs without a loading dialog.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;

import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.OrderDetail;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

/**
 * Base activity that loads the detail of an order
 */
public abstract class AbstractOrderRequestActivity extends SwipeBackActivity {

    @Override
    protected void initData() {
    }

    protected String getTradeSn() {
        // A missing or empty extra gives "", which is still sent in the request.
        return TextUtils.isEmpty(getIntent().getStringExtra("order_trade_sn")) ? "" : getIntent().getStringExtra("order_trade_sn");
    }

    @Deprecated
    protected String getOrderState() {
        // A missing or empty extra falls back to "12".
        return TextUtils.isEmpty(getIntent().getStringExtra("order_state")) ? "12" : getIntent().getStringExtra("order_state");
    }

    @Deprecated
    protected String getWaybillNumber() {
        return TextUtils.isEmpty(getIntent().getStringExtra("waybill_number")) ? "" : getIntent().getStringExtra("waybill_number");
    }

    protected void getOrderDetail() {
        // Sends the trade number, the current user id and the subclass identity together; the
        // response passes through RxHelper.handleResult before reaching the hooks.
        Api.connect().getOrderDetail(getTradeSn(), AccountUtil.getUserId(), getIdentity())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<OrderDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(OrderDetail result) {
                        __onNext(result);
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        __onError(errorMessage);
                    }
                });
    }

    /**
     * Third request argument; each subclass decides its value.
     */
    protected abstract String getIdentity();

    protected abstract void __onNext(OrderDetail result);

    protected abstract void __onError(String errorMessage);
}
