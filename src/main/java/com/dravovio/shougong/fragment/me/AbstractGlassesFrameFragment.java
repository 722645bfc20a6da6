/*
 * Base for paged lists of glasses frames inside a header view pager. getGlassesFrameData requests
 * a page of the selected user's frames and forwards the result, completion and error to hooks that
 * the subclass overrides. The load helpers switch between the empty warning and the network
 * warning by list size.
 */
package com.dravovio.shougong.fragment.me;

import android.view.View;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

public abstract class AbstractGlassesFrameFragment extends HeaderViewPagerFragment {
    protected void getGlassesFrameData() {
        // The page argument comes from pagePlus on each call, and the user defaults to the account
        // held by AccountUtil.
        Api.connect().getMyGlassesFrameMarkerts(getSelectUserId(), pagePlus())
                .compose(RxHelper.<ClassicGlasData>handleResult())
                .subscribe(new RxSubscriber<ClassicGlasData>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        __onComplete();
                    }

                    @Override
                    protected void _onNext(ClassicGlasData classicGlasData) {
                        __onNext(classicGlasData);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });
    }

    /**
     * Override to list another user's frames; the default is the current account.
     */
    protected String getSelectUserId() {
        return AccountUtil.getUserId();
    }

    protected void __onComplete() {
    }

    protected void __onNext(ClassicGlasData classicGlasData) {
    }

    protected void __onError(String message) {
    }

    protected void loadSuccess(int size, String message) {
        if (size > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            // The empty state offers no reload; only the network warning does.
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_market, message, null);
        }
    }

    protected void loadError(int size, String message) {
        if (size <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                @Override
                public void onReload(View view) {
                    // Calls initPage before fetching again, so pagePlus builds the request from
                    // reset paging.
                    initPage();
                    getGlassesFrameData();
                }
            });
        }
    }
}
