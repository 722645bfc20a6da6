/*
 * Purchase-order tab for orders not yet received, which gives AbstractBuyOrderFragment the
 * UNRECEIVED status string; its hook overrides only call the base class.
 */
package com.dravovio.shougong.fragment.me;

import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.params.TP;

/**
 * 采购订单，待收货
 */
public class BuyerOrderTakeFragment extends AbstractBuyOrderFragment {
    @Override
    protected void __onNext(OrderByPurchase order) {
        super.__onNext(order);
    }

    @Override
    protected void __onError(String message) {
        super.__onError(message);
    }

    @Override
    String getOrderType() {
        return TP.PurchaseOrderTP.UNRECEIVED.toString();
    }

}
