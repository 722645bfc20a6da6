/*
 * Seller-center order list for orders not yet delivered. The base class supplies all list
 * behavior, and this subclass only supplies the order-type filter value.
 */
package com.dravovio.shougong.fragment.me;

import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.params.TP;

/*
 * 卖家中心未发货
 */

public class SellerOrderUndeliveryFragment extends AbstractSellerOrderFragment
{
    /**
     * Both callbacks only pass through to the base class, so data and error handling stay
     * unchanged.
     */
    @Override
    protected void __onNext(OrderByPurchase purchaseOrderData)
    {
        super.__onNext(purchaseOrderData);
    }

    @Override
    protected void __onError(String message)
    {
        super.__onError(message);
    }

    @Override
    String getOrderType()
    {
        return TP.SellsOrderTP.UNDELIVERY.toString();
    }
}
