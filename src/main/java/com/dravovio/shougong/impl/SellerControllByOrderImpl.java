/*
 * Sends seller-side order actions to the server and hands each outcome to a listener for that
 * action. The actions are changing postage, confirming delivery of a list of shipments, loading
 * the express company list, confirming receipt, and allowing or denying refunds and returns. Each
 * action method subscribes to one Api call and passes the response through
 * RxHelper.handleResult(). It then forwards next, error and completed events to the matching
 * String-typed InterfaceCallback when one is set. Listeners are set through the setters and read
 * when each event arrives. Only loadExpressCompany overrides showDialog; every other action keeps
 * the base subscriber's default.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.SellerControllByOrderInterface;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;

import java.util.ArrayList;

/**
 * Each of the eight actions has its own listener field. All are typed String because every Api
 * call used here yields a String result. Two concurrent calls of the same action share one
 * listener and cannot be told apart.
 */
public class SellerControllByOrderImpl extends ContactIMImpl implements SellerControllByOrderInterface {
    /**
     * Receives the outcome of modifyPostage; while this is null, the outcome is discarded.
     */
    private InterfaceCallback<String> modifyPostageCallback;
    /**
     * Receives the outcome of confirmDelivery for the whole submitted list.
     */
    private InterfaceCallback<String> confirmDeliveryCallback;
    /**
     * Receives the express company data from loadExpressCompany.
     */
    private InterfaceCallback<String> expressCompanyCallback;
    /**
     * Receives the outcome of confirmReceived.
     */
    private InterfaceCallback<String> confirmReceivedCallback;
    private InterfaceCallback<String> allowRefundCallback;
    private InterfaceCallback<String> allowReturnGoodsCallback;
    private InterfaceCallback<String> denialRefundCallback;
    private InterfaceCallback<String> denialReturnGoodsCallback;

    /**
     * The subscriber reads the field when each event fires, so a listener set after a request
     * starts still gets that request's later events.
     */
    public void setDenialReturnGoodsCallback(InterfaceCallback<String> denialReturnGoodsCallback) {
        this.denialReturnGoodsCallback = denialReturnGoodsCallback;
    }

    public void setDenialRefundCallback(InterfaceCallback<String> denialRefundCallback) {
        this.denialRefundCallback = denialRefundCallback;
    }

    public void setAllowReturnGoodsCallback(InterfaceCallback<String> allowReturnGoodsCallback) {
        this.allowReturnGoodsCallback = allowReturnGoodsCallback;
    }

    public void setAllowRefundCallback(InterfaceCallback<String> allowRefundCallback) {
        this.allowRefundCallback = allowRefundCallback;
    }

    public void setModifyPostageCallback(InterfaceCallback<String> modifyPostageCallback) {
        this.modifyPostageCallback = modifyPostageCallback;
    }

    public void setConfirmDeliveryCallback(InterfaceCallback<String> confirmDeliveryCallback) {
        this.confirmDeliveryCallback = confirmDeliveryCallback;
    }

    public void setExpressCompanyCallback(InterfaceCallback<String> expressCompanyCallback) {
        this.expressCompanyCallback = expressCompanyCallback;
    }

    public void setConfirmReceivedCallback(InterfaceCallback<String> confirmReceivedCallback) {
        this.confirmReceivedCallback = confirmReceivedCallback;
    }

    /**
     * Sends the new postage for goodsOrderId on behalf of sellerId. postage is passed through as a
     * String untouched, so any formatting or range check happens outside this method.
     */
    @Override
    public void modifyPostage(Context context, String goodsOrderId, String sellerId, String postage) {
        Api.connect().modifyPostage(goodsOrderId, sellerId, postage).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // There is no showDialog override here, so the base subscriber's default
                    // applies. super.onCompleted() runs before the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (modifyPostageCallback != null) {
                            modifyPostageCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (modifyPostageCallback != null) {
                            modifyPostageCallback._onNext(data);
                        }
                    }

                    // Only the error text reaches the listener, not the exception.
                    @Override
                    protected void _onError(String message) {
                        if (modifyPostageCallback != null) {
                            modifyPostageCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Submits every TConfirmDelivery entry in one request, so the listener gets a single result
     * for the whole batch. The list is forwarded as given, including when it is empty.
     */
    @Override
    public void confirmDelivery(Context context, ArrayList<TConfirmDelivery> confirmDeliveries) {
        Api.connect().confirmDelivery(confirmDeliveries).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (confirmDeliveryCallback != null) {
                            confirmDeliveryCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (confirmDeliveryCallback != null) {
                            confirmDeliveryCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (confirmDeliveryCallback != null) {
                            confirmDeliveryCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Fetches the express company list, which the listener receives as one unparsed String.
     */
    @Override
    public void loadExpressCompany(Context context) {
        Api.connect().loadExpressCompany().compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // This is the only action in the class that switches the base dialog hook off.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (expressCompanyCallback != null) {
                            expressCompanyCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (expressCompanyCallback != null) {
                            expressCompanyCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (expressCompanyCallback != null) {
                            expressCompanyCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Confirms receipt of orderId for sellerId through the Api's confirmReceivedByMerchant call.
     */
    @Override
    public void confirmReceived(Context context, String orderId, String sellerId) {
        Api.connect().confirmReceivedByMerchant(orderId, sellerId).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (confirmReceivedCallback != null) {
                            confirmReceivedCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (confirmReceivedCallback != null) {
                            confirmReceivedCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (confirmReceivedCallback != null) {
                            confirmReceivedCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Rejects a return request for goodsOrderId. reason is sent as the third argument after
     * sellerId, and the outcome goes to denialReturnGoodsCallback.
     */
    @Override
    public void onDenialReturnGoods(Context context, String goodsOrderId, String sellerId, String reason) {
        Api.connect().denialReturnGoods(goodsOrderId, sellerId, reason).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (denialReturnGoodsCallback != null) {
                            denialReturnGoodsCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (denialReturnGoodsCallback != null) {
                            denialReturnGoodsCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (denialReturnGoodsCallback != null) {
                            denialReturnGoodsCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Rejects a refund request, with the same argument order as onDenialReturnGoods. The outcome
     * goes to denialRefundCallback.
     */
    @Override
    public void onDenialRefund(Context context, String goodsOrderId, String sellerId, String reason) {
        Api.connect().denialRefund(goodsOrderId, sellerId, reason).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (denialRefundCallback != null) {
                            denialRefundCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (denialRefundCallback != null) {
                            denialRefundCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (denialRefundCallback != null) {
                            denialRefundCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Approves a return for goodsOrderId. Unlike the denial actions, the approvals send no reason.
     */
    @Override
    public void onAllowReturnGoods(Context context, String goodsOrderId, String sellerId) {
        Api.connect().allowReturnGoods(goodsOrderId, sellerId).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (allowReturnGoodsCallback != null) {
                            allowReturnGoodsCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (allowReturnGoodsCallback != null) {
                            allowReturnGoodsCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (allowReturnGoodsCallback != null) {
                            allowReturnGoodsCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Approves a refund with goodsOrderId and sellerId only, and reports to allowRefundCallback.
     */
    @Override
    public void onAllowRefund(Context context, String goodsOrderId, String sellerId) {
        Api.connect().allowRefund(goodsOrderId, sellerId).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    // The base completion handling runs first, then the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (allowRefundCallback != null) {
                            allowRefundCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (allowRefundCallback != null) {
                            allowRefundCallback._onNext(data);
                        }
                    }

                    // Errors reach allowRefundCallback as message text only.
                    @Override
                    protected void _onError(String message) {
                        if (allowRefundCallback != null) {
                            allowRefundCallback._onError(message);
                        }
                    }
                });
    }
}
