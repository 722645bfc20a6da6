/*
 * Seller-side order actions. Chat contact and order deletion come from the two parent interfaces.
 * Every method takes a Context. Most address one order by user and order id, while delivery
 * confirmation takes a list of TConfirmDelivery entries and the express company lookup takes only
 * the context.
 */
package com.dravovio.shougong.interf;

import android.content.Context;

import com.dravovio.shougong.model.TConfirmDelivery;

import java.util.ArrayList;

public interface SellerControllByOrderInterface extends ContactIMInterface, DeleteOrderInterface {

    void modifyPostage(Context context, String userID, String orderId, String newPostage);

    void loadExpressCompany(final Context context);

    void confirmReceived(Context context, String userId, String orderId);

    void confirmDelivery(Context context, ArrayList<TConfirmDelivery> list);

    void onAllowRefund(Context context, String userID, String orderId);

    /**
     * A refusal carries a free-text reason, which the matching allow call does not.
     */
    void onDenialRefund(Context context, String userID, String orderId, String reason);

    void onAllowReturnGoods(Context context, String userID, String orderID);

    void onDenialReturnGoods(Context context, String userID, String orderId, String reason);

}
