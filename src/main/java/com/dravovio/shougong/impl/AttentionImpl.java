/*
 * Sends a follow or unfollow request through Api.connect().follow and passes its outcome to an
 * optional InterfaceCallback. The response goes through RxHelper.handleResult before it reaches an
 * RxSubscriber. That subscriber passes each next, error and completion event on to the callback if
 * one is set.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.AttentionInterface;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;

/**
 * Follows or unfollows a user and reports the new state to the FollowData callback.
 */
public class AttentionImpl extends ContactIMImpl implements AttentionInterface {

    /**
     * Read when each event arrives, not when the request starts, so a callback set or replaced
     * while a request is in flight still gets its results.
     */
    private InterfaceCallback<FollowData> followDataInterfaceCallback;

    public void setFollowDataInterfaceCallback(InterfaceCallback<FollowData> followDataInterfaceCallback) {
        this.followDataInterfaceCallback = followDataInterfaceCallback;
    }

    /**
     * Callers pass their own user id, the followed user's id and the wanted state.
     */
    @Override
    public void onAttentionOrNot(Context context, String target, String userID, String status) {
        Api.connect().follow(target, userID, status).compose(RxHelper.<FollowData>handleResult())
                .subscribe(new RxSubscriber<FollowData>(context) {
                    @Override
                    public void onCompleted() {
                        // The base subscriber's completion handling runs before the callback is
                        // told.
                        super.onCompleted();
                        if (followDataInterfaceCallback != null) {
                            followDataInterfaceCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(FollowData followData) {
                        if (followDataInterfaceCallback != null) {
                            followDataInterfaceCallback._onNext(followData);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach the callback as a message string only.
                        if (followDataInterfaceCallback != null) {
                            followDataInterfaceCallback._onError(message);
                        }
                    }
                });
    }
}
