/*
 * Purchase-order tab for unpaid orders, which gives AbstractBuyOrderFragment the UNPAID status
 * string; its hook overrides only call the base class.
 */
package com.dravovio.shougong.fragment.me;

import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.params.TP;

/**
 * 采购订单，待付款
 */
public class BuyerOrderPayFragment extends AbstractBuyOrderFragment {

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
        return TP.PurchaseOrderTP.UNPAID.toString();
    }

}
