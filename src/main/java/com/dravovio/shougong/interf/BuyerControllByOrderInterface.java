package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * 商城订单模块, 买家操作接口
 */
public interface BuyerControllByOrderInterface extends ContactIMInterface, DeleteOrderInterface {

    /**
     * 取消订单
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onCancelOrder(Context context, String userId, String orderId);

    /**
     * 确认收货
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onConfirmReceived(Context context, String userId, String orderId);

    /**
     * 评价
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onEvaluateGoods(Context context, String userId, String orderId);

    /**
     * 撤销退款
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onRevocationRefund(Context context, String userId, String orderId);

    /**
     * 撤销退货
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onRevocationReturnGoods(Context context, String userId, String orderId);

    /**
     * 回复退款
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onReplyRefund(Context context, String userId, String orderId);

    /**
     * 回复退货
     *
     * @param context
     * @param userId
     * @param orderId
     */
    void onReplyReturnGoods(Context context, String userId, String orderId);
}
