/*
 * Purchase-order tab for finished orders: it gives AbstractBuyOrderFragment the FINISHED status
 * string, and its hook overrides only call the base class.
 */
package com.dravovio.shougong.fragment.me;

import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.params.TP;

import java.util.ArrayList;

/**
 * 采购订单，已完成
 */
public class BuyerOrderCompleFragment extends AbstractBuyOrderFragment {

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
        return TP.PurchaseOrderTP.FINISHED.toString();
    }

    /**
     * Returns the inherited list itself, not a copy, so callers see later page loads and clears.
     */
    public ArrayList<OrderByPurchase.OrderList> getList() {
        return mOrderLists;
    }

}
