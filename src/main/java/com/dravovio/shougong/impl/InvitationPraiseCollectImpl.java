/*
 * Sends like and collect requests for an invitation through Api.connect() for the account from
 * AccountUtil.getUserId(), and relays each request's completion, result string or error message to
 * a callback set beforehand. Both methods build the call, compose it with RxHelper.handleResult,
 * subscribe an RxSubscriber bound to the given Context and forward its three events. The callback
 * fields are read only when each event arrives. A callback set or cleared while a request is in
 * flight therefore decides who hears the outcome, and a null callback lets the request run with
 * nobody told.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.InvitationPraiseCollectInterface;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

public class InvitationPraiseCollectImpl implements InvitationPraiseCollectInterface {
    /**
     * Receives the outcome of onPraiseByInvitation; while it is null, every event of that request
     * is dropped.
     */
    private InterfaceCallback<String> praiseByInvitationCallback;
    private InterfaceCallback<String> collectByInvitationCallback;

    public void setPraiseByInvitationCallback(InterfaceCallback<String> praiseByInvitationCallback) {
        this.praiseByInvitationCallback = praiseByInvitationCallback;
    }

    public void setCollectByInvitationCallback(InterfaceCallback<String> collectByInvitationCallback) {
        this.collectByInvitationCallback = collectByInvitationCallback;
    }

    @Override
    public void onPraiseByInvitation(Context context, String applicantUserId, String mnvitationId, String dynamics) {
        // The acting user is always the logged-in account from AccountUtil, and the invitation id
        // and dynamics string are passed through unchanged.
        Api.connect().like(mnvitationId, dynamics, AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        // The base RxSubscriber completion handling runs before the caller's
                        // _onComplete.
                        super.onCompleted();
                        if (praiseByInvitationCallback != null) praiseByInvitationCallback._onComplete();
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (praiseByInvitationCallback != null) praiseByInvitationCallback._onNext(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (praiseByInvitationCallback != null)
                            praiseByInvitationCallback._onError(message);
                    }
                })
        ;
    }

    @Override
    public void onCollectByInvitation(Context context, String applicantUserId, String mnvitationId, String dynamics) {
        // Same flow as the like request, but it calls the collect endpoint and reports to
        // collectByInvitationCallback.
        Api.connect().collect(mnvitationId, dynamics, AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (collectByInvitationCallback != null) collectByInvitationCallback._onComplete();
                    }

                    @Override
                    protected void _onNext(String s) {
                        if (collectByInvitationCallback != null)
                            collectByInvitationCallback._onNext(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (collectByInvitationCallback != null)
                            collectByInvitationCallback._onError(message);
                    }
                });
    }
}
