package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * Shared by both the buyer and seller order interfaces.
 */
public interface DeleteOrderInterface {

    /**
     * 删除订单
     * @param context
     * @param userId
     * @param orderId
     */
    void onDeleteOrder(Context context, String userId, String orderId);
}
