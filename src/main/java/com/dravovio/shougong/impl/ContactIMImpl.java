package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.ContactIMInterface;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

/**
 * Looks up the IM id of a user so the caller can open a private chat, and deletes orders. Base of
 * the attention and order controllers; each result goes to its own optional callback.
 */
public class ContactIMImpl implements ContactIMInterface {

    private InterfaceCallback<RyUserId> contactInIMCallback;
    private InterfaceCallback<String> deleteOrderCallback;

    public void setContactInIMCallback(InterfaceCallback<RyUserId> contactInIMCallback) {
        this.contactInIMCallback = contactInIMCallback;
    }

    public void setDeleteOrderCallback(InterfaceCallback<String> deleteOrderCallback) {
        this.deleteOrderCallback = deleteOrderCallback;
    }

    /**
     * The chat opens with the id and name the server returns; nickname is not sent.
     */
    @Override
    public void onContactInIM(Context context, String userId, String nickname) {
        Api.connect().getImUserid(userId, AccountUtil.getToken()).compose(RxHelper.<RyUserId>handleResult())
                .subscribe(new RxSubscriber<RyUserId>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (contactInIMCallback != null) {
                            contactInIMCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(RyUserId ryUserId) {
                        if (contactInIMCallback != null) {
                            contactInIMCallback._onNext(ryUserId);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (contactInIMCallback != null) {
                            contactInIMCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Callers pass the order number and the side that deletes it ("0" buyer, "1" seller).
     */
    public void onDeleteOrder(Context context, String orderNumber, String type) {
        Api.connect().deleteOrder(orderNumber, type).compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (deleteOrderCallback != null) {
                            deleteOrderCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String data) {
                        if (deleteOrderCallback != null) {
                            deleteOrderCallback._onNext(data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (deleteOrderCallback != null) {
                            deleteOrderCallback._onError(message);
                        }
                    }
                });
    }
}
