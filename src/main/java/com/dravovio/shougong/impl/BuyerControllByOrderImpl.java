package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.BuyerControllByOrderInterface;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Buyer-side order actions, the sibling of SellerControllByOrderImpl. Each action reports to its
 * own String callback, looked up when the answer arrives, so a callback set after the call still
 * hears it. Callers pass the order number first; the second value depends on the action.
 */
public class BuyerControllByOrderImpl extends ContactIMImpl implements BuyerControllByOrderInterface {

    private static final String CANCEL_ORDER = "cancel_order";
    private static final String CONFIRM_RECEIVED = "confirm_received";
    private static final String EVALUATION_GOODS = "evaluation_goods";
    private static final String REVOCATION_REFUND = "revocation_refund";
    private static final String REVOCATION_GOODS = "revocation_goods";
    private static final String REFUND = "refund";
    private static final String RETURN_GOODS = "return_goods";

    private final Map<String, InterfaceCallback<String>> callbacks = new HashMap<>();

    public void setCancelOrderCallback(InterfaceCallback<String> callback) {
        callbacks.put(CANCEL_ORDER, callback);
    }

    public void setConfirmReceivedCallback(InterfaceCallback<String> callback) {
        callbacks.put(CONFIRM_RECEIVED, callback);
    }

    public void setEvaluationGoodsCallback(InterfaceCallback<String> callback) {
        callbacks.put(EVALUATION_GOODS, callback);
    }

    public void setRevocationRefundCallback(InterfaceCallback<String> callback) {
        callbacks.put(REVOCATION_REFUND, callback);
    }

    public void setRevocationGoodsCallback(InterfaceCallback<String> callback) {
        callbacks.put(REVOCATION_GOODS, callback);
    }

    public void setRefundCallback(InterfaceCallback<String> callback) {
        callbacks.put(REFUND, callback);
    }

    public void setReturnGoodsCallback(InterfaceCallback<String> callback) {
        callbacks.put(RETURN_GOODS, callback);
    }

    /**
     * second: the deleting side's type.
     */
    @Override
    public void onCancelOrder(Context context, String orderNumber, String type) {
        send(context, Api.connect().cancelOrder(orderNumber, type), CANCEL_ORDER);
    }

    /**
     * second: the seller's id.
     */
    @Override
    public void onConfirmReceived(Context context, String orderNumber, String contactId) {
        send(context, Api.connect().confirmReceived(orderNumber, contactId), CONFIRM_RECEIVED);
    }

    /**
     * second: the evaluation text.
     */
    @Override
    public void onEvaluateGoods(Context context, String orderNumber, String content) {
        send(context, Api.connect().evaluateOrder(orderNumber, content), EVALUATION_GOODS);
    }

    /**
     * second: the buyer's id.
     */
    @Override
    public void onRevocationRefund(Context context, String orderNumber, String userId) {
        send(context, Api.connect().revocationRefund(orderNumber, userId), REVOCATION_REFUND);
    }

    /**
     * second: the buyer's id.
     */
    @Override
    public void onRevocationReturnGoods(Context context, String orderNumber, String userId) {
        send(context, Api.connect().revocationReturnGoods(orderNumber, userId), REVOCATION_GOODS);
    }

    /**
     * second: the refund reason.
     */
    @Override
    public void onReplyRefund(Context context, String orderNumber, String reason) {
        send(context, Api.connect().replyRefund(orderNumber, reason), REFUND);
    }

    /**
     * second: the return reason.
     */
    @Override
    public void onReplyReturnGoods(Context context, String orderNumber, String reason) {
        send(context, Api.connect().replyReturnGoods(orderNumber, reason), RETURN_GOODS);
    }

    private void send(Context context, Observable<BaseModel<String>> request, final String action) {
        request.compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        InterfaceCallback<String> callback = callbacks.get(action);
                        if (callback != null) {
                            callback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        InterfaceCallback<String> callback = callbacks.get(action);
                        if (callback != null) {
                            callback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        InterfaceCallback<String> callback = callbacks.get(action);
                        if (callback != null) {
                            callback._onError(message);
                        }
                    }
                });
    }
}
