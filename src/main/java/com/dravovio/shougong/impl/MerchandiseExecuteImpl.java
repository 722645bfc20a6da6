/*
 * Fetches a user's profile and a merchandise item's SKU list from the server and hands each result
 * to its own callback. Each query builds an Api.connect() call, composes it with
 * RxHelper.handleResult and subscribes an RxSubscriber tied to the given Context. Its completion,
 * value and error are forwarded only if the matching callback is non-null at that moment. The two
 * callbacks are independent, so registering one does not affect the other query.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.MerchandiseExecuteInterface;
import com.dravovio.shougong.model.GoodsSku;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;

import java.util.ArrayList;

public class MerchandiseExecuteImpl implements MerchandiseExecuteInterface {
    private InterfaceCallback<ArrayList<GoodsSku>> mGoodsSkuCallBack;
    /**
     * Public as well as settable; whichever callback is stored when a response arrives receives
     * that response.
     */
    public InterfaceCallback<UserInfo> userInfoCallback;

    public void setUserInfoCallback(InterfaceCallback<UserInfo> userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    public void enquiriesUserInfo(Context context, String userId) {
        // userId goes straight to the server query, and the typed UserInfo arrives in _onNext.
        Api.connect().enquiriesUserInfo(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UserInfo>(context) {
                    @Override
                    public void onCompleted() {
                        // Base completion handling runs first, then the caller's _onComplete.
                        super.onCompleted();
                        if (userInfoCallback != null) {
                            userInfoCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(UserInfo userInfo) {
                        if (userInfoCallback != null) {
                            userInfoCallback._onNext(userInfo);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (userInfoCallback != null) {
                            userInfoCallback._onError(message);
                        }
                    }
                })
        ;
    }

    public void setGoodsSkuCallBack(InterfaceCallback<ArrayList<GoodsSku>> mGoodsSkuCallBack) {
        this.mGoodsSkuCallBack = mGoodsSkuCallBack;
    }

    @Override
    public void onImpleteSku(Context context, String socialId, String merchandiseId) {
        // The server call takes merchandiseId first and socialId second, the reverse of this
        // method's parameter order, so keep that order when editing.
        Api.connect().getSku(merchandiseId, socialId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ArrayList<GoodsSku>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mGoodsSkuCallBack != null) {
                            mGoodsSkuCallBack._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(ArrayList<GoodsSku> goodsSkus) {
                        if (mGoodsSkuCallBack != null) {
                            mGoodsSkuCallBack._onNext(goodsSkus);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mGoodsSkuCallBack != null) {
                            mGoodsSkuCallBack._onError(message);
                        }
                    }
                })
        ;
    }
}
