/*
 * Sends collect and like toggles for auditions and for works to the server, on top of what
 * AttentionImpl provides, and forwards each outcome to one of four caller-set callbacks. Every
 * request follows the same chain: an Api.connect() call, RxHelper.handleResult, then an
 * RxSubscriber on the given Context. That subscriber's onCompleted, _onNext and _onError relay to
 * the matching callback when it is non-null. Audition requests send the user id the caller passes,
 * while work requests always take it from AccountUtil.getUserId(). Only the work like yields a
 * typed LikeWorkData and lets the caller set RxSubscriber's showDialog hook.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.ProductionCollectPraiseControllInterface;
import com.dravovio.shougong.model.LikeWorkData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

public class ProductionCollectPraiseControllImpl extends AttentionImpl implements ProductionCollectPraiseControllInterface {
    /**
     * Receives audition collect results as plain strings.
     */
    private InterfaceCallback<String> mCollectInterfaceCallback;
    /**
     * Receives audition like results as plain strings.
     */
    private InterfaceCallback<String> mPraiseInterfaceCallback;
    /**
     * Receives work like results, typed as LikeWorkData instead of a string.
     */
    private InterfaceCallback<LikeWorkData> mWorksPraiseInterfaceCallback;
    /**
     * Receives work collect results as plain strings.
     */
    private InterfaceCallback<String> mWorksCollectInterfaceCallback;

    public void setCollectInterfaceCallback(InterfaceCallback<String> mCollectInterfaceCallback) {
        this.mCollectInterfaceCallback = mCollectInterfaceCallback;
    }

    public void setPraiseInterfaceCallback(InterfaceCallback<String> mPraiseInterfaceCallback) {
        this.mPraiseInterfaceCallback = mPraiseInterfaceCallback;
    }

    public void setWorksPraiseInterfaceCallback(InterfaceCallback<LikeWorkData> mWorksPraiseInterfaceCallback) {
        this.mWorksPraiseInterfaceCallback = mWorksPraiseInterfaceCallback;
    }

    public void setWorksCollectInterfaceCallback(InterfaceCallback<String> mWorksCollectInterfaceCallback) {
        this.mWorksCollectInterfaceCallback = mWorksCollectInterfaceCallback;
    }

    @Override
    public void onCollectOrNotByAudition(Context context, String processId, String UserId, String dynamics) {
        // The endpoint takes process id, dynamics, then user id, which differs from this method's
        // parameter order, so map arguments by name when editing.
        Api.connect().auditionCollect(processId, dynamics, UserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mCollectInterfaceCallback != null) {
                            mCollectInterfaceCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (mCollectInterfaceCallback != null) {
                            mCollectInterfaceCallback._onNext(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mCollectInterfaceCallback != null) {
                            mCollectInterfaceCallback._onError(message);
                        }
                    }
                });
    }

    @Override
    public void onPraiseOrNotByAudition(Context context, String processId, String UserId, String dynamics) {
        // Mirrors the audition collect flow against the like endpoint and reports to
        // mPraiseInterfaceCallback.
        Api.connect().auditionLike(processId, dynamics, UserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mPraiseInterfaceCallback != null) {
                            mPraiseInterfaceCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (mPraiseInterfaceCallback != null) {
                            mPraiseInterfaceCallback._onNext(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mPraiseInterfaceCallback != null) {
                            mPraiseInterfaceCallback._onError(message);
                        }
                    }
                });
    }

    @Override
    public void onCollectOrNotByWorks(Context context, String workId, String userid, String token, String dynamics) {
        // The user id sent is the logged-in account from AccountUtil, not the userid argument, and
        // token and dynamics follow in that order.
        Api.connect().collectWork(workId, AccountUtil.getUserId(), token, dynamics)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mWorksCollectInterfaceCallback != null) {
                            mWorksCollectInterfaceCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (mWorksCollectInterfaceCallback != null) {
                            mWorksCollectInterfaceCallback._onNext(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mWorksCollectInterfaceCallback != null) {
                            mWorksCollectInterfaceCallback._onError(message);
                        }
                    }
                });
    }

    @Override
    public void onPraiseOrNotByWorks(Context context, String workId, String userid, String dynamics, boolean isShowLoading) {
        // Unlike collectWork, no token is sent: only the work id, the account's user id and
        // dynamics.
        Api.connect().likeWork(workId, AccountUtil.getUserId(), dynamics)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LikeWorkData>(context) {
                    @Override
                    protected boolean showDialog() {
                        return isShowLoading;
                    }

                    @Override
                    public void onCompleted() {
                        // Base completion handling runs first, then the callback, as in every
                        // other request in this class.
                        super.onCompleted();
                        if (mWorksPraiseInterfaceCallback != null) {
                            mWorksPraiseInterfaceCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(LikeWorkData likeWorkDatas) {
                        if (mWorksPraiseInterfaceCallback != null) {
                            mWorksPraiseInterfaceCallback._onNext(likeWorkDatas);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mWorksPraiseInterfaceCallback != null) {
                            mWorksPraiseInterfaceCallback._onError(message);
                        }
                    }
                });
    }
}
