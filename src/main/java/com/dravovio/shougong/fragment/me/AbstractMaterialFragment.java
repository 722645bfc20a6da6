/*
 * Loads pages of a user's material market data and turns the outcome into loading-warning states,
 * leaving the handling of each result to subclasses. getMaterialData requests the page from
 * pagePlus() for getSelectUserId() without a progress dialog, then forwards data, errors and
 * completion to the empty __onNext, __onError and __onComplete hooks. On completion setLoadData()
 * always runs before __onComplete. Subclasses call loadSuccess or loadError with their item count
 * to show or hide the warning widget.
 */
package com.dravovio.shougong.fragment.me;

import android.view.View;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.model.MaterialShopData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

/**
 * 集市
 */
public abstract class AbstractMaterialFragment extends HeaderViewPagerFragment {

    protected void getMaterialData() {
        // The user id comes from the overridable getSelectUserId(), and the page number comes from
        // the base class's pagePlus().
        Api.connect().getMyMaterialMarkerts(getSelectUserId(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MaterialShopData>(getContext()) {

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
                    protected void _onNext(MaterialShopData shop) {
                        __onNext(shop);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });
    }

    /**
     * Defaults to the signed-in account, so a subclass only overrides this to show another user's
     * market.
     */
    protected String getSelectUserId() {
        return AccountUtil.getUserId();
    }

    /**
     * Empty hook, so subclasses that ignore completion need not override it.
     */
    protected void __onComplete() {

    }

    protected void __onNext(MaterialShopData shop) {

    }

    protected void __onError(String message) {

    }

    /**
     * A count above zero hides the warning; zero or less shows the empty-market warning with msg
     * and a null reload listener, so there is nothing to tap.
     */
    protected void loadSuccess(int length, String msg) {
        if (length > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_market, msg, null);
        }
    }

    protected void loadError(int length, String msg) {
        // The network warning appears only when nothing is on screen, so an error while loading a
        // later page keeps the rows already shown.
        if (length <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                    R.drawable.warnning_net, msg, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                @Override
                public void onReload(View v) {
                    // Resetting the page first makes the retry ask for the first page instead of
                    // the one after the failed request.
                    initPage();
                    getMaterialData();
                }
            });
        }
    }

}
